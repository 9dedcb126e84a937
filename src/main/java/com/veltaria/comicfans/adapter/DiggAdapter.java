/*
 * Fills item_home_dig_list rows from DiggDTO entries, caching the child views in a DiggViewHolder
 * on each row's tag. Each bind sets the user's name twice, the star marker, a relative time and
 * the production name, then loads the user's avatar and the feed image through the app's
 * ImageLoader. Count and item come straight from the list, and ids are positions.
 */
package com.veltaria.comicfans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.DiggDTO;
import com.veltaria.comicfans.utils.FormatTimeUtil;
import com.veltaria.comicfans.utils.imageload.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 赞过的人的列表适配器
 */
public final class DiggAdapter
		extends BaseAdapter
{
	private Context context;

	private List<DiggDTO> items;

	public DiggAdapter(Context context, List<DiggDTO> items)
	{
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount()
	{
		return this.items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View view,
			ViewGroup parent)
	{
		DiggViewHolder holder;
		// Inflates only when no recycled view is offered; otherwise the holder comes back from the
		// tag, and every view below is set again.
		if (view == null)
		{
			view = LayoutInflater.from(this.context).inflate(
					R.layout.item_home_dig_list, null);
			holder = new DiggViewHolder();
			holder.avatar = ((ImageView) view.findViewById(R.id.iv_avatar));
			holder.title = ((TextView) view.findViewById(R.id.comic_notification_time_senderName));
			holder.subtitle = ((TextView) view.findViewById(R.id.tv_user_name));
			holder.cover = ((ImageView) view.findViewById(R.id.iv_feed_image));
			holder.extra = ((TextView) view.findViewById(R.id.comic_notification_username_dealName));
			holder.time = ((TextView) view.findViewById(R.id.comic_notification_time_time));
			view.setTag(holder);
		}
		else
		{
			holder = (DiggViewHolder) view.getTag();
		}
		// v_vip is always hidden, and v_v shows only when the user's star value is 1; both are
		// found by id on every bind.
		view.findViewById(R.id.v_vip).setVisibility(View.GONE);
		if (this.items.get(position).getUserInfo().getStar() == 1)
		{
			view.findViewById(R.id.v_v).setVisibility(View.VISIBLE);
		}
		else
		{
			view.findViewById(R.id.v_v).setVisibility(View.GONE);
		}
		// title and subtitle both show the user name.
		holder.title.setText(this.items.get(position).getUserInfo().getUserName());
		holder.subtitle.setText(this.items.get(position).getUserInfo().getUserName());
		String ctime = this.items.get(position).getCtime();
		// The minute-precision ctime is rewritten with a seconds field and turned into relative
		// text. A null or unparsable ctime leaves the time view unchanged, and the ParseException
		// is only printed.
		SimpleDateFormat inputFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm");
		if (ctime != null)
		{
			try
			{
				Date date = inputFormat.parse(ctime);
				SimpleDateFormat outputFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String dateString = outputFormat.format(date);
				FormatTimeUtil formatTimeUtil = new FormatTimeUtil(this.context);
				dateString = formatTimeUtil.formatRelativeTime(dateString);
				holder.time.setText(dateString);
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}
		}
		// Without a production the extra text is cleared.
		if (this.items.get(position).getProduction() != null)
		{
			holder.extra.setText(this.items.get(position).getProduction().getPname());
		}
		else
		{
			holder.extra.setText("");
		}
		// The avatar and the feed image both fall back to default_avator_style while loading.
		ImageLoader.getInstance(this.context).display(
				this.items.get(position).getUserInfo().getAvatarMiddle(), holder.avatar,
				R.drawable.default_avator_style);
		ImageLoader
				.getInstance(this.context)
				.display(
						this.items.get(position).getFeedImageUrl(),
						holder.cover,
						R.drawable.default_avator_style);
		return view;
	}
}
