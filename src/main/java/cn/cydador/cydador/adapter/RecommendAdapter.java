/*
 * Binds Topic items into list rows inflated from item_my_topic, showing author, location or
 * distance, content, counts, a strip of liker avatars and a pinned-post badge. onCreateViewHolder
 * looks up each view once, sizes the avatar strip and picture, and attaches one shared click
 * listener to the action views. onBindViewHolder refills a row on every bind and tags the action
 * views with the row position, so the shared listener can find the topic. The delete and update
 * methods change the inherited list in place and then call notifyDataSetChanged, so visible rows
 * are bound again with the new values.
 */
package cn.cydador.cydador.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cydador.cydador.EMChat.utils.SmileUtils;
import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.bean.Like;
import cn.cydador.cydador.bean.Topic;
import cn.cydador.cydador.util.AppUtils;
import cn.cydador.cydador.util.location.LocationHelper;
import cn.cydador.cydador.widget.AttentionButton;

import com.cybevel.lib.adapter.BaseListAdapter;

import java.util.Iterator;
import java.util.List;

/**
 * 推荐入口
 */
public class RecommendAdapter extends BaseListAdapter<Topic, WentDetailHolder> {

	/**
	 * One listener is shared by the attention button, help icon, both bars and both dividers; each
	 * of these views carries the row position as its tag so the listener can tell which topic was
	 * clicked.
	 */
	private View.OnClickListener listener;
	/**
	 * When false, the attention button is hidden on every row; the two-argument constructor keeps
	 * the default of true.
	 */
	private boolean attention = true;

	public RecommendAdapter(Context context, View.OnClickListener listener) {
		super(context);
		this.listener = listener;
	}

	public RecommendAdapter(Context context, View.OnClickListener listener, boolean attention) {
		super(context);
		this.listener = listener;
		this.attention = attention;
	}

	// 对程序的“喜欢”点进行处理UI展示
	private void addImageIcon(LinearLayout linearLayout, List<Like> likeList) {
		// Each like fills one avatar slot, preferring the medium head image upFileHeadM when it is
		// non-empty and otherwise using upFileHead; the tag holds the liker's userId for the click
		// listener. For example, with 10 children (9 slots plus the count text) and 3 likes, slots
		// 0 to 2 get avatars and slots 3 to 8 are cleared by the second loop. A null like leaves
		// its slot as it was.
		ImageView liked;
		// 处理已有的liked，最后一个子View不是头像
		for (int i = 0; i < likeList.size() && i < linearLayout.getChildCount() - 1; i++) {
			liked = (ImageView) linearLayout.getChildAt(i);
			Like like = likeList.get(i);
			if (null != like) {
				liked.setTag(like.userId);
				if ((TextUtils.isEmpty(like.upFileHeadM))) {
					imageLoadUtil.displayImage(liked, like.upFileHead, AppUtils.reportImageOptions);
				} else {
					imageLoadUtil.displayImage(liked, like.upFileHeadM, AppUtils.reportImageOptions);
				}
			} 
		} // 然后清空多余的图标
		// Rows are recycled, so slots beyond the current like count are blanked and their tag
		// emptied to drop avatars left from an earlier topic; when there are more likes than slots
		// this loop does not run.
		for (int i = likeList.size(); i < linearLayout.getChildCount() - 1; i++) {
			liked = (ImageView) linearLayout.getChildAt(i);
			liked.setTag("");
			liked.setImageResource(android.R.color.transparent);
		}
	}

