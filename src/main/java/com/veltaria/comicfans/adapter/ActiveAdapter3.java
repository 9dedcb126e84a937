/*
 * Turns a list of ActiveDTO items into feed rows on top of AnimatedListAdapter. Each row's child
 * views are cached in an ActiveViewHolder2 stored as the view's tag. Cover images load through a
 * Volley ImageLoader built on VolleyHelper's request queue and the shared BitmapCache, and
 * CoverImageListener writes each result into the row's holder; avatars go through the app's own
 * ImageLoader. Taps on the avatar or name open HomePageActivity by reading context5 and items4.
 * Like, reply and share taps pass the row position to the WorkActionListener given to
 * setActionListener. getItemHeight works out a waterfall row height from the item's size and the
 * measured screen width.
 */
package com.veltaria.comicfans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter2.AnimatedListAdapter;
import com.veltaria.comicfans.adapter2.ScrollSpeedListener;
import com.veltaria.comicfans.counters.AppState;
import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.ui.main.BitmapCache;
import com.veltaria.comicfans.utils.FormatTimeUtil;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.utils.imageload.ImageLoader;
import com.veltaria.comicfans.view.STGNetworkImageView;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 动态列表适配器
 */
public final class ActiveAdapter3 extends AnimatedListAdapter
{

	/**
	 * Read by ItemFirst/Second/ThirdActionListener on each tap; it is null until setActionListener
	 * runs, so it must be set before any action area can be tapped.
	 */
	WorkActionListener actionListener;

	/**
	 * Read directly by StarNameClickListener and StarPageClickListener, which cast it to Activity
	 * to apply transitions, so it has to be an Activity.
	 */
	Context context5;

	/**
	 * The caller's list reference, also passed to the superclass; every position in this adapter
	 * and its click listeners indexes into it, so changes to the list show up in getCount.
	 */
	List<ActiveDTO> items4;
	
	/**
	 * Set on every bind from the content view's getHeight, which is 0 while the view has not yet
	 * been laid out.
	 */
	int contentHeight;
	
	int footerHeight;

	RequestQueue requestQueue;
	com.android.volley.toolbox.ImageLoader imageLoader;
	BitmapCache imageCache;

	public ActiveAdapter3(Context context, List<ActiveDTO> items)
	{
		super(context, new ScrollSpeedListener(),items);
		this.context5 = context;
		this.items4 = items;
		// Each adapter builds its own loader on the app's one request queue and the shared
		// BitmapCache instance.
		requestQueue = VolleyHelper.getInstance(context).getRequestQueue();
		imageCache = BitmapCache.getInstance();
		imageLoader = new com.android.volley.toolbox.ImageLoader(requestQueue, imageCache);
	}

	
	/**
	 * 根据传入数字改变dp值
	 * @param context
	 * @param dpValue
	 * @return
	 */
	private static int dp2px(Context context, float dpValue) 
	{
	    final float scale = context.getResources().getDisplayMetrics().density;
	    // Adding 0.5 before the int cast rounds to the nearest pixel: 25 dp at density 1.5 gives
	    // 37.5 + 0.5 = 38 px.
	    return (int) (dpValue * scale + 0.5f);
	}
	
	
	
	/**
	 * 瀑布流中条目的高度
	 */
	public final int getItemHeight(int position) 
	{
		// Scales the item to the measured screen width, then adds the fixed parts.
		// E.g. width 1080, item 800 wide and 600
		// high: 1080 * 600 / 800 = 810 px.
		int realWidth = View.MeasureSpec.getSize(AppState.widthMeasureSpec);
		int itemHeight = items4.get(position).getHeight();
		int itemWidth = items4.get(position).getWidth();
		if(itemWidth!=0){
			// Integer division truncates: 1080 * 500 / 700 gives 771 rather than 771.4.
			itemHeight = realWidth * itemHeight / itemWidth;
		}else{
			itemHeight = realWidth * itemHeight;
		}
		//加上其余部分的固定高度
		itemHeight = itemHeight+dp2px(context5,54)
				+dp2px(context5,12)+dp2px(context5,25)+dp2px(context5,30);
		// The fixed parts total 121 dp. At density 2.0 they add 108 + 24 + 50 + 60 = 242 px, so
		// the 810 px example becomes 1052 px.
		return itemHeight;
	}

