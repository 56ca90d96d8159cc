// Stand-in for the JPush IM protocol's GroupMessageRequest (cn.jpush.im.proto.GroupMessageRequest):
// a message to a group; its builder keeps what it is given.
package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;

public final class GroupMessageRequest {

	private long groupId;
	private ByteString content;

	private GroupMessageRequest() {}

	public static Builder newBuilder() {
		return new Builder();
	}

	public long getGroupId() {
		return groupId;
	}

	public ByteString getContent() {
		return content;
	}

	public static final class Builder {

		private final GroupMessageRequest request = new GroupMessageRequest();

		public Builder setGroupId(long value) {
			request.groupId = value;
			return this;
		}

		/**
		 * A null content is stored here; protobuf's generated setter throws NullPointerException.
		 */
		public Builder setContent(ByteString value) {
			request.content = value;
			return this;
		}

		public GroupMessageRequest build() {
			return request;
		}
	}
}
