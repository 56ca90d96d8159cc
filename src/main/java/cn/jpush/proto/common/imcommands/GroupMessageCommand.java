/*
 * Builds the message for posting to a group: toMessage puts the group id and the content, encoded
 * as UTF-8 bytes, in a GroupMessageRequest tagged with command 4, version 1, and the given
 * timestamp and appkey.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.GroupMessageRequest;

import com.google.gson.jpush.annotations.Expose;
import com.google.protobuf.jpush.ByteString;

public class GroupMessageCommand extends ImCommand {

	@Expose
	long groupId;
	@Expose
	String content;

	public GroupMessageCommand() {}

	@Override
	final ImMessage toMessage(long ts, String appkey) {
		GroupMessageRequest im = GroupMessageRequest.newBuilder().setGroupId(groupId).setContent(ByteString.copyFromUtf8(content)).build();
		return new ImMessage(4, 1, ts, appkey, im);
	}
}
