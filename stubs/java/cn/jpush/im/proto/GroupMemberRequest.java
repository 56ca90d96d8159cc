// Stand-in for the JPush IM protocol's GroupMemberRequest (cn.jpush.im.proto.GroupMemberRequest):
// adds members to a group; its builder keeps what it is given.
package cn.jpush.im.proto;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a group id, member ids and a count; build hands back one shared instance, where protobuf
 * builds a new immutable message.
 */
public final class GroupMemberRequest {

	private long groupId;
	private final List<Long> memberIds = new ArrayList<Long>();
	private int memberCount;

	private GroupMemberRequest() {}

	public static Builder newBuilder() {
		return new Builder();
	}

	public long getGroupId() {
		return groupId;
	}

	public List<Long> getMemberIdsList() {
		return memberIds;
	}

	public int getMemberCount() {
		return memberCount;
	}

	public static final class Builder {

		private final GroupMemberRequest request = new GroupMemberRequest();

		public Builder setGroupId(long value) {
			request.groupId = value;
			return this;
		}

		public Builder addAllMemberIds(Iterable<Long> values) {
			for (Long value : values)
				request.memberIds.add(value);
			return this;
		}

		public Builder setMemberCount(int value) {
			request.memberCount = value;
			return this;
		}

		public GroupMemberRequest build() {
			return request;
		}
	}
}
