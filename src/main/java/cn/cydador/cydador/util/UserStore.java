/*
 * Keeps the signed-in user as the only row of the User table through DbUtil. LoginRedirectListener
 * calls clearUser when a login expires.
 */
package cn.cydador.cydador.util;

import android.util.Log;

import cn.cydador.cydador.bean.User;

import com.cybevel.lib.util.db.DbUtil;

/**
 * 使用数据库存储用户信息
 *
 * @ClassName: UserStore
 */
public class UserStore {

	private static final String TAG = UserStore.class.getSimpleName();

	/**
	 * 获取本地登录用户
	 */
	public static User getUser() {
		User user = DbUtil.query(User.class, null);
		if (user == null) {
			// When no row exists, this returns a new empty User and never null, so callers must
			// check its fields to tell whether anyone is logged in.
			user = new User();
		} else {
			Log.i(TAG, "getUser --> " + user);
		}
		return user;
	}

	/**
	 * 存储用户信息
	 */
	public static void saveUser(User user) {
		User old = DbUtil.query(User.class, null);
		if (old != null) {
			// Any existing row is deleted before the insert, so the table holds at most the one
			// saved user.
			DbUtil.delete(User.class, null);
		}
		Log.i(TAG, "saveUser --> " + user);
		DbUtil.insert(user);
	}

	/**
	 * 删除用户信息
	 */
	public static void clearUser() {
		DbUtil.delete(User.class, null);
	}
}
