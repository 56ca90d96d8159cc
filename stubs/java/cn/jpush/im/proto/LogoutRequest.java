// Stand-in for the JPush IM protocol's LogoutRequest (cn.jpush.im.proto.LogoutRequest):
// signs the user out; its builder keeps what it is given.
package cn.jpush.im.proto;

/**
 * build() gives the same object on every call, where protobuf builds a new message.
 */
public final class LogoutRequest {

	private LogoutRequest() {}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder {

		private final LogoutRequest request = new LogoutRequest();

		public LogoutRequest build() {
			return request;
		}
	}
}
