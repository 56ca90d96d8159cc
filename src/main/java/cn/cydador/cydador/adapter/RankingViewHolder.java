package cn.cydador.cydador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydador.cydador.widget.AttentionButton;

import com.cybevel.lib.adapter.SimpleViewHolder;
import com.cybevel.lib.widget.HorizontalImageGrid;

/**
 * Views of one ranking row: the user, the follow button and the grid of topic thumbnails.
 */
final class RankingViewHolder extends SimpleViewHolder {

	TextView nickNameText;
	TextView locationText;
	AttentionButton attentionButton;
	TextView likeCountText;
	ImageView avatarImage;
	ImageView levelImage;
	ImageView badgeImage;
	ImageView authImage;
	View divider;
	TextView descText;
	TextView subtitleText;
	/**
	 * Thumbnails in this grid carry topic ids as tags, which TopicClickListener opens.
	 */
	HorizontalImageGrid imageGrid;

	public RankingViewHolder(View view) {
		super(view);
	}

}
