// Stand-in for the JPush IM protocol's UserInfoRequestBuilder (cn.jpush.im.proto.UserInfoRequestBuilder):
// builds a UserInfoRequest; it keeps what it is given.
package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;

public final class UserInfoRequestBuilder {

	private final UserInfoRequest request = new UserInfoRequest();

	UserInfoRequestBuilder() {}

	public UserInfoRequestBuilder setUserId(long value) {
		request.userId = value;
		return this;
	}

	public UserInfoRequestBuilder setNickname(ByteString value) {
		request.nickname = value;
		return this;
	}

	public UserInfoRequestBuilder setAvatar(ByteString value) {
		request.avatar = value;
		return this;
	}

	/**
	 * Later setters change built requests, unlike protobuf.
	 */
	public UserInfoRequest build() {
		return request;
	}
}
