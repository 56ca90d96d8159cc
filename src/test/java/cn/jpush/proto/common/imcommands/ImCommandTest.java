/*
 * Checks that ImCommand.newInstance turns a JSON string and a numeric type into a command whose
 * toPacket builds an ImPacket wrapping an ImMessage. The request helper builds each packet and
 * returns the typed request, so each test only casts it and compares fields. Text fields come back
 * as protobuf byte strings read as UTF-8, and JSON number arrays become lists of longs. Type 5
 * yields null instead of a command.
 */
package cn.jpush.proto.common.imcommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.jpush.im.proto.CreateGroupRequest;
import cn.jpush.im.proto.ExitGroupRequest;
import cn.jpush.im.proto.GetUsersRequest;
import cn.jpush.im.proto.GroupMemberRequest;
import cn.jpush.im.proto.GroupMessageRequest;
import cn.jpush.im.proto.LoginRequest;
import cn.jpush.im.proto.RemoveMembersRequest;
import cn.jpush.im.proto.SingleMessageRequest;
import cn.jpush.im.proto.UserIdListRequest;
import cn.jpush.im.proto.UserInfoRequest;
import cn.jpush.proto.common.commands.ImPacket;

import org.junit.Test;

import java.util.Arrays;

public class ImCommandTest {

	/** The command newInstance reads for this type, as a message; its command number is the type. */
	private static Object request(String json, int type) {
		// The appkey value plays no part in these checks. The assert runs before the caller's
		// cast, so a wrong command number shows up as an assertion failure rather than a cast
		// error.
		ImMessage message = ImCommand.newInstance(json, type).toPacket("key").getMessage();
		assertEquals(type, message.getCommand());
		return message.getRequest();
	}

	@Test
	public void userInfoJsonBecomesAPacket() {
		// Type 12 gives a UserInfoRequest. requestId goes on the packet itself, while timestamp
		// and the appkey passed to toPacket land in the message, whose version is 1.
		ImPacket packet = ImCommand.newInstance("{\"requestId\":7,\"timestamp\":1500,\"userId\":42,\"nickname\":\"小明\"}", 12).toPacket("appkey1");
		assertEquals(7, packet.getRequestId());
		ImMessage message = packet.getMessage();
		assertEquals(12, message.getCommand());
		assertEquals(1, message.getVersion());
		assertEquals(1500, message.getTimestamp());
		assertEquals("appkey1", message.getAppkey());
		UserInfoRequest im = (UserInfoRequest) message.getRequest();
		assertEquals(42, im.getUserId());
		assertEquals("小明", im.getNickname().toStringUtf8());
		// With no avatar key in the JSON, getAvatar returns null.
		assertNull(im.getAvatar());
	}

	@Test
	public void eachCommandCarriesItsFields() {
		LoginRequest login = (LoginRequest) request("{\"username\":\"u1\",\"password\":\"p1\"}", 1);
		assertEquals("u1", login.getUsername().toStringUtf8());
		assertEquals("p1", login.getPassword().toStringUtf8());
		SingleMessageRequest single = (SingleMessageRequest) request("{\"targetUid\":5,\"content\":\"hi\"}", 3);
		assertEquals(5, single.getTargetUid());
		assertEquals("hi", single.getContent().toStringUtf8());
		GroupMessageRequest group = (GroupMessageRequest) request("{\"groupId\":6,\"content\":\"all\"}", 4);
		assertEquals(6, group.getGroupId());
		assertEquals("all", group.getContent().toStringUtf8());
		assertEquals("g", ((CreateGroupRequest) request("{\"groupName\":\"g\"}", 8)).getGroupName().toStringUtf8());
		assertEquals(6, ((ExitGroupRequest) request("{\"groupId\":6}", 9)).getGroupId());
		// For type 10, memberIds [1,2] becomes the long list [1, 2] with a count of 2; type 11
		// below does the same with a single id.
		GroupMemberRequest add = (GroupMemberRequest) request("{\"groupId\":6,\"memberIds\":[1,2]}", 10);
		assertEquals(6, add.getGroupId());
		assertEquals(Arrays.asList(1L, 2L), add.getMemberIdsList());
		assertEquals(2, add.getMemberCount());
		RemoveMembersRequest remove = (RemoveMembersRequest) request("{\"groupId\":6,\"memberIds\":[3]}", 11);
		assertEquals(6, remove.getGroupId());
		assertEquals(Arrays.asList(3L), remove.getMemberIdsList());
		assertEquals(1, remove.getMemberCount());
		assertEquals(Arrays.asList(8L, 9L), ((UserIdListRequest) request("{\"userIds\":[8,9]}", 18)).getUserIdsList());
		assertEquals(Arrays.asList(8L), ((GetUsersRequest) request("{\"userIds\":[8]}", 19)).getUserIdsList());
	}

	@Test
	public void unknownTypeGivesNull() {
		// Type 5 is not among the types exercised above, and newInstance returns null for it
		// rather than throwing.
		assertNull(ImCommand.newInstance("{}", 5));
	}
}
