/*
 * Builds the message for one user: toMessage puts the target uid and the content, encoded as UTF-8
 * bytes, in a SingleMessageRequest tagged with command 3, version 1, and the given timestamp and
 * appkey.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.SingleMessageRequest;

import com.google.gson.jpush.annotations.Expose;
import com.google.protobuf.jpush.ByteString;

public class SingleMessageCommand extends ImCommand {

	@Expose
	long targetUid;
	@Expose
	String content;

	public SingleMessageCommand() {}

	@Override
	final ImMessage toMessage(long ts, String appkey) {
		SingleMessageRequest im = SingleMessageRequest.newBuilder().setTargetUid(targetUid).setContent(ByteString.copyFromUtf8(content)).build();
		return new ImMessage(3, 1, ts, appkey, im);
	}
}
