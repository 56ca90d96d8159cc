/*
 * Builds the message for creating a group: toMessage encodes the group name as UTF-8 bytes in a
 * CreateGroupRequest and tags it with command 8, version 1, plus the given timestamp and appkey.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.CreateGroupRequest;

import com.google.gson.jpush.annotations.Expose;
import com.google.protobuf.jpush.ByteString;

public class CreateGroupCommand extends ImCommand {

	@Expose
	String groupName;

	public CreateGroupCommand() {}

	@Override
	final ImMessage toMessage(long ts, String appkey) {
		CreateGroupRequest im = CreateGroupRequest.newBuilder().setGroupName(ByteString.copyFromUtf8(groupName)).build();
		return new ImMessage(8, 1, ts, appkey, im);
	}
}
