/*
 * Builds a command-19 GetUsersRequest from a JSON-supplied list of user ids; 19 is also the type
 * newInstance maps to this class.
 */
package cn.jpush.proto.common.imcommands;

import com.google.gson.jpush.annotations.Expose;

import java.util.List;

public class GetUsersCommand extends ImCommand {

	@Expose
	List<Long> userIds;
	
	public GetUsersCommand() {
	}

	@Override
	final ImMessage toMessage(long ts, String appkey) {
		cn.jpush.im.proto.GetUsersRequest im = cn.jpush.im.proto.GetUsersRequest.newBuilder().addAllUserIds(userIds).build();
		return new ImMessage(19, 1, ts, appkey, im);
	}

}
