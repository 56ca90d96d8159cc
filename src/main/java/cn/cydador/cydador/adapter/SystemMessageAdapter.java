/*
 * List adapter that shows chat messages as notification rows. Each row has a sender avatar, the
 * sender's nickname in blue followed by the message text, a relative time with optional remarks,
 * and a picture on the right. When the message carries a nickName attribute, sender details come
 * from the message's own attributes. Otherwise they come from the IM user cache. On a cache miss
 * the row is blanked and a network lookup starts, and its UserInfoHttpListener fills the row
 * later.
 */
package cn.cydador.cydador.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydador.cydador.EMChat.utils.SmileUtils;
import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.api.UserApi;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.IMUser;
import cn.cydador.cydador.util.AppUtils;
import cn.cydador.cydador.util.IMUserCache;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.TextMessageBody;
import com.cybevel.lib.adapter.BaseListAdapter;
import com.cybevel.lib.util.ImageOptions;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class SystemMessageAdapter extends
		BaseListAdapter<EMMessage, SystemMessageHolder> {

	/**
	 * Options for the right-hand picture: sized like blockImageOptions, with the avatar drawable
	 * as placeholder and error image, set in the constructor.
	 */
	private ImageOptions outOptions = new ImageOptions(
			AppUtils.blockImageOptions.width, AppUtils.blockImageOptions.height);

	public SystemMessageAdapter(Context context) {
		super(context);

		outOptions.errorRes = R.drawable.ic_avatar;
		outOptions.placeholderRes = R.drawable.ic_avatar;
	}

	/**
	 * Package-visible because UserInfoHttpListener uses it to load the avatar once a lookup
	 * returns; avatars are loaded with blockImageOptions.
	 */
	final void loadIcon(ImageView imageView, String url) {
		imageLoadUtil.displayImage(imageView, url, AppUtils.blockImageOptions);
	}

	/**
	 * Fills the row from the local IM user cache; on a cache miss the row is cleared and filled
	 * later by a network lookup.
	 */
	private void loadUserData(SystemMessageHolder holder, String username,
			EMMessage message) {
		IMUser imUser = IMUserCache.getUser(username);
		SpannableString content;

		if (imUser != null) {
			loadIcon(holder.avatar, imUser.upfile_head);
			holder.avatar.setTag(imUser.user_id);

			if (message.getType() == Type.TXT) {
				TextMessageBody body = (TextMessageBody) message.getBody();
				try {
					// URL-decoding turns %XX escapes and '+' into characters, so 'hi%20there'
					// becomes 'hi there'. A malformed escape such as a trailing '50%' throws
					// IllegalArgumentException, and the raw text is shown instead.
					String messageContent = URLDecoder.decode(
							body.getMessage(), "UTF-8");
					content = new SpannableString(imUser.nick_name + " "
							+ messageContent);
				} catch (UnsupportedEncodingException | IllegalArgumentException e) {
					Log.w(TAG, e.getMessage());
					content = new SpannableString(imUser.nick_name + " "
							+ body.getMessage());
				}
			} else {
				content = new SpannableString(imUser.nick_name);
			}

			int startColor = context.getResources().getColor(
					R.color.colorBlueText);
			ForegroundColorSpan fcs = new ForegroundColorSpan(startColor);
			// Only the nickname is coloured: for nickname 'Ann' and text 'hi there' the content is
			// 'Ann hi there' and the span covers indexes 0 to 3.
			content.setSpan(fcs, 0, imUser.nick_name.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			Spannable span = SmileUtils.getSmiledText(context, content);

			holder.contentText.setText(span, TextView.BufferType.SPANNABLE);
		} else {
			holder.avatar.setImageResource(R.drawable.ic_avatar);
			// Clearing the tag and text keeps a recycled row from showing the previous sender's id
			// and message while the lookup is pending.
			holder.avatar.setTag(null);
			holder.contentText.setText("");
			loadUserDataWeb(holder, username, message);
		}
	}

	// 当本地缓存中没有时,去网络查询用户数据,加到缓存中,在显示
	private void loadUserDataWeb(SystemMessageHolder holder, String username,
			EMMessage message) {
		HttpEntity httpEntity = new HttpEntity();
		httpEntity.who = this;
		httpEntity.params = new HashMap<String, String>();
		httpEntity.params.put("IM_username", username);
		httpEntity.httpListener = new UserInfoHttpListener(this, holder, message);

		UserApi.getImInfo(context, httpEntity);
	}

	@Override
	protected void onBindViewHolder(int position, EMMessage message,
			SystemMessageHolder holder) {
		// Each attribute falls back to its given default when absent; a message with no username
		// attribute is looked up as the local user.
		String upfile = message.getStringAttribute("upload", "");
		String remarksText = message.getStringAttribute("remarks", "");
		String username = message.getStringAttribute("username",
				BaseApplication.localUser.IMUserName);
		String nickName = message.getStringAttribute("nickName", "");
		String userId = message.getStringAttribute("userId", "");
		String upfileHead = message.getStringAttribute("upFileHead", "");

		// With remarks, the time line reads as the relative time, three spaces, then the remarks.
		if (TextUtils.isEmpty(remarksText)) {
			holder.timeText.setText(AppUtils.formatRelativeTime(message
					.getMsgTime()));
		} else {
			holder.timeText.setText(AppUtils.formatRelativeTime(message
					.getMsgTime()) + "   " + remarksText);
		}

		// The text view's tag holds the message this row now shows, so a late lookup for a message
		// the row showed before leaves it alone.
		holder.contentText.setTag(message);

		// An empty nickName attribute means the sender is resolved by username. Otherwise all
		// sender data comes from the attributes and no lookup is started.
		if (TextUtils.isEmpty(nickName)) {
			loadUserData(holder, username, message);
		} else {
			loadIcon(holder.avatar, upfileHead);
			holder.avatar.setTag(userId);

			SpannableString content;

			if (message.getType() == Type.TXT) {
				TextMessageBody body = (TextMessageBody) message.getBody();
				try {
					String messageContent = URLDecoder.decode(
							body.getMessage(), "UTF-8");
					content = new SpannableString(nickName + " "
							+ messageContent);
				} catch (UnsupportedEncodingException | IllegalArgumentException e) {
					Log.w(TAG, e.getMessage());
					content = new SpannableString(nickName + " "
							+ body.getMessage());
				}
			} else {
				content = new SpannableString(nickName);
			}

			int startColor = context.getResources().getColor(
					R.color.colorBlueText);
			ForegroundColorSpan fcs = new ForegroundColorSpan(startColor);
			content.setSpan(fcs, 0, nickName.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			Spannable span = SmileUtils.getSmiledText(context, content);

			holder.contentText.setText(span, TextView.BufferType.SPANNABLE);
		}

		// The picture is loaded in both branches, from the message's upload attribute.
		imageLoadUtil.displayImage(holder.picture, upfile, outOptions);
	}

	@Override
	protected SystemMessageHolder onCreateViewHolder(int position,
			ViewGroup parent, int type) {
		View view = inflater.inflate(R.layout.list_my_image, null);
		SystemMessageHolder holder = new SystemMessageHolder(view);

		holder.avatar = (ImageView) view.findViewById(R.id.left_imageview);
		holder.picture = (ImageView) view.findViewById(R.id.right_imageview);
		holder.contentText = (TextView) view.findViewById(R.id.left_titletext);
		holder.timeText = (TextView) view.findViewById(R.id.left_subtitletext);
		holder.remarksText = (TextView) view
				.findViewById(R.id.right_titletext);

		// The shared click listener is attached once per created holder rather than on each bind.
		holder.avatar.setOnClickListener(AppUtils.userDetailClickListener);
		holder.remarksText.setVisibility(View.GONE);

		return holder;
	}

}
