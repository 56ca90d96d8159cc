/*
 * Binds User search results into rows inflated from item_search. onCreateViewHolder looks up the
 * name, content, time and avatar views once per row, and onBindViewHolder fills them on every bind
 * with the nickname and gender icon, province and city, like count, and avatar image. No click
 * handling is set up here.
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
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.util.AppUtils;

import com.cybevel.lib.adapter.BaseListAdapter;

/**
 * 搜索
 */
public class SearchAdapter extends BaseListAdapter<User, ThreeTextHolder> {

	public SearchAdapter(Context context) {
		super(context);
	}

	@Override
	protected void onBindViewHolder(int position, User item, ThreeTextHolder viewHolder) {
		// The nickname passes through SmileUtils into a Spannable and is set with
		// BufferType.SPANNABLE so its spans are kept in the TextView.
		Spannable span = SmileUtils.getSmiledText(context, item.nickName);
		// 设置昵称
		viewHolder.nameText.setText(span, TextView.BufferType.SPANNABLE);
		viewHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppUtils.getGenderIcon(item.sex, false), 0);
		viewHolder.contentText.setText(context.getString(R.string.wander_city, item.province, item.city));
		viewHolder.timeText.setText(context.getString(R.string.personal_go_count, item.likeCount));
		imageLoadUtil.displayImage(viewHolder.avatar, item.upFileHead, AppUtils.blockImageOptions);
	}

	@Override
	protected ThreeTextHolder onCreateViewHolder(int groupPosition, ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.item_search, null);
		ThreeTextHolder holder = new ThreeTextHolder(view);
		holder.nameText = (TextView) view.findViewById(R.id.search_name_text);
		holder.contentText = (TextView) view.findViewById(R.id.content_text);
		holder.timeText = (TextView) view.findViewById(R.id.search_time_text);
		holder.avatar = (ImageView) view.findViewById(R.id.search_avatar);
		return holder;
	}
}
