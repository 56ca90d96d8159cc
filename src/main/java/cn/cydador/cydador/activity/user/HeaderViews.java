/*
 * Holds the user detail header's views as fields, so each one is looked up once and then filled
 * directly. It has no behaviour of its own, and being package-private and final it is reachable
 * only from this package.
 */
package cn.cydador.cydador.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cydador.cydador.widget.AttentionButton;

/**
 * Views of the user detail header; UserDetailActivity looks them up and fills them.
 */
final class HeaderViews {
	TextView nickNameText;
	TextView locationText;
	View contactLayout;
	ImageView avatarImage;
	TextView descriptionText;
	TextView likeCountText;
	TextView likeConsumeCountText;
	TextView likeNowCountText;
	TextView attentionCountText;
	TextView fansCountText;
	TextView wentCountText;
	TextView topTimesText;
	View topTimesLayout;
	View attentionLayout;
	View fansLayout;
	View wentLayout;
	AttentionButton attentionButton;
	LinearLayout wentListLayout;
	View emptyView;
	ImageView rankImage;
	View rankNumberLayout;
	TextView rankNumberText;
	View topTimesLabel;
}
