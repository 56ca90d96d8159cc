// Stand-in for the JPush IM protocol's CreateGroupRequest (cn.jpush.im.proto.CreateGroupRequest):
// creates a group; its builder keeps what it is given.
package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;

public final class CreateGroupRequest {

	private ByteString groupName;

	private CreateGroupRequest() {}

	public static Builder newBuilder() {
		return new Builder();
	}

	public ByteString getGroupName() {
		return groupName;
	}

	public static final class Builder {

		private final CreateGroupRequest request = new CreateGroupRequest();

		public Builder setGroupName(ByteString value) {
			request.groupName = value;
			return this;
		}

		public CreateGroupRequest build() {
			// Returns the builder's own object, so later setters still change it; protobuf builds
			// a separate immutable message.
			return request;
		}
	}
}
