/*
 * Plain holder for the views of one topic row. It has no behaviour, only package-visible fields
 * that other classes fill and read.
 */
package cn.cydador.cydador.activity.topic;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydador.cydador.widget.AttentionButton;

final class ViewHolder {

    View rootView;
    ImageView avatarImage;
    ImageView thumbImage;
    ImageView badgeImage;
    TextView nameText;
    TextView timeText;
    TextView contentText;
    TextView commentText;
    TextView countText;
    TextView locationText;
    TextView likeText;
    GridLayout imageGrid;
    AttentionButton attentionButton;
    View divider;
    View footer;
}
