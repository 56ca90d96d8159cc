/*
 * List adapter that shows Want items. Each row has the poster's avatar, the nickname passed
 * through SmileUtils.getSmiledText, a place built from province and city, a relative time and the
 * content text. Views are looked up once per holder in onCreateViewHolder and filled again on each
 * bind.
 */
package cn.cydador.cydador.adapter;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydador.cydador.EMChat.utils.SmileUtils;
import cn.cydador.cydador.R;
import cn.cydador.cydador.bean.Want;
import cn.cydador.cydador.util.AppUtils;

import com.cybevel.lib.adapter.BaseListAdapter;

public class WantAdapter extends BaseListAdapter<Want, WantHolder> {

	public WantAdapter(Context context) {
		super(context);
	}

	@Override
	protected void onBindViewHolder(int position, Want want, WantHolder holder) {
		Spannable span = SmileUtils.getSmiledText(context, want.nickName);
		holder.nameText.setText(span, TextView.BufferType.SPANNABLE);

		// The place text comes from the format_want_place string resource, with province and city
		// as its two arguments.
		holder.addressText.setText(context.getString(R.string.format_want_place, want.province, want.city));
		// createTime is in seconds, so 1,500 becomes 1,500,000 milliseconds before formatting.
		holder.timeText.setText(AppUtils.formatRelativeTime(want.createTime * 1000L));
		holder.contentText.setText(want.content);
		// Setting the tag on every bind keeps a recycled avatar from carrying the previous
		// poster's user id.
		holder.avatar.setTag(want.userId);

		imageLoadUtil.displayImage(holder.avatar, want.userUpFileHead, AppUtils.blockImageOptions);
	}

	@Override
	protected WantHolder onCreateViewHolder(int position, ViewGroup parent,
			int type) {
		View view = inflater.inflate(R.layout.list_want, null);
		WantHolder holder = new WantHolder(view);

		holder.nameText = (TextView) view.findViewById(R.id.name_text);
		holder.addressText = (TextView) view.findViewById(R.id.address_text);
		holder.timeText = (TextView) view.findViewById(R.id.time_text);
		holder.contentText = (TextView) view.findViewById(R.id.content_text);
		holder.avatar = (ImageView) view.findViewById(R.id.avatar_imageview);

		holder.avatar.setOnClickListener(AppUtils.userDetailClickListener);

		return holder;
	}

}
