/*
 * View holder for a detailed row with avatar, picture, badge and icon images, and texts for title,
 * price, address, distance, time, count, likes, replies and status. It also holds dividers, side
 * bars, a container, an attention button, and header and footer views, all assigned by an adapter
 * after construction.
 */
package cn.cydador.cydador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cydador.cydador.widget.AttentionButton;

import com.cybevel.lib.adapter.SimpleViewHolder;

final class WentDetailHolder extends SimpleViewHolder {

	View topDivider;
	ImageView avatar;
	ImageView picture;
	TextView titleText;
	TextView priceText;
	TextView addressText;
	TextView distanceText;
	TextView timeText;
	TextView countText;
	TextView likeText;
	TextView replyText;
	ImageView badge;
	TextView statusText;

	LinearLayout container;
	AttentionButton attentionButton;
	View leftBar;
	View rightBar;
	View bottomDivider;

	ImageView icon;

	View footerView;
	View headerView;

    public WentDetailHolder(View view) {
        super(view);
    }

}