	/**
	 * Removes by index, so a position outside the list makes List.remove throw.
	 */
	public void delete(int position) {
		list.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * Only the first topic with a matching id is removed; the list is refreshed even when nothing
	 * matched.
	 */
	public void delete(String id) {
		Iterator<Topic> iterator = list.iterator();
		while (iterator.hasNext()) {
			Topic topic = iterator.next();
			// 判断id值是否和当前的topic的id值一样，如果相同的话，把它从topic集合中删除
			if (TextUtils.equals(id, topic.id)) {
				iterator.remove();
				break;
			}
		}
		notifyDataSetChanged();
	}

	@Override
	protected void onBindViewHolder(int position, Topic topic, WentDetailHolder viewHolder) {
		Spannable span = SmileUtils.getSmiledText(context, topic.nickName);
		// 设置昵称
		viewHolder.titleText.setText(span, TextView.BufferType.SPANNABLE);
		viewHolder.titleText
				.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppUtils.getGenderIcon(topic.sex, false), 0);
		// Distance from the user's stored location is shown only when both coordinates are above
		// zero; a zero or negative latitude or longitude falls back to province and city alone.
		if (topic.latitude > 0 && topic.longitude > 0) {
			viewHolder.priceText.setText(context.getString(R.string.wander_longitude_latitude, topic.province,
					topic.city, AppUtils.getDistanceText(LocationHelper.userLocation.latitude,
							LocationHelper.userLocation.longitude, topic.latitude, topic.longitude)));
		} else {
			viewHolder.priceText.setText(context.getString(R.string.wander_city, topic.province, topic.city));
		}
		// Two layouts share one row: a topic without content shows the right bar area with
		// countText and likeText, while a topic with content shows the footer with the content
		// text, timeText and replyText. Each branch sets both groups' visibility because a
		// recycled row may have used the other layout.
		if (TextUtils.isEmpty(topic.content)) {
			viewHolder.footerView.setVisibility(View.GONE);
			viewHolder.replyText.setVisibility(View.GONE);
			viewHolder.rightBar.setVisibility(View.VISIBLE);
			viewHolder.likeText.setVisibility(View.VISIBLE);
			viewHolder.bottomDivider.setVisibility(View.VISIBLE);
			viewHolder.countText.setVisibility(View.VISIBLE);
			viewHolder.distanceText.setVisibility(View.GONE);
			viewHolder.countText.setText(context.getString(R.string.like_count, topic.commentCount));
			// createTime is multiplied by 1000L, so the product is computed as a long millisecond
			// value before formatting.
			viewHolder.likeText.setText(AppUtils.formatRelativeTime(topic.createTime * 1000L));
			// The right bar is shown only on the local user's own topics.
			if (TextUtils.equals(topic.userId, BaseApplication.localUser.userId)) {
				viewHolder.rightBar.setVisibility(View.VISIBLE);
			} else {
				viewHolder.rightBar.setVisibility(View.GONE);
			}
		} else {
			viewHolder.rightBar.setVisibility(View.GONE);
			viewHolder.bottomDivider.setVisibility(View.GONE);
			viewHolder.countText.setVisibility(View.GONE);
			viewHolder.likeText.setVisibility(View.GONE);
			viewHolder.footerView.setVisibility(View.VISIBLE);
			viewHolder.replyText.setVisibility(View.VISIBLE);
			viewHolder.distanceText.setVisibility(View.VISIBLE);
			span = SmileUtils.getSmiledText(context, topic.content);
			viewHolder.distanceText.setText(span, TextView.BufferType.SPANNABLE);
			viewHolder.timeText.setText(context.getString(R.string.like_count, topic.commentCount));
			viewHolder.replyText.setText(AppUtils.formatRelativeTime(topic.createTime * 1000L));
			// In the content layout the left bar plays the same role and is shown only to the
			// topic's author.
			if (TextUtils.equals(topic.userId, BaseApplication.localUser.userId)) {
				viewHolder.leftBar.setVisibility(View.VISIBLE);
			} else {
				viewHolder.leftBar.setVisibility(View.GONE);
			}
		}
		// Positions are re-tagged on each bind because a recycled row's views still hold the
		// position of the topic they showed before.
		viewHolder.leftBar.setTag(position);
		viewHolder.rightBar.setTag(position);
		viewHolder.topDivider.setTag(position);
		viewHolder.bottomDivider.setTag(position);

		viewHolder.addressText.setText(context.getString(R.string.item_help_count, topic.likeCount));

		viewHolder.icon.setTag(position);
		// The help icon is clickable only while the topic is not liked (isLike 0); its scale and
		// translation are reset so a recycled row shows it at normal size and place.
		if (0 == topic.isLike) {
			viewHolder.icon.setVisibility(View.VISIBLE);
			viewHolder.icon.setOnClickListener(listener);
			viewHolder.icon.setScaleX(1);
			viewHolder.icon.setScaleY(1);
			viewHolder.icon.setTranslationX(0);
			viewHolder.icon.setTranslationY(0);
		} else {
			viewHolder.icon.setOnClickListener(null);
			viewHolder.icon.setVisibility(View.GONE);
		}

		viewHolder.attentionButton.setTag(position);
		// The attention button's state is derived from the topic's attentionRelation through
		// AppUtils.
		viewHolder.attentionButton.setState(AppUtils.toAttentionState(topic.attentionRelation));

		// 设置头像
		imageLoadUtil.displayImage(viewHolder.avatar, topic.userUpFileHead, AppUtils.blockImageOptions);
		// 设置图片
		imageLoadUtil.displayImage(viewHolder.picture, topic.upFile, AppUtils.shareImageOptions);

		// The last child of the strip is the count text. It shows the total only when likeCount is
		// above 9 and at least 9 likes are listed, for example likeCount 12 with 9 listed shows
		// "12", while likeCount 12 with 5 listed hides it. INVISIBLE keeps its space in the strip.
		if (topic.listLike.size() > 0) {
			viewHolder.container.setVisibility(View.VISIBLE);
			addImageIcon(viewHolder.container, topic.listLike);
			TextView iconView = (TextView) viewHolder.container.getChildAt(viewHolder.container.getChildCount() - 1);
			if (topic.likeCount > 9 && topic.listLike.size() >= 9) {
				iconView.setVisibility(View.VISIBLE);
				iconView.setText(topic.likeCount + "");
				// The topic id tag lets likersClickListener, attached to this child at creation,
				// know which topic's likers to open.
				iconView.setTag(topic.id);
			} else {
				iconView.setVisibility(View.INVISIBLE);
			}
			// In pixels, as getDimension returns them;
			// the text shrinks in steps above 99 and above 999.
			iconView.setTextSize(
					TypedValue.COMPLEX_UNIT_PX,
					topic.likeCount > 999 ? (int) context.getResources().getDimension(R.dimen.small_icon_text_size3)
							: topic.likeCount > 99 ? (int) context.getResources().getDimension(
									R.dimen.small_icon_text_size2) : (int) context.getResources().getDimension(
									R.dimen.small_icon_text_size1));
		} else {
			viewHolder.container.setVisibility(View.GONE);
		}

		viewHolder.avatar.setTag(topic.userId);

		// Users never see a follow button on their own topics, and when attention is false it is
		// hidden on all rows.
		if (TextUtils.equals(topic.userId, BaseApplication.localUser.userId) || !attention) {
			viewHolder.attentionButton.setVisibility(View.GONE);
		} else {
			viewHolder.attentionButton.setVisibility(View.VISIBLE);
		}

		// 是否是置顶帖子

		if (topic.topTimes != null) {
			// A topTimes of "0" hides the header but keeps its space; otherwise topBest "1", "2"
			// and "3" pick gold, silver and copper medals with the status text hidden, and any
			// other value is shown as text beside the pinned image.
			if (topic.topTimes.equals("0")) {
				viewHolder.headerView.setVisibility(View.INVISIBLE);
			} else {
				if (topic.topBest != null) {
					viewHolder.headerView.setVisibility(View.VISIBLE);
					viewHolder.statusText.setVisibility(View.INVISIBLE);
					switch (topic.topBest) {
					case "1":
						viewHolder.badge.setImageResource(R.mipmap.goldmedal);
						break;
					case "2":
						viewHolder.badge.setImageResource(R.mipmap.silvermedal);
						break;
					case "3":
						viewHolder.badge.setImageResource(R.mipmap.copermedal);
						break;
					default:
						viewHolder.statusText.setText(topic.topBest);
						viewHolder.statusText.setVisibility(View.VISIBLE);
						viewHolder.badge.setImageResource(R.mipmap.zhiding);
						break;
					}
				}
			}
		}
		viewHolder.topDivider.setTag(position);
		viewHolder.bottomDivider.setTag(position);
		viewHolder.topDivider.setOnClickListener(listener);
		viewHolder.bottomDivider.setOnClickListener(listener);
	}

