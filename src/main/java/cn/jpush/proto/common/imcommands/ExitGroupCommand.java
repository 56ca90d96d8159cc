/*
 * Builds the message for leaving a group: toMessage puts the group id in an ExitGroupRequest
 * tagged with command 9, version 1, and the caller's timestamp and appkey.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.ExitGroupRequest;

import com.google.gson.jpush.annotations.Expose;

public class ExitGroupCommand extends ImCommand {

	@Expose
	long groupId;

	public ExitGroupCommand() {}

	@Override
	final ImMessage toMessage(long ts, String appkey) {
		ExitGroupRequest im = ExitGroupRequest.newBuilder().setGroupId(groupId).build();
		return new ImMessage(9, 1, ts, appkey, im);
	}
}
