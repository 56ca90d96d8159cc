package cn.cydador.cydador.util;

import cn.cydador.cydador.bean.IMUser;

import java.util.HashMap;
import java.util.Map;

/**
 * Chat users fetched from the server, kept in memory by their IM name so that lists can show
 * names and avatars without asking again.
 */
public class IMUserCache {

	/**
	 * Shared across threads, so every access goes through the synchronized methods.
	 */
	private static final Map<String, IMUser> users = new HashMap<>();

	public static synchronized void cacheUser(IMUser user) {
		// A later fetch under the same IM name replaces the earlier entry.
		users.put(user.IM_username, user);
	}

	/**
	 * Returns null for a user not fetched yet.
	 */
	public static synchronized IMUser getUser(String imName) {
		return users.get(imName);
	}
}