	@Override
	protected WentDetailHolder onCreateViewHolder(int groupPosition, ViewGroup parent, int viewType) {
		// Every row gets its own inflated layout; the holder caches its views so bind does not
		// search for them again.
		View view = inflater.inflate(R.layout.item_my_topic, null);
		WentDetailHolder holder = new WentDetailHolder(view);
		holder.titleText = (TextView) view.findViewById(R.id.go_name_text);
		holder.priceText = (TextView) view.findViewById(R.id.go_address_text);
		holder.attentionButton = (AttentionButton) view.findViewById(R.id.icon);
		holder.addressText = (TextView) view.findViewById(R.id.address_text);
		holder.distanceText = (TextView) view.findViewById(R.id.distance_text);
		holder.timeText = (TextView) view.findViewById(R.id.recommend_time_text);
		holder.topDivider = view.findViewById(R.id.top_divider);
		holder.avatar = (ImageView) view.findViewById(R.id.recommend_avatar);
		holder.picture = (ImageView) view.findViewById(R.id.recommend_picture);
		holder.icon = (ImageView) view.findViewById(R.id.help);
		holder.container = (LinearLayout) view.findViewById(R.id.container);
		holder.likeText = (TextView) view.findViewById(R.id.like_text_one);
		holder.replyText = (TextView) view.findViewById(R.id.reply_text);
		holder.leftBar = view.findViewById(R.id.left_bar);
		holder.rightBar = view.findViewById(R.id.right_bar);
		holder.footerView = view.findViewById(R.id.footer_view);
		holder.headerView = view.findViewById(R.id.header_view);

		holder.badge = (ImageView) view.findViewById(R.id.badge);
		holder.statusText = (TextView) view.findViewById(R.id.status);

		// Listeners are attached once per created row; binds only change tags, except the help
		// icon, whose listener bind may remove and restore.
		holder.attentionButton.setOnClickListener(listener);
		holder.icon.setOnClickListener(listener);
		holder.leftBar.setOnClickListener(listener);
		holder.rightBar.setOnClickListener(listener);

		holder.countText = (TextView) view.findViewById(R.id.like_text);
		holder.bottomDivider = view.findViewById(R.id.bottom_divider);
		holder.topDivider.setOnClickListener(listener);
		holder.bottomDivider.setOnClickListener(listener);

		holder.avatar.setOnClickListener(AppUtils.userDetailClickListener);

		// Every strip child, the count text included, is made a square of smallIconSize and first
		// given userDetailClickListener.
		for (int i = 0; i < holder.container.getChildCount(); ++i) {
			View childView = holder.container.getChildAt(i);
			ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
			layoutParams.width = layoutParams.height = BaseApplication.smallIconSize;
			childView.setOnClickListener(AppUtils.userDetailClickListener);
		}
		// This must run after the loop, replacing the count text's user listener with the likers
		// listener.
		holder.container.getChildAt(holder.container.getChildCount() - 1).setOnClickListener(AppUtils.likersClickListener);

		ViewGroup.LayoutParams layoutParams = holder.picture.getLayoutParams();
		// The picture is kept square at the width taken from shareImageOptions.
		layoutParams.width = layoutParams.height = AppUtils.shareImageOptions.width;
		holder.picture.setLayoutParams(layoutParams);

		return holder;
	}

