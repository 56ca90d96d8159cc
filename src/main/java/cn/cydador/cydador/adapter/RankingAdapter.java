/*
 * Builds ranking rows for Topic items. Each row shows an avatar, a nickname with emoji spans and a
 * gender icon, a location, a like count, a follow button and a strip of topic thumbnails. Click
 * listeners are attached once per row when the row is created. The follow button goes to the
 * caller's listener, the avatar to the shared user-detail listener, and each thumbnail to one
 * shared TopicClickListener. Each bind then writes the row's user id, list position and topic ids
 * into the view tags. updateItemAttention changes the follow relation for every topic by one user
 * and redraws all rows.
 */
package cn.cydador.cydador.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import cn.cydador.cydador.R;
import cn.cydador.cydador.EMChat.utils.SmileUtils;
import cn.cydador.cydador.bean.Topic;
import cn.cydador.cydador.bean.UserTopic;
import cn.cydador.cydador.util.AppUtils;
import cn.cydador.cydador.widget.AttentionButton;

import com.cybevel.lib.adapter.BaseListAdapter;
import com.cybevel.lib.util.ImageOptions;
import com.cybevel.lib.util.ScreenUtil;
import com.cybevel.lib.widget.HorizontalImageGrid;

import java.util.List;

public class RankingAdapter extends BaseListAdapter<Topic, RankingViewHolder> {
	/**
	 * This listener comes from the caller and is attached to every follow button. The button's tag
	 * holds the row's list position.
	 */
	private OnClickListener listener;
	private ImageOptions imageOutOptions;
	
	public RankingAdapter(Context context, OnClickListener listener) {
		super(context);
		this.listener = listener;
		
		float padding = context.getResources().getDimension(R.dimen.common_padding);
		int width = ScreenUtil.getScreenWidth(context);
		// A thumbnail is one third of the screen width minus twice common_padding, with the
		// padding truncated first. For example, a width of 720 and a padding of 10 give 240 - 20 =
		// 220 pixels.
		int imagePixel = width/3 - (int)padding*2;
		imageOutOptions = new ImageOptions(imagePixel, imagePixel);
		imageOutOptions.scaled = true;
		imageOutOptions.targetHeight=imageOutOptions.targetWidth = 20;
		imageOutOptions.placeholderRes = R.drawable.avatar_default;
	}

	@Override
	protected void onBindViewHolder(int position, Topic item, RankingViewHolder holder) {
		// The divider and the badge are hidden on every bind, because this adapter never shows
		// them.
		holder.divider.setVisibility(View.GONE);
		holder.badgeImage.setVisibility(View.GONE);
		
		// Rows are recycled, so the avatar's tag is rewritten on every bind to carry this row's
		// user id.
		holder.avatarImage.setTag(item.userId);
		
		Spannable span = SmileUtils.getSmiledText(context, item.nickName);
		holder.nickNameText.setText(span, BufferType.SPANNABLE);
		holder.nickNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				AppUtils.getGenderIcon(item.sex, false), 0);
		holder.locationText.setText(context.getString(R.string.city_and_province, 
				item.province, item.city));
		holder.likeCountText.setText(""+item.likeCount);
		// The follow button is reused for other positions, so its position tag is refreshed here
		// rather than in onCreateViewHolder.
		holder.attentionButton.setTag(position);
		holder.attentionButton.setState(AppUtils.toAttentionState(item.attentionRelation));
		imageLoadUtil.displayImage(holder.avatarImage, item.userUpFileHead, AppUtils.followImageOptions);
		
		setImageList(holder.imageGrid, item.listUserTopic);
	}

	/**
	 * This single instance, created together with the adapter, serves the thumbnails of every row.
	 * The clicked view's topic-id tag is what differs between clicks.
	 */
	private OnClickListener topicListener = new TopicClickListener(this);
	
	@Override
	protected RankingViewHolder onCreateViewHolder(int position, ViewGroup parent, int viewType) {
		View v = inflater.inflate(R.layout.row_ranking, null);
		RankingViewHolder holder = new RankingViewHolder(v);
		holder.nickNameText = (TextView) v.findViewById(R.id.nickNameText);
		holder.locationText = (TextView) v.findViewById(R.id.locationText);
		holder.attentionButton = (AttentionButton) v.findViewById(R.id.attentionButton);
		holder.likeCountText = (TextView) v.findViewById(R.id.likeCountText);
		holder.avatarImage = (ImageView) v.findViewById(R.id.avatarImage);
		holder.levelImage = (ImageView) v.findViewById(R.id.levelImage);
		holder.badgeImage = (ImageView) v.findViewById(R.id.badgeImage);
		holder.authImage = (ImageView) v.findViewById(R.id.authImage);
		holder.divider = v.findViewById(R.id.divider);
		holder.descText = (TextView) v.findViewById(R.id.descText);
		holder.subtitleText = (TextView) v.findViewById(R.id.subtitleText);
		holder.imageGrid = (HorizontalImageGrid) v.findViewById(R.id.imageGrid);
		
		holder.attentionButton.setOnClickListener(listener);
		holder.avatarImage.setOnClickListener(AppUtils.userDetailClickListener);
		// Listeners are attached only here, once per holder. Binding only changes the tags they
		// see.
		for(int i=0;i<holder.imageGrid.getChildCount();i++){
			View imageView = holder.imageGrid.getChildAt(i);
			imageView.setOnClickListener(topicListener);
		}
		return holder;
	}
	
	/**
	 * Cells are filled in order up to the smaller of the topic count and the cell count. Any
	 * surplus topics are dropped, and the remaining cells are cleared. With 2 topics and 3 cells,
	 * cells 0 and 1 load images and cell 2 is cleared. With 5 topics and 3 cells, the clearing
	 * loop does not run.
	 */
	private void setImageList(HorizontalImageGrid gridLayout, List<UserTopic> userTopics) {
		for(int i=0;i<userTopics.size() && i<gridLayout.getChildCount();i++){
			UserTopic userTopic = userTopics.get(i);
			ImageView imageView = (ImageView) gridLayout.getChildAt(i);
			imageView.setTag(userTopic.topicId);
			imageLoadUtil.displayImage(imageView, userTopic.upFileTopic, imageOutOptions);
		}
		
		// clear the remaining cells
		for(int i=userTopics.size();i<gridLayout.getChildCount();i++){
			ImageView imageView = (ImageView) gridLayout.getChildAt(i);
			// A null tag marks an empty cell, so it no longer carries a stale topic id from a
			// previous row.
			imageView.setTag(null);
			imageView.setImageResource(android.R.color.transparent);
		}
	}
	

	
	/**
	 * Every topic by this user is updated, because one user may own several topics.
	 * TextUtils.equals treats two nulls as equal. The whole list is redrawn even when nothing
	 * matched.
	 */
	public void updateItemAttention(String userId, int attentionRelation) {
		for(Topic topic : list) {
			if(TextUtils.equals(topic.userId, userId)) {
				topic.attentionRelation = attentionRelation;
			}
		}
		notifyDataSetChanged();
	}

}
