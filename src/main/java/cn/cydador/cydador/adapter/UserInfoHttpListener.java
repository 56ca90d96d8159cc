/*
 * HTTP listener for the IM user lookup that SystemMessageAdapter starts on a cache miss. A
 * successful reply is parsed as a JSON array of IMUser, and the first user is cached. If the
 * captured holder still shows the requested message, the row's avatar and text are then built the
 * same way as for a cached user.
 */
package cn.cydador.cydador.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;

import cn.cydador.cydador.EMChat.utils.SmileUtils;
import cn.cydador.cydador.R;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.IMUser;
import cn.cydador.cydador.util.IMUserCache;
import cn.cydador.cydador.util.JsonParser;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.TextMessageBody;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

final class UserInfoHttpListener implements HttpEntity.HttpListener {

	final SystemMessageAdapter adapter;
	final SystemMessageHolder holder;
	final EMMessage message;

	UserInfoHttpListener(SystemMessageAdapter adapter,
			SystemMessageHolder holder, EMMessage message) {
		this.adapter = adapter;
		this.holder = holder;
		this.message = message;
	}

	/**
	 * On failure the row keeps the blank avatar and empty text set before the request.
	 */
	@Override
	public final void onFailure(String reason) {

	}

	@Override
	public final void onSuccess(String response) {
		List<IMUser> users = JsonParser.fromJsonArray(response, IMUser.class);

		// An empty array caches nothing and leaves the row blank.
		if (!users.isEmpty()) {
			// The user is cached before the row check, so a reply for a recycled row still fills
			// the cache for that username's next bind.
			IMUser imUser = users.get(0);

			// 缓存数据
			IMUserCache.cacheUser(imUser);

			// The holder is the one captured at request time; if it was recycled for another
			// message meanwhile, the row is not this message's to fill.
			if (holder.contentText.getTag() != message) {
				return;
			}
			adapter.loadIcon(holder.avatar, imUser.upfile_head);
			holder.avatar.setTag(imUser.user_id);

			SpannableString content;

			if (message.getType() == Type.TXT) {
				TextMessageBody body = (TextMessageBody) message.getBody();
				try {
					String messageContent = URLDecoder.decode(
							body.getMessage(), "UTF-8");
					content = new SpannableString(imUser.nick_name + " "
							+ messageContent);
				} catch (UnsupportedEncodingException | IllegalArgumentException e) {
					Log.w(adapter.TAG, e.getMessage());
					content = new SpannableString(imUser.nick_name + " "
							+ body.getMessage());
				}
			} else {
				content = new SpannableString(imUser.nick_name);
			}

			int startColor = adapter.context.getResources().getColor(
					R.color.colorBlueText);
			ForegroundColorSpan fcs = new ForegroundColorSpan(startColor);
			// The blue span covers only the nickname's length; decoding failures above fall back
			// to the raw text, as in the adapter.
			content.setSpan(fcs, 0, imUser.nick_name.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			Spannable span = SmileUtils.getSmiledText(adapter.context, content);

			holder.contentText.setText(span, TextView.BufferType.SPANNABLE);
		}
	}

}
