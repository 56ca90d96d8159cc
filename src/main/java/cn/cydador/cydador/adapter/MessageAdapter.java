package cn.cydador.cydador.adapter;

import android.content.Context;
import android.text.Spannable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import cn.cydador.cydador.R;
import cn.cydador.cydador.EMChat.utils.SmileUtils;
import cn.cydador.cydador.api.UserApi;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.IMUser;
import cn.cydador.cydador.util.AppUtils;
import cn.cydador.cydador.util.IMUserCache;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.TextMessageBody;
import com.cybevel.lib.adapter.BaseListAdapter;

import java.util.HashMap;

/**
 * Conversation list. Each row shows the last message, the unread count and the peer's cached or
 * fetched profile.
 */
public class MessageAdapter extends BaseListAdapter<EMConversation,ConversationViewHolder>{

	public MessageAdapter(Context context) {
		super(context);
	}

	final void loadIcon(ImageView iconView, String url) {
		imageLoadUtil.displayImage(iconView, url, AppUtils.blockImageOptions);
	}
	
	/**
	 * Cache hit fills the row at once; a miss falls through to a network request.
	 */
	private void loadUserData(final ConversationViewHolder holder, final String imUserName) {
		IMUser imUser = IMUserCache.getUser(imUserName);
		// The name view's tag names the peer this row now shows, so a late reply for another
		// peer is not written into it.
		holder.nameText.setTag(imUserName);
		if(imUser != null) {
			Log.i("/h:", "/h: imUser = "+imUser.nick_name);
			loadIcon(holder.avatarImage, imUser.upfile_head);
			holder.nameText.setText(imUser.nick_name);
			// The tag carries the user id for the click listener attached to the avatar.
			holder.avatarImage.setTag(imUser.user_id);
		} else {
			// A recycled row shows no previous peer's name, nor opens their profile, while the
			// reply is awaited.
			holder.nameText.setText("");
			holder.avatarImage.setTag(null);
			loadUserDataWeb(holder, imUserName);
		}
	}

	/**
	 * UserInfoListener receives the holder it should fill; it leaves the holder alone if the row
	 * was recycled for another peer before the reply arrived.
	 */
	private void loadUserDataWeb(final ConversationViewHolder holder, String imUserName) {
		HttpEntity httpEntity = new HttpEntity();
		httpEntity.who = this;
		httpEntity.params = new HashMap<String, String>();
		httpEntity.params.put("IM_username", imUserName);
		httpEntity.httpListener = new UserInfoListener(this, holder);
		
	    UserApi.getImInfo(context, httpEntity);
	}

	@Override
	protected void onBindViewHolder(int position, EMConversation item, ConversationViewHolder holder) {
		// Assumes every conversation has a last message; a conversation with none would fail here.
		final EMMessage lastMessage = item.getLastMessage();
		holder.timeText.setText(AppUtils.formatRelativeTime(lastMessage.getMsgTime()));

		// TXT and IMAGE show their content; other types show none, not a recycled view's old text.
		if(lastMessage.getType() == Type.TXT){
            TextMessageBody txtBody = (TextMessageBody) lastMessage.getBody();
            Spannable span = SmileUtils.getSmiledText(context, txtBody.getMessage());
            // 设置内容
            holder.contentText.setText(span, BufferType.SPANNABLE);
		}else if(lastMessage.getType() == Type.IMAGE){
			holder.contentText.setText("[图片]");
		}else{
			holder.contentText.setText("");
		}
		
		Log.i("/h:", "/h: refresh adapter");
		if(item.getUnreadMsgCount()>0){
            Log.i("/h:", "/h: >0");
			holder.unreadText.setText(String.valueOf(item.getUnreadMsgCount()));
			holder.unreadText.setVisibility(View.VISIBLE);
		}else{
            Log.i("/h:", "/h: =0");
			// INVISIBLE rather than GONE keeps the row layout from shifting when the badge hides.
			holder.unreadText.setVisibility(View.INVISIBLE);
		}
		
		// Resets the avatar first, so a recycled row never shows the previous user while the new
		// one loads.
		holder.avatarImage.setImageResource(R.drawable.default_goods);
		holder.avatarImage.setOnClickListener(AppUtils.userDetailClickListener);
		loadUserData(holder, item.getUserName());
	}

	@Override
	protected ConversationViewHolder onCreateViewHolder(int position, ViewGroup parent , int viewType) {
		View view = inflater.inflate(R.layout.row_chat_history, null);
        ConversationViewHolder holder = new ConversationViewHolder(view);
        holder.nameText = (TextView) view.findViewById(R.id.name);
        holder.contentText = (TextView) view.findViewById(R.id.message);
        holder.timeText = (TextView) view.findViewById(R.id.time);
        holder.unreadText = (TextView) view.findViewById(R.id.unread_msg_number);
        holder.avatarImage =(ImageView) view.findViewById(R.id.avatar);
		return holder;
	}
	
	/**
	 * Removing an index outside the list throws.
	 */
	public void remove(int position){
		list.remove(position);
		notifyDataSetChanged();
	}

}
