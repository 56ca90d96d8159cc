/*
 * Builds a command-12 UserInfoRequest from a JSON-supplied user id plus optional nickname and
 * avatar.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.UserInfoRequest;
import cn.jpush.im.proto.UserInfoRequestBuilder;

import com.google.gson.jpush.annotations.Expose;
import com.google.protobuf.jpush.ByteString;

public class UserInfoCommand extends ImCommand {
	
	@Expose
	long userId;
	@Expose
	String nickname;
	@Expose
	String avatar;
	
	public UserInfoCommand() {}

	@Override
	final ImMessage toMessage(long ts, String appkey) {
		UserInfoRequestBuilder im = UserInfoRequest.newBuilder().setUserId(userId);
		// Null text fields are left unset in the request instead of failing; present ones are sent
		// as UTF-8 bytes, while userId is always set.
		if(nickname != null)
			im.setNickname(ByteString.copyFromUtf8(nickname));
		if(avatar != null)
			im.setAvatar(ByteString.copyFromUtf8(avatar));
		return new ImMessage(12, 1,ts, appkey, im.build());
	}
}
