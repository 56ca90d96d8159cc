/*
 * Static helpers shared across the app. They map between the server's attention codes and
 * AttentionButton states, format distances, dates and relative times, and build the login-expired
 * dialog. They also build an Easemob chat message from a pushed JSON payload and send the app's
 * local broadcasts for likes, follows and shop invitations. The public static fields are shared
 * holders that other code fills in and reads.
 */
package cn.cydador.cydador.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.bean.Message;
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.widget.AttentionButton;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.cybevel.lib.util.ImageOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * AppUtils
 *
 * @ClassName: AppUtils
 */
public class AppUtils {

	private static final String TAG = AppUtils.class.getSimpleName();
	public static ImageOptions defaultImageOptions;
	public static ImageOptions followImageOptions;
	public static ImageOptions blockImageOptions;
	public static ImageOptions reportImageOptions;
	public static ImageOptions shareImageOptions;

	/**
	 * One shared formatter serves both formatRelativeTime and formatDate, producing day-precision
	 * text in the device locale.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

	public static List<String> shieldedUsers = new ArrayList<String>();

	public static View.OnClickListener userDetailClickListener;

	public static View.OnClickListener likersClickListener;

	/**
	 * 根据性别返回图标资源
	 */
	public static int getGenderIcon(int sex, boolean big) {
		// Male gets the male icons and any other sex the female ones; big selects the big or
		// small icon of the pair.
		return sex == User.MALE ?
				(big ? R.drawable.gender_male_big : R.drawable.gender_male_small)
				: (big ? R.drawable.gender_female_big : R.drawable.gender_female_small);
	}

	/**
	 * 根据界面状态返回状态编码
	 */
	public static int toStateCode(AttentionButton.State state) {
		// toAttentionState is the inverse mapping: ATTENDED gives 1, ATTENDED_EACH gives 2, and
		// any other state falls through to 0.
		int result = 0;
		switch (state) {
		case ATTENDED:
			result = 1;
			break;
		case ATTENDED_EACH:
			result = 2;
			break;
		}
		return result;
	}

