package cn.cydador.cydador.adapter;

import java.util.List;

import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.IMUser;
import cn.cydador.cydador.util.IMUserCache;
import cn.cydador.cydador.util.JsonParser;

/**
 * Handles the user lookup for a conversation whose peer was not in the cache: caches the user and
 * fills the row as loadUserData does.
 */
final class UserInfoListener implements HttpEntity.HttpListener {

	final MessageAdapter adapter;
	final ConversationViewHolder holder;

	UserInfoListener(MessageAdapter adapter, ConversationViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	/**
	 * On failure the row is left as it was bound.
	 */
	@Override
	public final void onFailure(String reason) {

	}

	@Override
	public final void onSuccess(String response) {
		List<IMUser> users = JsonParser.fromJsonArray(response, IMUser.class);
		// An empty reply leaves the row as bound, and only the first user is used.
		if (!users.isEmpty()) {
			IMUser imUser = users.get(0);
			// Cached before the recycle check, so even a reply for a recycled row still fills the
			// cache.
			IMUserCache.cacheUser(imUser);
			// The row was recycled for another peer meanwhile: it is not this user's to fill.
			if (!imUser.IM_username.equals(holder.nameText.getTag())) {
				return;
			}
			// The name tag set on binding is left as it is; only the avatar, the name text and the
			// avatar tag change.
			adapter.loadIcon(holder.avatarImage, imUser.upfile_head);
			holder.nameText.setText(imUser.nick_name);
			holder.avatarImage.setTag(imUser.user_id);
		}
	}

}
