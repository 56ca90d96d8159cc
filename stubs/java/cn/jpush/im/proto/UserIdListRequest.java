// Stand-in for the JPush IM protocol's UserIdListRequest (cn.jpush.im.proto.UserIdListRequest):
// a list of user ids; its builder keeps what it is given.
package cn.jpush.im.proto;

import java.util.ArrayList;
import java.util.List;

public final class UserIdListRequest {

	private final List<Long> userIds = new ArrayList<Long>();

	private UserIdListRequest() {}

	public static Builder newBuilder() {
		return new Builder();
	}

	public List<Long> getUserIdsList() {
		return userIds;
	}

	public static final class Builder {

		private final UserIdListRequest request = new UserIdListRequest();

		public Builder addAllUserIds(Iterable<Long> values) {
			for (Long value : values)
				request.userIds.add(value);
			return this;
		}

		/**
		 * Later additions change built requests, unlike protobuf.
		 */
		public UserIdListRequest build() {
			return request;
		}
	}
}
