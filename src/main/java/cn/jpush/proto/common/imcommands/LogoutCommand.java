/*
 * Builds the logout message: an empty LogoutRequest tagged with command 2, version 1, timestamp
 * and appkey; the command carries no fields.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.LogoutRequest;

public class LogoutCommand extends ImCommand {

	public LogoutCommand() {}

	@Override
	final ImMessage toMessage(long ts, String appkey) {
		LogoutRequest im = LogoutRequest.newBuilder().build();
		return new ImMessage(2, 1, ts, appkey, im);
	}
}