	//listview的
	@Override
	protected final View createView(int position, View view) 
	{
		ActiveViewHolder2 holder;
		// A null view is inflated once and its children are looked up into the holder. A recycled
		// view gets its holder back from the tag, so every field below must be set again on each
		// bind.
		if (view == null)
		{
			view = LayoutInflater.from(this.context5).inflate(R.layout.item_home_active_list, null);
			holder = new ActiveViewHolder2();
			holder.avatar = ((ImageView) view.findViewById(R.id.iv_avatar));
			holder.title = ((TextView) view.findViewById(R.id.tv_title));
			holder.content = ((TextView) view.findViewById(R.id.tv_content));
			holder.time = ((TextView) view.findViewById(R.id.tv_time));
			holder.likeCount = ((TextView) view.findViewById(R.id.tv_like));
			holder.commentCount = ((TextView) view.findViewById(R.id.tv_reply));
			holder.coverImage = ((STGNetworkImageView) view.findViewById(R.id.iv_item_cover));
			holder.flagIcon = ((ImageView) view.findViewById(R.id.iv_liked));
			holder.likeLayout = ((LinearLayout) view.findViewById(R.id.ll_like));
			holder.replyLayout = ((LinearLayout) view.findViewById(R.id.ll_reply));
			holder.shareLayout = ((LinearLayout) view.findViewById(R.id.ll_share));
			holder.authorName = ((TextView) view.findViewById(R.id.tv_author_name));
			holder.badgeCount = ((TextView) view.findViewById(R.id.tv_badge_count));
			holder.badgeLayout = ((LinearLayout) view.findViewById(R.id.ll_badge));
			view.setTag(holder);
		}
		else
		{
			holder = (ActiveViewHolder2) view.getTag();
		}
		
		// v_v is found by id on each bind and is not cached in the holder; isStar 1 shows it and
		// any other value hides it.
		if (items4.get(position).getIsStar() == 1)
		{
			view.findViewById(R.id.v_v).setVisibility(View.VISIBLE);
		}
		else
		{
			view.findViewById(R.id.v_v).setVisibility(View.GONE);
		}
		// New listeners are made on every bind, so a recycled row reports its current position and
		// not the one it was first built for.
		holder.avatar.setOnClickListener(new StarPageClickListener(this, position));
		holder.title.setOnClickListener(new StarNameClickListener(this, position));
		
		holder.title.setText(items4.get(position).getUname());
		String descContent = items4.get(position).getContent();
		// Text longer than 10 characters keeps only its first 9 plus "...". A 12-character text
		// shows 9 characters and the ellipsis, while a 10-character text stays whole.
		if (descContent.length() > 10)
		{
			descContent = descContent.substring(0, 9) + "...";
		}
		holder.content.setText(descContent);
		
		//记录内容和底部栏的高度
		contentHeight = holder.content.getHeight();
		footerHeight = holder.replyLayout.getHeight();
		
		String operTimeStr = items4.get(position).getCtime();
		// ctime is read at minute precision and rewritten with a seconds field, then
		// formatRelativeTime turns it into relative text. A null ctime or a ParseException leaves
		// holder.time as it was.
		SimpleDateFormat inputFormatter2 = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm");
		if (operTimeStr != null)
		{
			try
			{
				Date date = inputFormatter2.parse(operTimeStr);
				SimpleDateFormat outputFormatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String dateString = outputFormatter.format(date);
				FormatTimeUtil formatTimeUtil = new FormatTimeUtil(this.context5);
				dateString = formatTimeUtil.formatRelativeTime(dateString);
				holder.time.setText(dateString);
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}
		}
		
		// isDigg 1 sets the liked drawable as the background; any other value sets the unliked
		// one.
		if (items4.get(position).getIsDigg() == 1)
		{
			holder.flagIcon.setBackgroundResource(R.drawable.home_btn_like_s_);
		}
		else
		{
			holder.flagIcon.setBackgroundResource(R.drawable.home_btn_unlike_);
		}
		
		holder.likeCount.setText(String.valueOf(items4.get(position).getDiggCount()));
		holder.commentCount.setText(String.valueOf(items4.get(position).getCommentCount()));
		
		holder.coverImage.mHeight = 	items4.get(position).getHeight();
		holder.coverImage.mWidth = items4.get(position).getWidth();

		// The avatar uses default_avator_style as its placeholder. The cover uses the
		// constructor's Volley loader, whose callbacks go to a CoverImageListener bound to this
		// holder.
		ImageLoader.getInstance(this.context5).display(items4.get(position).getAvatarMiddle(),holder.avatar, R.drawable.default_avator_style);
		holder.coverImage.setImageUrl(items4.get(position).getAttachMiddle(),imageLoader,new CoverImageListener(this, holder));
		// likeLayout, replyLayout and shareLayout trigger the
		// first, second and third action.
		holder.likeLayout.setOnClickListener(new ItemFirstActionListener(this, position));
		holder.replyLayout.setOnClickListener(new ItemSecondActionListener(this, position));
		LogUtils.log("updategetview",descContent);
		holder.authorName.setText(items4.get(position).getPnameText());
		//只有一张图片时隐藏图片数量
		if (items4.get(position).getAttachCount() <= 1)
		{
			holder.badgeCount.setVisibility(View.GONE);
		}
		else
		{
			holder.badgeCount.setVisibility(View.VISIBLE);
		}
		holder.badgeCount.setText(items4.get(position).getAttachCount() + "");
		holder.shareLayout.setOnClickListener(new ItemThirdActionListener(this, position));
		//根据当前页面不同，对badge的显示设置
		if(context5.getClass().getName().equals("com.veltaria.comicfans.ui.main.SearchWorkActivity")){
			// The match uses the exact fully qualified class name of context5, so a subclass of
			// that activity does not match.
			holder.badgeLayout.setVisibility(View.GONE);
		}
		return view;
	}
	
	public final void setActionListener(WorkActionListener actionListener)
	{
		this.actionListener = actionListener;
	}

	@Override
	public final int getCount()
	{
		return this.items4.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return this.items4.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		// Ids are plain positions, so they change whenever items are inserted or removed ahead of
		// a row.
		return position;
	}
}
