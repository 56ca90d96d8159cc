/*
 * Builds a command-11 RemoveMembersRequest from a JSON-supplied group id and the member ids to
 * remove.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.RemoveMembersRequest;

import com.google.gson.jpush.annotations.Expose;

import java.util.List;

public class RemoveMembersCommand extends ImCommand {
	
	@Expose
	long groupId;
	@Expose
	List<Long> memberIds;
	
	public RemoveMembersCommand() {}

	@Override
	final ImMessage toMessage(long ts, String appkey) {
		// memberCount comes from memberIds.size(), e.g. three ids give 3, so memberIds must be
		// non-null.
		RemoveMembersRequest im = RemoveMembersRequest.newBuilder().setGroupId(groupId).setMemberCount(memberIds.size()).addAllMemberIds(memberIds).build();
		return new ImMessage(11, 1, ts, appkey, im);
	}

}
