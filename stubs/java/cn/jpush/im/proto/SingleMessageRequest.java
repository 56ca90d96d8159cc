// Stand-in for the JPush IM protocol's SingleMessageRequest (cn.jpush.im.proto.SingleMessageRequest):
// a message to one user; its builder keeps what it is given.
package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;

public final class SingleMessageRequest {

	private long targetUid;
	private ByteString content;

	private SingleMessageRequest() {}

	public static Builder newBuilder() {
		return new Builder();
	}

	public long getTargetUid() {
		return targetUid;
	}

	public ByteString getContent() {
		return content;
	}

	public static final class Builder {

		private final SingleMessageRequest request = new SingleMessageRequest();

		public Builder setTargetUid(long value) {
			request.targetUid = value;
			return this;
		}

		public Builder setContent(ByteString value) {
			request.content = value;
			return this;
		}

		/**
		 * Later setters change built messages; protobuf's never change.
		 */
		public SingleMessageRequest build() {
			return request;
		}
	}
}
