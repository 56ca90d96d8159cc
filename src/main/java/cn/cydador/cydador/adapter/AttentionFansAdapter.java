/*
 * Binds a list of UserAttention records to rows that show a nickname with emoticons and a gender
 * icon, a like-count line, a follow-state button and an avatar. Views are looked up once per row
 * in onCreateViewHolder and filled for each position in onBindViewHolder. The button carries its
 * row position and the avatar carries the user id as tags, so the shared click listeners can tell
 * rows apart. updateItemAttention changes the stored relation and redraws the list.
 */
package cn.cydador.cydador.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydador.cydador.EMChat.utils.SmileUtils;
import cn.cydador.cydador.R;
import cn.cydador.cydador.bean.UserAttention;
import cn.cydador.cydador.util.AppUtils;
import cn.cydador.cydador.widget.AttentionButton;

import com.cybevel.lib.adapter.BaseListAdapter;

public class AttentionFansAdapter extends BaseListAdapter<UserAttention, ImageAttentionHolder> {

    private View.OnClickListener listener;

    /**
     * The listener is shared by every row: onCreateViewHolder attaches the same instance to each
     * attention button.
     */
    public AttentionFansAdapter(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(int position, UserAttention item,
                                    ImageAttentionHolder holder) {

        Spannable span = SmileUtils.getSmiledText(context, item.nickName);
        holder.nameText.setText(span, TextView.BufferType.SPANNABLE);

        holder.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                AppUtils.getGenderIcon(item.sex, false), 0);
        // The like count is formatted through the topic_like_text resource, so that string's
        // placeholder must accept userLikeCount's type.
        String text = context.getString(R.string.topic_like_text, item.userLikeCount);
        holder.contentText.setText(text);

        // The button's listener can read the row position back from this tag. The tag is rewritten
        // on every bind because a recycled row can show a different position.
        holder.attentionButton.setTag(position);
        holder.attentionButton.setState(AppUtils.toAttentionState(item.attentionRelation));

        // The row's user id is kept on the avatar, which carries AppUtils.userDetailClickListener,
        // so a per-row value travels with the clicked view.
        holder.avatar.setTag(item.userId);

        imageLoadUtil.displayImage(holder.avatar, item.upFileHead, AppUtils.blockImageOptions);
    }

    @Override
    protected ImageAttentionHolder onCreateViewHolder(int position, ViewGroup parent, int type) {
        View layout = inflater.inflate(R.layout.item_list_attention, null);
        ImageAttentionHolder holder = new ImageAttentionHolder(layout);
        holder.avatar = (ImageView) layout.findViewById(R.id.detail_comment_avatar_image);
        holder.nameText = (TextView) layout.findViewById(R.id.item_name_text);
        holder.contentText = (TextView) layout.findViewById(R.id.detail_comment_avatar_brief);

        holder.attentionButton = (AttentionButton) layout.findViewById(R.id.attention_button);
        holder.attentionButton.setOnClickListener(listener);

        holder.avatar.setOnClickListener(AppUtils.userDetailClickListener);

        return holder;
    }

    /**
     * Every entry whose userId matches gets the new state, not just the first. The list is redrawn
     * even when nothing matched. A null id matches entries whose userId is null, because
     * TextUtils.equals treats two nulls as equal.
     */
    public void updateItemAttention(String id, int state) {
        for (UserAttention ua : list) {
            if (TextUtils.equals(ua.userId, id))
                ua.attentionRelation = state;
        }
        notifyDataSetChanged();
    }
}
