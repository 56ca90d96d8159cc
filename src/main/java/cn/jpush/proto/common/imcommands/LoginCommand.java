/*
 * Builds the login message: toMessage encodes the username and the password as UTF-8 bytes in a
 * LoginRequest tagged with command 1, version 1, and the given timestamp and appkey.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.LoginRequest;

import com.google.gson.jpush.annotations.Expose;
import com.google.protobuf.jpush.ByteString;

public class LoginCommand extends ImCommand {

	@Expose
	String username;
	@Expose
	String password;

	public LoginCommand() {}

	@Override
	final ImMessage toMessage(long ts, String appkey) {
		LoginRequest im = LoginRequest.newBuilder().setUsername(ByteString.copyFromUtf8(username)).setPassword(ByteString.copyFromUtf8(password)).build();
		return new ImMessage(1, 1, ts, appkey, im);
	}
}