	/**
	 * 时间字符串转毫秒时间
	 *
	 * @param dateStr 时间字符串，格式为 yyyy-MM-dd HH:mm:ss
	 * @param format 未使用
	 */
	public static long parseDateTime(String dateStr, String format) {
		long time = 0;
		try {
			// The pattern is fixed and uses the default time zone. Text that does not parse is
			// logged, and the method returns 0.
			time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateStr).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * 创建登录已失效的弹框
	 *
	 * @param activity
	 * @return
	 */
	public static Dialog createLoginExpiredDialog(final Activity activity) {
		Dialog dialog = new AlertDialog.Builder(activity).setTitle("提示").setMessage("登录已失效，请重新登录")
				.setPositiveButton("重新登录", new LoginRedirectListener(activity)).create();
		// Touching outside does not dismiss the dialog, so leaving it goes through the button,
		// whose LoginRedirectListener clears the user and returns to login.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * 状态代号转UI状态<br>
	 * 0：未关注，1：只用户关注了对方，2：相互关注
	 *
	 * @param state 服务器返回的用户关系状态编码
	 * @return 用户与UI交互使用的状态
	 */
	public static AttentionButton.State toAttentionState(int state) {
		AttentionButton.State result;
		// Codes other than 1 and 2, including unknown ones, are treated as not followed.
		switch(state) {
			case 1:
				result = AttentionButton.State.ATTENDED;
				break;
			case 2:
				result = AttentionButton.State.ATTENDED_EACH;
				break;
			default :
				result = AttentionButton.State.UN_ATTEND;
		}
		return result;
	}

	/**
	 * 根据json消息数据创建环信消息
	 *
	 * @param json 消息
	 */
	public static EMMessage buildChatMessage(String json) {
		long time = System.currentTimeMillis();
		// The body text is the payload's shopTitle, and the sender is a fixed account name. The
		// recipient comes from BaseApplication.localUser, so callers must have a logged-in local
		// user, as MyReceiver checks.
		Message msg = JsonParser.fromJson(json, Message.class);
                /* 解析文本类消息 */
		EMMessage revMsg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		revMsg.addBody(new TextMessageBody(msg.shopTitle));
		revMsg.setFrom("cydador_attention_shop_go");
		revMsg.setTo(BaseApplication.localUser.IMUserName);
		revMsg.setMsgTime(time);
		// The message id is the current millisecond timestamp as text, so two messages built in
		// the same millisecond share an id.
		revMsg.setMsgId(time + "");
		// 附加属性
		revMsg.setAttribute("upload", msg.upFile);
		revMsg.setAttribute("nickName", msg.nickName);
		revMsg.setAttribute("userId", msg.userId);
		revMsg.setAttribute("upFileHead", msg.upFileHead);
		revMsg.setAttribute("remarks", msg.content);
		revMsg.setAttribute("id", msg.shopId);
		revMsg.setAttribute("type", 1);
		revMsg.setUnread(true);
		return revMsg;
	}

	/**
	 * 获取距离字串<br>
	 *
	 * @param lat1 起点纬度
	 * @param lng1 起点经度
	 * @param lat2 终点纬度
	 * @param lng2 终点经度
	 */
	public static String getDistanceText(double lat1, double lng1, double lat2, double lng2) {
		// The distance in meters is truncated to a whole number before formatting.
		return formatDistance((long) DistanceUtil.getDistance(new LatLng(lat1, lng1), new LatLng(lat2, lng2)));
	}

	/**
	 * 根据米计距离获取距离字符串
	 */
	public static String formatDistance(long distance) {
		// Over 1000 m, the value is cut to tenths of a kilometre: 1234 gives 12 / 10f = "1.2km".
		// Exactly 1000 stays "1000m", and anything under 100 gives "<100m".
		return distance > 1000 ? (distance / 100) / 10f + "km" : (distance < 100 ? "<100m" : distance + "m");
	}

	/**
	 * 格式化相对时间
	 */
	public static String formatRelativeTime(long time) {
		// 时间差(秒)
		long timespan = (System.currentTimeMillis() - time) / 1000;
		// Elapsed time is cut down step by step from seconds to minutes, hours and days. For
		// example, 90 s gives 1 and "1分钟前", and 8 days falls through to the plain date. A time in
		// the future gives a negative span and reads as "刚刚".
		if (timespan < 60) {
			return "刚刚";
		}
		timespan = timespan / 60;// 分钟
		if (timespan < 60) {
			return timespan + "分钟前";
		}
		timespan = timespan / 60;// 小时
		if (timespan < 24) {
			return timespan + "小时前";
		}
		timespan = timespan / 24;// 天
		if (timespan < 7) {
			return timespan + "天前";
		}
		return dateFormat.format(new Date(time));
	}

	/**
	 * 日期格式化
	 */
	public static String formatDate(long time) {
		return dateFormat.format(new Date(time));
	}

	/**
	 * 点赞发送广播
	 */
	public static void praiseTopic(Activity activity, String topicId) {
		// The stored counter starts at 1 and goes up once per like. Calls one to seven store 2
		// through 8, and the eighth call finds 8, shows the rating prompt and stores -1. From then
		// on the count stays at -1 and the prompt never appears again.
		int count = (Integer) PreferenceUtil.getPreference(activity, "praiseCount", 1);
		if (count != -1) {
			if (count == 8) {
				new AlertDialog.Builder(activity).setTitle("给小颜评分").setMessage("喜欢小颜带给你的高颜值照片吗？那就给个好评鼓励一下吧~")
						.setNegativeButton("不了，谢谢", new NegativeDialogListener()).setPositiveButton("去鼓励", new PraiseDialogListener(activity)).show();
				PreferenceUtil.putPreference(activity, "praiseCount", -1);
			} else {
				count++;
				PreferenceUtil.putPreference(activity, "praiseCount", count);
			}
		}

		// The like broadcast is sent on every call, whether or not the prompt was shown.
		Intent intent = new Intent("action.topic.love");
		intent.putExtra("topicId", topicId);
		activity.sendBroadcast(intent);
	}

	/**
	 * 关注用户后发送广播
	 */
	public static void broadcastAttended(Activity activity, String userId, int attendState) {
		Intent intent = new Intent("action.topic.attended");
		intent.putExtra("userId", userId);
		intent.putExtra("attention", attendState);
		activity.sendBroadcast(intent);
	}

	/**
	 * 邀请去店后发送广播
	 */
	public static void broadcastShopGo(Activity activity, String shopId) {
		Intent intent = new Intent("action.shop.go");
		intent.putExtra("shopId", shopId);
		activity.sendBroadcast(intent);
	}
}
