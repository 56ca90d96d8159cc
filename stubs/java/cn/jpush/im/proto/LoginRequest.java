// Stand-in for the JPush IM protocol's LoginRequest (cn.jpush.im.proto.LoginRequest):
// signs a user in; its builder keeps what it is given.
package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;

public final class LoginRequest {

	private ByteString username;
	private ByteString password;

	private LoginRequest() {}

	public static Builder newBuilder() {
		return new Builder();
	}

	public ByteString getUsername() {
		return username;
	}

	public ByteString getPassword() {
		return password;
	}

	public static final class Builder {

		private final LoginRequest request = new LoginRequest();

		public Builder setUsername(ByteString value) {
			request.username = value;
			return this;
		}

		public Builder setPassword(ByteString value) {
			request.password = value;
			return this;
		}

		public LoginRequest build() {
			// Returns the builder's own object, so later setters still change it; protobuf builds
			// a separate immutable message.
			return request;
		}
	}
}
