/*
 * Builds a command-18 UserIdListRequest from a JSON-supplied list of user ids; 18 is also the type
 * newInstance maps to this class.
 */
package cn.jpush.proto.common.imcommands;

import com.google.gson.jpush.annotations.Expose;

import java.util.List;

public class UserIdListCommand extends ImCommand {
	
	@Expose
	List<Long> userIds;
	
	public UserIdListCommand() {}

	@Override
	final ImMessage toMessage(long ts, String appkey) {
		cn.jpush.im.proto.UserIdListRequest im = cn.jpush.im.proto.UserIdListRequest.newBuilder().addAllUserIds(userIds).build();
		return new ImMessage(18, 1, ts, appkey, im);
	}

}
