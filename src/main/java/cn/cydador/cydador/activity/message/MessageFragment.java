/*
 * Shows the chat conversation list: three system-message rows in a list header, followed by
 * ordinary conversations sorted newest first. Whenever the fragment becomes visible, through
 * onResume or onHiddenChanged, loadConversations requests the shielded-user list and rebuilds the
 * header rows and the adapter from the chat SDK's local conversations. If a header row's last
 * message has no nickname, the row falls back to IMUserCache and then to an IMUserInfoListener
 * request that fills it later. onCreateView finds the list, and onViewCreated creates the adapter
 * and header that refreshConversations relies on.
 */
package cn.cydador.cydador.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.EMChat.activity.ChatActivity;
import cn.cydador.cydador.EMChat.utils.SmileUtils;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.base.PageTrackingFragment;
import cn.cydador.cydador.adapter.MessageAdapter;
import cn.cydador.cydador.api.UserApi;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.IMUser;
import cn.cydador.cydador.util.AppUtils;
import cn.cydador.cydador.util.IMUserCache;
import cn.cydador.cydador.util.UnreadMessageUtil;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.cybevel.lib.util.ImageOptions;
import com.cybevel.lib.widget.SwipeMenuCreator;
import com.cybevel.lib.widget.SwipeMenuListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class  MessageFragment extends PageTrackingFragment implements AdapterView.OnItemClickListener {

    /**
     * Package-visible so the swipe-menu listener can read and remove rows; it is created in
     * onViewCreated, so it is null before the view exists.
     */
    MessageAdapter adapter;

    private SwipeMenuListView listView;
    private LinearLayout headerLayout;

    /**
     * Created in onViewCreated with the same size as the avatar image options.
     */
    private ImageOptions genderImageOptions;

    /**
     * Both helpers hold this fragment: the creator is installed on the list in onCreateView, and
     * the click listener is set on each header row that has a last message.
     */
    private SwipeMenuCreator menuCreator = new ConversationMenuCreator(this);
    private View.OnClickListener itemClickListener = new ConversationClickListener(this);

    /**
     * The shielded-user response goes to ShieldedUsersListener, which only replaces
     * AppUtils.shieldedUsers; refreshConversations is called right after the request is sent and
     * does not read that result.
     */
    private void loadConversations() {
        HttpEntity entity = new HttpEntity();
        entity.who = this;
        entity.params = new HashMap<>();
        entity.params.put("user_id", BaseApplication.localUser.userId);
        entity.params.put("auth_token", BaseApplication.localUser.authToken);
        entity.httpListener = new ShieldedUsersListener(this);
        UserApi.getShieldedUsers(getActivity(), entity);

        refreshConversations();
    }

    /**
     * Builds one header row for a system-message type and appends it to headerLayout;
     * refreshConversations calls it for types 1, 2 and 3 after clearing the header.
     */
    private void addConversationView(int type) {
        String conversationName = UnreadMessageUtil.getConversationName(type);
        // The conversation is fetched under the name UnreadMessageUtil maps from the type.
        EMConversation conversation = EMChatManager.getInstance().getConversation(conversationName);


        View view;
        EMMessage message = conversation.getLastMessage();
        // With no last message, a plain row shows only the type's label and icon and is given no
        // tag or click listener.
        if (message == null) {
            view = getActivity().getLayoutInflater().inflate(R.layout.holder_message, null);
            TextView nameView = (TextView) view.findViewById(R.id.message_name);
            // Types other than 1 to 3 keep the layout's default text.
            switch (type) {
                case 1:
                    nameView.setText(R.string.message_work);
                    nameView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.img_message_customer), null, null, null);
                    break;
                case 2:
                    nameView.setText(R.string.message_face);
                    nameView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.img_message_prize), null, null, null);
                    break;
                case 3:
                    nameView.setText(R.string.message_dynamic);
                    nameView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.img_message_love), null, null, null);
                    break;
            }
        } else {
            view = getActivity().getLayoutInflater().inflate(R.layout.holder_conversation, null);
            ImageView avatarView = (ImageView) view.findViewById(R.id.conversation_avatar);
            ImageView genderView = (ImageView) view.findViewById(R.id.conversation_gender);
            TextView nameView = (TextView) view.findViewById(R.id.conversation_name);
            TextView textView = (TextView) view.findViewById(R.id.conversation_text);
            TextView countView = (TextView) view.findViewById(R.id.conversation_count);
            // The tag carries the type to ConversationClickListener, which unboxes it to choose
            // the message list.
            view.setTag(type);
            view.setOnClickListener(itemClickListener);
            // The avatar's tag is set to a user id further down, where this shared user-detail
            // listener reads it.
            avatarView.setOnClickListener(AppUtils.userDetailClickListener);

            //设置头像和时间
            String gender = message.getStringAttribute("upload", "");
            // Row content comes from string attributes on the last message, each empty when
            // absent; the IM user name defaults to the local user's.
            String remarks = message.getStringAttribute("remarks", "");
            String imName = message.getStringAttribute("username", BaseApplication.localUser.IMUserName);
            String nickName = message.getStringAttribute("nickName", "");
            String userId = message.getStringAttribute("userId", "");
            String upFileHead = message.getStringAttribute("upFileHead", "");
            // The subtitle is the relative message time, with the remarks appended after three
            // spaces when there are any.
            if (TextUtils.isEmpty(remarks)) {
                textView.setText(AppUtils.formatRelativeTime(message.getMsgTime()));
            } else {
                textView.setText(AppUtils.formatRelativeTime(message.getMsgTime()) + "   " + remarks);
            }
            // Without a nickname attribute, the sender's profile is looked up by IM user name,
            // first in IMUserCache.
            if (TextUtils.isEmpty(nickName)) {
                IMUser imUser = IMUserCache.getUser(imName);
                if (imUser != null) {
                    loadAvatar(avatarView, imUser.upfile_head);
                    avatarView.setTag(imUser.user_id);
                    SpannableString spannableString;
                    if (message.getType() == EMMessage.Type.TXT) {
                        TextMessageBody textMessageBody = (TextMessageBody) message.getBody();
                        spannableString = new SpannableString(imUser.nick_name + " " + textMessageBody.getMessage());
                    } else {
                        spannableString = new SpannableString(imUser.nick_name);
                    }
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary)), 0,
                            imUser.nick_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Spannable span = SmileUtils.getSmiledText(getActivity(), spannableString);
                    nameView.setText(span, TextView.BufferType.SPANNABLE);
                } else {
                    // On a cache miss the row has no avatar or name until IMUserInfoListener gets
                    // the profile; this row's views and message are passed along so the response
                    // can fill them.
                    HttpEntity entity = new HttpEntity();
                    entity.who = this;
                    entity.params = new HashMap<>();
                    entity.params.put("IM_username", imName);
                    entity.httpListener = new IMUserInfoListener(this, avatarView, message, nameView);
                    UserApi.getImInfo(getActivity(), entity);
                }
            } else {
                // A nickname attribute means the message carries its own display data, so no
                // lookup is made; the name line is built as in the cached branch and coloured over
                // the nickname only.
                loadAvatar(avatarView, upFileHead);
                avatarView.setTag(userId);
                SpannableString spannableString;
                if (message.getType() == EMMessage.Type.TXT) {
                    TextMessageBody textMessageBody = (TextMessageBody) message.getBody();
                    spannableString = new SpannableString(nickName + " " + textMessageBody.getMessage());
                } else {
                    spannableString = new SpannableString(nickName);
                }
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary)), 0,
                        nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Spannable span = SmileUtils.getSmiledText(getActivity(), spannableString);
                nameView.setText(span, TextView.BufferType.SPANNABLE);
            }
            // The gender image URL is read from the message's upload attribute and is loaded with
            // the gender-sized options in every branch.
            imageLoader.displayImage(genderView, gender, genderImageOptions);


            //加载未读数
            int unreadConCount = conversation.getUnreadMsgCount();
            // An unread count of zero hides the badge with GONE, which frees its space; 3 unread
            // shows the text "3".
            if (unreadConCount > 0) {
                countView.setText("" + unreadConCount);
                countView.setVisibility(View.VISIBLE);
            } else {
                countView.setVisibility(View.GONE);
            }
        }
        // Rows are added in call order, so the header lists types 1, 2 and 3 from top to bottom.
        headerLayout.addView(view);
    }

    /**
     * Shared with IMUserInfoListener, so avatars loaded by a later response use the same image
     * options.
     */
    final void loadAvatar(ImageView imageView, String url) {
        imageLoader.displayImage(imageView, url, AppUtils.blockImageOptions);
    }

    /**
     * Removes in place every conversation that UnreadMessageUtil marks as special; removing
     * through the iterator avoids a ConcurrentModificationException during the loop.
     */
    private void removeHiddenConversations(List<EMConversation> conversations) {
        for (Iterator<EMConversation> iterator = conversations.iterator(); iterator.hasNext(); ) {
            EMConversation conversation = iterator.next();
            Log.i("HttpUtil", conversation.getUserName());
            if (UnreadMessageUtil.isSpecialConversation(conversation.getUserName())) {
                iterator.remove();
            }
        }
    }

    /**
     * 获取所有会话
     * ，按照最新消息时间从新到旧排列
     */
    private void refreshConversations() {
        // Does nothing unless the chat SDK reports a login and a non-empty current user, in which
        // case the previous list and header stay as they were.
        if (EMChat.getInstance().isLoggedIn() && !TextUtils.isEmpty(EMChatManager.getInstance().getCurrentUser())) {
            Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
            List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
            // Locks the SDK's Hashtable while iterating its values, so the table's own
            // synchronized methods cannot change it mid-loop.
            synchronized (conversations) {
                for (EMConversation conversation : conversations.values()) {
                    // Conversations with no messages are skipped, so getLastMessage is only called
                    // when a message exists.
                    if (conversation.getAllMessages().size() != 0) {
                        sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
                    }
                }
            }

            Log.i("/h:", "/h: sortConversationByLastChatTime begin");
            // 按时间从新到旧排列
            try {
                // If the sort fails, the failure is logged and the list keeps whatever order it
                // has.
                Collections.sort(sortList, new ConversationTimeComparator(this));
            } catch (Exception e) {
                Log.e(tag, e.getMessage());
            }
            Log.i("/h:", "/h: sortConversationByLastChatTime end");

            // Unwraps the sorted pairs back into conversations, keeping the newest-first order.
            List<EMConversation> list = new ArrayList<EMConversation>();
            for (Pair<Long, EMConversation> sortItem : sortList) {
                list.add(sortItem.second);
            }
            Log.i("/h:", "/h: list size =" + list.size());
            // Filtering runs after sorting, so the remaining conversations keep their order.
            removeHiddenConversations(list);
            // Clearing the header first keeps repeated refreshes from stacking duplicate header
            // rows.
            headerLayout.removeAllViews();
            addConversationView(1);
            addConversationView(2);
            addConversationView(3);
            Log.i("/h:", "/h: after filter list size =" + list.size());
            // The adapter receives the sorted, filtered list that excludes the conversations shown
            // as header rows.
            adapter.refresh(list);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageName = "消息";
        View rootView = inflater.inflate(R.layout.activity_conversation_list, null);
        View backButton = rootView.findViewById(R.id.app_back);
        TextView titleView = (TextView) rootView.findViewById(R.id.app_title);
        listView = (SwipeMenuListView) rootView.findViewById(R.id.pull_refresh_list);
        backButton.setVisibility(View.GONE);
        titleView.setText(R.string.tab_description_message);
        // Only the swipe-menu creator is set here; the adapter, header and listeners are attached
        // in onViewCreated.
        listView.setCreator(menuCreator);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment is shown again; hiding it does nothing.
        if (!hidden) {
            loadConversations();
            Log.i(tag, "onHiddenChanged refresh");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions count header views, so taps on the header are ignored and the rest are
        // shifted; with one header, list position 1 is adapter item 0.
        if (position >= listView.getHeaderViewsCount()) {
            position = position - listView.getHeaderViewsCount();
            EMConversation conversation = adapter.getItem(position);
            String username = conversation.getUserName();
            // A conversation whose user name equals the helper's own id opens no chat.
            if (!username.equals(BaseApplication.hxSDKHelper.getHXId())) {
                // 进入聊天页面
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // Only single chats open ChatActivity, after all their messages are marked read.
                if (!conversation.isGroup()) {
                    // it's single chat
                    // deliver messages has been read
                    conversation.markAllMessagesAsRead();
                    intent.putExtra("userId", username);
                    startActivity(intent);
                }
            }
            // The chat-message broadcast is sent for every tapped conversation, whether or not a
            // chat was opened.
            Intent intent = new Intent("action.emchat.message");
            getActivity().sendBroadcast(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload while the fragment is hidden; onHiddenChanged reloads when it is shown.
        if (!isHidden()) {
            loadConversations();
            Log.i(tag, "onResume refresh");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The gender icons use the same width and height as the avatar options.
        genderImageOptions = new ImageOptions(AppUtils.blockImageOptions.width, AppUtils.blockImageOptions.height);

        // The header contains the layout that holds the system-message rows.
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.header_conversation, null);
        headerLayout = (LinearLayout) headerView.findViewById(R.id.header_layout);

        adapter = new MessageAdapter(getActivity());

        // addHeaderView is called before setAdapter, which older ListView versions require.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);
        // Swipe-menu clicks delete the conversation through ConversationMenuClickListener.
        listView.setOnMenuItemClickListener(new ConversationMenuClickListener(this));
    }
}
