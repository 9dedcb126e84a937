package com.veltaria.comicfans.adapter;

/**
 * The four methods are called for like, comment, layout_online and delete taps in that order, each
 * with the adapter position.
 */
public interface ActiveActionListener {
    /**
     * 点赞
     *
     * @param position
     *            点赞的Item
     */
	void onFirstAction(int position);

    /**
     * 评论
     *
     * @param position
     *            评论的Item
     */
	void onSecondAction(int position);

    /**
     * 围观
     *
     * @param position
     *            围观的Item
     */
	void onThirdAction(int position);

    /**
     * 删除
     *
     * @param position
     *            删除的Item
     */
	void onFourthAction(int position);
}
