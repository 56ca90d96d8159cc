/*
 * Renders the messages of one conversation from the messaging SDK in a ListView, choosing a sent
 * or received, text or image layout for each message. getView builds or reuses a
 * ChatMessageHolder, updates delivery and read markers, and sends read receipts for incoming text.
 * It then fills text bodies through handleTextMessage and sets the timestamp. Sending goes through
 * sendMsgInBackground with a SendCallback, and updateSendedView moves view updates onto the UI
 * thread. refresh posts a message to a ChatMessageHandler that holds this adapter.
 */
package cn.cydador.cydador.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.cydador.cydador.EMChat.utils.SmileUtils;
import cn.cydador.cydador.R;
import cn.cydador.cydador.util.AppUtils;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.TextMessageBody;

import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {

    static final String TAG = ChatMessageAdapter.class.getSimpleName();

    /**
     * These are message codes for the ChatMessageHandler; refresh posts the first one and checks
     * whether a copy is already queued.
     */
    static final int HANDLER_MESSAGE_REFRESH_LIST = 0;
    static final int HANDLER_MESSAGE_SELECT_LAST = 1;
    static final int HANDLER_MESSAGE_SEEK_TO = 2;

    public static final String IMAGE_DIR = "chat/image/";

    /**
     * These are the view-type codes returned by getItemViewType. The values are not contiguous (0,
     * 1, 2, 5), so getViewTypeCount has to report one more than the largest.
     */
    private static final int MESSAGE_TYPE_RECV_TXT = 0;
    private static final int MESSAGE_TYPE_SENT_TXT = 1;
    private static final int MESSAGE_TYPE_SENT_IMAGE = 2;
    private static final int MESSAGE_TYPE_RECV_IMAGE = 5;


    /**
     * getCount reports 0 while this list is null.
     */
    List<EMMessage> list;
    Activity activity;
    EMConversation conversation;

    Handler handler = new ChatMessageHandler(this);

    private LayoutInflater inflater;

    private String username;

    public ChatMessageAdapter(Activity activity, String username) {
        this.activity = activity;
        this.username = username;
        this.inflater = LayoutInflater.from(activity);
        // The conversation is looked up once by user name and kept for the adapter's lifetime.
        this.conversation = EMChatManager.getInstance().getConversation(username);
    }



    /**
     * Only IMAGE messages get the image layouts. Every other type, including voice or location,
     * falls back to the text layouts, chosen by whether the message was received.
     */
    private View createViewByMessage(EMMessage message, int position) {
        switch (message.getType()) {
            case IMAGE:
                return message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.item_receive_iamge, null) : inflater.inflate(R.layout.item_send_image, null);
            default:
                return message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.item_receive_message, null) : inflater.inflate(R.layout.item_send_message, null);

        }

    }

    /**
     * Fills the body with emoticon spans and a long-click listener for the row's position. For
     * sent messages only, it then maps the send status to the spinner and the resend icon: SUCCESS
     * hides both, FAIL shows resend, and INPROGRESS shows the spinner. Any other status, such as
     * the SDK's CREATE, means the message has not been sent yet, so binding the row starts the
     * send.
     */
    private void handleTextMessage(EMMessage message, ChatMessageHolder holder, final int position) {
        TextMessageBody txtBody = (TextMessageBody) message.getBody();
        Spannable span = SmileUtils.getSmiledText(activity, txtBody.getMessage());
        holder.contentText.setText(span, TextView.BufferType.SPANNABLE);
        holder.contentText.setOnLongClickListener(new MessageLongClickListener(ChatMessageAdapter.this,position));


        if (message.direct == EMMessage.Direct.SEND) {
            switch (message.status) {
                case SUCCESS:
                    holder.progressBar.setVisibility(View.GONE);
                    holder.resendButton.setVisibility(View.GONE);
                    break;
                case FAIL:
                    holder.progressBar.setVisibility(View.GONE);
                    holder.resendButton.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS:
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.resendButton.setVisibility(View.GONE);
                    break;
                default:
                    sendMsgInBackground(message, holder);
            }
        }

    }

    private void setCurrentUserNick(TextView textView) {
        textView.setText("test");
    }

    private void setUserAvatar(EMMessage message, ImageView avatar) {
        avatar.setImageResource(R.drawable.default_avatar);
    }

    /**
     * runOnUiThread runs the updater at once when called on the UI thread and posts it otherwise,
     * so callers on any thread can use this.
     */
    final void updateSendedView(EMMessage message, ChatMessageHolder holder) {
        activity.runOnUiThread(new SendedViewUpdater(this, message));
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }


    @Override
    public EMMessage getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * For example, a received TXT gives 0 and a sent IMAGE gives 2. Any other type, such as voice,
     * keeps -1, which the Android framework treats as a view type that is never recycled.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = -1;
        EMMessage message = getItem(position);
        if (message == null) {
            return -1;
        }
        if (message.getType() == EMMessage.Type.TXT) {
            viewType = message.direct == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TXT
                    : MESSAGE_TYPE_SENT_TXT;
        }
        if (message.getType() == EMMessage.Type.IMAGE) {
            viewType = message.direct == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_IMAGE
                    : MESSAGE_TYPE_SENT_IMAGE;

        }
        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        // view types go up to MESSAGE_TYPE_RECV_IMAGE
        return 6;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final EMMessage message = getItem(position);

        ChatMessageHolder holder;
        ChatType chatType = message.getChatType();
        // Holder fields are looked up only when a view is inflated. On reuse, the holder comes
        // from the tag set at the end of this branch, which relies on the recycled view having the
        // same layout as getItemViewType implies.
        if (convertView == null) {
            holder = new ChatMessageHolder();
            convertView = createViewByMessage(message, position);
            // Image rows read their progress text into contentText. If any cast in this block
            // throws, the empty catch leaves every field after it null.
            if (message.getType() == EMMessage.Type.IMAGE) {
                try {
                    holder.picture = ((ImageView) convertView.findViewById(R.id.chat_send_image));
                    holder.avatar = ((ImageView) convertView
                            .findViewById(R.id.chat_send_avatar));
                    holder.contentText = ((TextView) convertView
                            .findViewById(R.id.chat_image_progress_text));
                    holder.progressBar = (ProgressBar) convertView
                            .findViewById(R.id.chat_send_progress);
                    holder.resendButton = (ImageView) convertView
                            .findViewById(R.id.chat_send_warning);
                    holder.nameText = (TextView) convertView
                            .findViewById(R.id.chat_send_nick_name);
                } catch (Exception e) {
                }

            } else if (message.getType() == EMMessage.Type.TXT) {
                try {
                    holder.progressBar = (ProgressBar) convertView
                            .findViewById(R.id.chat_message_status_progress);
                    holder.resendButton = (ImageView) convertView
                            .findViewById(R.id.chat_send_warning);
                    holder.avatar = ((ImageView) convertView
                            .findViewById(R.id.chat_send_avatar));
                    holder.contentText = ((TextView) convertView
                            .findViewById(R.id.chat_send_content));
                    holder.nameText = (TextView) convertView
                            .findViewById(R.id.chat_send_nick_name);
                } catch (Exception e) {
                }
            }
            convertView.setTag(holder);
        } else {

            holder = (ChatMessageHolder) convertView.getTag();
        }

        if (message.direct == EMMessage.Direct.SEND) {
            setCurrentUserNick(holder.nameText);
        }

        // Delivery and read markers apply only to one-to-one chats; group and chat-room messages
        // skip this whole block.
        if (chatType != ChatType.GroupChat && chatType != ChatType.ChatRoom) {
            if (message.direct == EMMessage.Direct.SEND) {
                holder.ackText = (TextView) convertView.findViewById(R.id.chat_send_ack);
                holder.deliveredText = (TextView) convertView.findViewById(R.id.chat_send_delivered);
                // An ack takes precedence over delivery: an acked message shows only the ack text,
                // and an unacked one shows the delivered text if it was delivered. Both views are
                // looked up on every bind because the holder does not cache them at creation.
                if (holder.ackText != null) {
                    if (message.isAcked) {
                        if (holder.deliveredText != null) {
                            holder.deliveredText.setVisibility(View.INVISIBLE);
                        }
                        holder.ackText.setVisibility(View.VISIBLE);
                    } else {
                        holder.ackText.setVisibility(View.INVISIBLE);
                        if (holder.deliveredText != null) {
                            if (message.isDelivered) {
                                holder.deliveredText.setVisibility(View.VISIBLE);
                            } else {
                                holder.deliveredText.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            } else {
                // received text or location messages are marked as read
                if (message.getType() == EMMessage.Type.TXT || message.getType() == EMMessage.Type.LOCATION) {
                    // isAcked is set only after a successful call, so later binds do not send the
                    // receipt again. If ackMessageRead throws, the flag stays false and the next
                    // bind retries. Messages carrying the is_voice_call attribute get no receipt
                    // here.
                    if (!message.isAcked && chatType != ChatType.GroupChat && chatType != ChatType.ChatRoom
                            && !message.getBooleanAttribute("is_voice_call", false)) {
                        try {
                            EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                            message.isAcked = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        setUserAvatar(message, holder.avatar);

        switch (message.getType()) {

            case TXT:
                handleTextMessage(message, holder, position);
                break;
            default:

                break;
        }

        // On every bind, each sent row's chat_send_warning view gets a new ChatClickListener bound
        // to this adapter.
        if (message.direct == EMMessage.Direct.SEND) {
            View bubble = convertView.findViewById(R.id.chat_send_warning);
            bubble.setOnClickListener(new ChatClickListener(this));

        }

        TextView timeText = (TextView) convertView.findViewById(R.id.timestamp);
        // Both branches set the time text, but only the first row forces it visible. Other rows
        // keep whatever visibility their layout or earlier use gave them.
        if (position == 0) {
            timeText.setText(AppUtils.formatRelativeTime(message.getMsgTime()));
            timeText.setVisibility(View.VISIBLE);
        } else {
            timeText.setText(AppUtils.formatRelativeTime(message.getMsgTime()));
        }
        return convertView;
    }

    /**
     * If a refresh message is already queued, no second one is added, so a burst of calls before
     * the handler runs produces a single refresh.
     */
    public void refresh() {
        if (handler.hasMessages(HANDLER_MESSAGE_REFRESH_LIST)) {
            return;
        }
        Message msg = handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST);
        handler.sendMessage(msg);
    }

    /**
     * Shows the spinner and hides the resend icon before handing the message to the SDK.
     * SendCallback receives the adapter, the message and the holder.
     */
    public void sendMsgInBackground(EMMessage message, ChatMessageHolder holder) {
        holder.resendButton.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.VISIBLE);

        EMChatManager.getInstance().sendMessage(message, new SendCallback(this, message, holder));
    }
}
