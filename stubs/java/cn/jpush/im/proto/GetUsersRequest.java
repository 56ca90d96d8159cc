// Stand-in for the JPush IM protocol's GetUsersRequest (cn.jpush.im.proto.GetUsersRequest):
// asks for the users of the given ids; its builder keeps what it is given.
package cn.jpush.im.proto;

import java.util.ArrayList;
import java.util.List;

public final class GetUsersRequest {

	private final List<Long> userIds = new ArrayList<Long>();

	private GetUsersRequest() {}

	public static Builder newBuilder() {
		return new Builder();
	}

	public List<Long> getUserIdsList() {
		return userIds;
	}

	public static final class Builder {

		private final GetUsersRequest request = new GetUsersRequest();

		public Builder addAllUserIds(Iterable<Long> values) {
			for (Long value : values)
				request.userIds.add(value);
			return this;
		}

		public GetUsersRequest build() {
			// Returns the builder's own object, so later addAllUserIds calls still grow its list;
			// protobuf builds a separate immutable message.
			return request;
		}
	}
}
