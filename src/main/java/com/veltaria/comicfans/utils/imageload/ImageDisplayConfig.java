package com.veltaria.comicfans.utils.imageload;

/**
 * 用来管理关于图片显示的一些参数配置
 * 
 * @ClassName: ImageDisplayConfig
 * 
 */
public final class ImageDisplayConfig {

	/**
	 * Public and not final, so a change affects only configs created afterwards; -1 is the unset
	 * default, since Android resource IDs are never negative.
	 */
	public static int DEFAULT_LOADING_RES = -1; // 默认加载中资源ID
	public static int DEFAULT_ERROR_RES = -1; // 默认加载异常资源ID
	private int loadingResId = DEFAULT_LOADING_RES; // 加载中资源ID
	private int errorResId = DEFAULT_ERROR_RES; // 加载异常资源ID

	/**
	 * 图片显示方式
	 */
	private BitmapDisplayer options;

	public final BitmapDisplayer getOptions() {
		return options;
	}

	/**
	 * @param options
	 *            the options to set
	 */
	public final void setOptions(BitmapDisplayer options) {
		this.options = options;
	}
}
