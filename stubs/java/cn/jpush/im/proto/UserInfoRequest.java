// Stand-in for the JPush IM protocol's UserInfoRequest (cn.jpush.im.proto.UserInfoRequest):
// changes a user's nickname and avatar; its builder is UserInfoRequestBuilder.
package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;

public final class UserInfoRequest {

	long userId;
	ByteString nickname;
	ByteString avatar;

	UserInfoRequest() {}

	public static UserInfoRequestBuilder newBuilder() {
		return new UserInfoRequestBuilder();
	}

	public long getUserId() {
		return userId;
	}

	public ByteString getNickname() {
		return nickname;
	}

	public ByteString getAvatar() {
		return avatar;
	}
}
