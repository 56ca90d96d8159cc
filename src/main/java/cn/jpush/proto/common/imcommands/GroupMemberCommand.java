/*
 * Builds a command-10 GroupMemberRequest from a JSON-supplied group id and member ids.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.GroupMemberRequest;

import com.google.gson.jpush.annotations.Expose;

import java.util.List;

public class GroupMemberCommand extends ImCommand {
	
	@Expose
	long groupId;
	@Expose
	List<Long> memberIds;
	
	public GroupMemberCommand() {}

	@Override
	protected final ImMessage toMessage(long ts, String appkey) {
		// memberCount is derived from the list, so ids [5, 7] give 2; memberIds must not be null
		// here because its size() is read.
		GroupMemberRequest im = GroupMemberRequest.newBuilder().setGroupId(groupId).addAllMemberIds(memberIds).setMemberCount(memberIds.size()).build();
		return new ImMessage(10, 1, ts, appkey, im);
		
	}
}
