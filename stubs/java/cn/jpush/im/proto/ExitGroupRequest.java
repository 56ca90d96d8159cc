// Stand-in for the JPush IM protocol's ExitGroupRequest (cn.jpush.im.proto.ExitGroupRequest):
// leaves a group; its builder keeps what it is given.
package cn.jpush.im.proto;

public final class ExitGroupRequest {

	private long groupId;

	private ExitGroupRequest() {}

	public static Builder newBuilder() {
		return new Builder();
	}

	public long getGroupId() {
		return groupId;
	}

	public static final class Builder {

		private final ExitGroupRequest request = new ExitGroupRequest();

		public Builder setGroupId(long value) {
			request.groupId = value;
			return this;
		}

		public ExitGroupRequest build() {
			// Returns the builder's own object, so later setters still change it; protobuf builds
			// a separate immutable message.
			return request;
		}
	}
}