	/**
	 * Every topic by the given user is updated, since one user can have several topics in the
	 * list.
	 */
	public void updateItemAttention(String userId, int attentionRelation) {
		for (Topic topic : list) {
			if (TextUtils.equals(topic.userId, userId)) {
				topic.attentionRelation = attentionRelation;
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Only the first topic with the id gets one more comment, and the list refreshes only when a
	 * match was found.
	 */
	public void updateItemComment(String topicId) {
		Topic found = null;
		Iterator<Topic> iterator = list.iterator();
		while (iterator.hasNext()) {
			Topic topic = iterator.next();
			if (TextUtils.equals(topicId, topic.id)) {
				found = topic;
				break;
			}
		}
		if (null != found) {
			found.commentCount += 1;
			notifyDataSetChanged();
		}
	}

	/**
	 * Marks the first matching topic as liked, so on rebind its help icon hides, adds one to
	 * likeCount, and puts the local user's like at index 0 so that avatar fills the first slot of
	 * the strip.
	 */
	public void updateItemLove(String topicId) {
		Topic found = null;
		Iterator<Topic> iterator = list.iterator();
		while (iterator.hasNext()) {
			Topic topic = iterator.next();
			if (TextUtils.equals(topicId, topic.id)) {
				found = topic;
				break;
			}
		}
		if (null != found) {
			found.isLike = 1;
			// add like
			found.likeCount += 1;
			Like like = new Like();
			like.topicId = found.id;
			like.upFileHead = BaseApplication.localUser.upFileHead;
			like.userId = BaseApplication.localUser.userId;
			found.listLike.add(0, like);
			notifyDataSetChanged();
		}
	}
}
