/*
 * Completes a conversation row once the chat user's profile arrives over HTTP. The first user in
 * the response array is cached in IMUserCache, and then the row's avatar, avatar tag and name line
 * are filled the same way MessageFragment fills them for a cached user. An empty array or a
 * failure leaves the row untouched.
 */
package cn.cydador.cydador.activity.message;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.EMChat.utils.SmileUtils;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.IMUser;
import cn.cydador.cydador.util.IMUserCache;
import cn.cydador.cydador.util.JsonParser;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.List;

final class IMUserInfoListener implements HttpEntity.HttpListener {

    /**
     * These are the row views and last message captured when the request was sent; the response
     * writes into these same objects.
     */
    final ImageView avatarView;
    final EMMessage message;
    final TextView nameView;

    final MessageFragment fragment;

    IMUserInfoListener(MessageFragment fragment, ImageView avatarView, EMMessage message, TextView nameView) {
        this.fragment = fragment;
        this.avatarView = avatarView;
        this.message = message;
        this.nameView = nameView;
    }

    @Override
    public void onSuccess(String responseTip) {
        List<IMUser> items = JsonParser.fromJsonArray(responseTip, IMUser.class);
        if (!items.isEmpty()) {
            IMUser imUser = items.get(0);
            // Caching the user lets a later refresh take the cached branch in addConversationView
            // instead of sending another request.
            IMUserCache.cacheUser(imUser);
            fragment.loadAvatar(avatarView, imUser.upfile_head);
            avatarView.setTag(imUser.user_id);
            SpannableString spannableString;
            if (message.getType() == EMMessage.Type.TXT) {
                TextMessageBody textMessageBody = (TextMessageBody) message.getBody();
                // For text messages the name is followed by a space and the message text; other
                // message types show the name alone.
                spannableString = new SpannableString(imUser.nick_name + " " + textMessageBody.getMessage());
            } else {
                spannableString = new SpannableString(imUser.nick_name);
            }
            // Only the nickname prefix is coloured: for nick "Ann" and text "hi", the span covers
            // indices 0 to 3 of "Ann hi".
            spannableString.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.primary)), 0,
                    imUser.nick_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Emoticon codes in the combined text are turned into images before the spannable is
            // set.
            Spannable span = SmileUtils.getSmiledText(fragment.getActivity(), spannableString);
            nameView.setText(span, TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    public void onFailure(String responseTip) {

    }
}
