/*
 * Turns ActiveDTO items into item_home_work_list rows on top of AnimatedListAdapter, caching child
 * views in a ListItemHolder on each row's tag. Each bind clears the cover and sizes its container
 * from screen metrics. It then fills the names, content, star marker, relative time, like state
 * and counts, and loads the avatar and cover through the app's ImageLoader. The like, comment and
 * share areas get new List*ClickListener objects that pass the position to the
 * ListItemActionListener set by setActionListener.
 */
package com.veltaria.comicfans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter2.AnimatedListAdapter;
import com.veltaria.comicfans.adapter2.ScrollSpeedListener;
import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.utils.DimensionUtil;
import com.veltaria.comicfans.utils.FormatTimeUtil;
import com.veltaria.comicfans.utils.ScreenUtil;
import com.veltaria.comicfans.utils.imageload.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 作品列表适配器
 */
public final class ListAdapter2 extends AnimatedListAdapter
{
	
	private Context context6;
	private List<ActiveDTO> items5;

	public ListAdapter2(Context context, List<ActiveDTO> items)
	{
		super(context, new ScrollSpeedListener(),items);
		this.context6 = context;
		this.items5 = items;
	}
	/**
	 * Read by ListFirst/Second/ThirdClickListener on each tap, so setActionListener must run
	 * before any action area can be tapped.
	 */
	ListItemActionListener listener;

	@Override
	protected final View createView(int position, View view) 
	{
		
		ListItemHolder holder;
		if (view == null)
		{
			view = LayoutInflater.from(this.context6).inflate(
					R.layout.item_home_work_list, null);
			holder = new ListItemHolder();
			holder.avatar = ((ImageView) view.findViewById(R.id.iv_avatar));
			holder.title = ((TextView) view.findViewById(R.id.tv_title));
			holder.subtitle = ((TextView)view.findViewById(R.id.tv_subtitle));
			holder.content = ((TextView) view.findViewById(R.id.tv_content));
			holder.timeText = ((TextView) view.findViewById(R.id.tv_time));
			holder.likeCount = ((TextView) view.findViewById(R.id.tv_like));
			holder.commentCount = ((TextView) view.findViewById(R.id.tv_reply));
			holder.imageContainer = ((FrameLayout)view.findViewById(R.id.iv_cover));
			holder.image = ((ImageView) view.findViewById(R.id.iv_item_cover));
			holder.flagIcon = ((ImageView) view.findViewById(R.id.iv_liked));
			holder.likeLayout = ((LinearLayout) view.findViewById(R.id.ll_like));
			holder.commentLayout = ((LinearLayout) view.findViewById(R.id.ll_reply));
			holder.shareLayout = ((LinearLayout) view.findViewById(R.id.ll_share));
			view.setTag(holder);
			
		}
		else
		{
			holder = (ListItemHolder) view.getTag();
		}
		
		// Clears the bitmap a recycled row still shows, so the previous item's cover is not seen
		// while the new one loads; the later load uses 0 as its placeholder.
		holder.image.setImageBitmap(null);
		
		// The container fills the parent's width, and its height is screen height minus
		// DimensionUtil's dialog width; for example, 1920 and 1080 give a container 840 tall.
		android.widget.LinearLayout.LayoutParams ll = 
				new android.widget.LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 
						ScreenUtil.getScreenHeight(context6)
						- DimensionUtil.getDialogWidth(context6));
		holder.imageContainer.setLayoutParams(ll);
		holder.title.setText(this.items5.get(position).getUname());
		holder.subtitle.setText(this.items5.get(position).getPname());
		// The content text is prefixed with the home_active_dig string.
		holder.content.setText(this.context6.getString(R.string.home_active_dig) + this.items5.get(position).getContent());
		// v_vip is always hidden; v_v follows isStar, showing only for 1.
		view.findViewById(R.id.v_vip).setVisibility(View.GONE);
		
		if (this.items5.get(position).getIsStar() == 1)
		{
			view.findViewById(R.id.v_v).setVisibility(View.VISIBLE);
		}
		else
		{
			view.findViewById(R.id.v_v).setVisibility(View.GONE);
		}
		
		String str = this.items5.get(position).getCtime();
		if (str != null)
		{
			try
			{
				// Here ctime is epoch seconds, multiplied by 1000 for Date's milliseconds, so
				// "1000" becomes 1,000,000 ms. A non-numeric string throws NumberFormatException,
				// which the empty catch absorbs, leaving the time text unchanged.
				Date date = new Date(Long.valueOf(str).longValue() * 1000L);
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				str = format.format(date);
				FormatTimeUtil formatTimeUtil = new FormatTimeUtil(this.context6);
				str = formatTimeUtil.formatRelativeTime(str);
				holder.timeText.setText(str);
			}
			catch (Exception e)
			{
			}
		}

		// isDigg 1 sets the liked background; any other value sets the unliked one.
		if (this.items5.get(position).getIsDigg() == 1)
		{
			holder.flagIcon.setBackgroundResource(R.drawable.home_btn_like_s_);
		}
		else
		{
			holder.flagIcon.setBackgroundResource(R.drawable.home_btn_unlike_);
		}
	
		holder.likeCount.setText(String.valueOf(this.items5.get(position).getDiggCount()));
		holder.commentCount.setText(String.valueOf(this.items5.get(position).getCommentCount()));
		
		// The avatar falls back to default_avator_style; the cover is given 0, so it has no
		// placeholder.
		ImageLoader.getInstance(this.context6).display(
				this.items5.get(position).getAvatarMiddle(), holder.avatar,
				R.drawable.default_avator_style);
		
		ImageLoader.getInstance(this.context6).display(
				this.items5.get(position).getAttachMiddle(), holder.image,
				0);
		
		//点赞
		holder.likeLayout.setOnClickListener(new ListFirstClickListener(this, position));
		//评论
		holder.commentLayout.setOnClickListener(new ListSecondClickListener(this, position));
		//分享
		holder.shareLayout.setOnClickListener(new ListThirdClickListener(this, position));

		return view;
	}
	
	
	public final void setActionListener(ListItemActionListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final int getCount()
	{
		return items5.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return items5.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		// Ids are positions and shift when items ahead of a row are added or removed.
		return position;
	}


}
