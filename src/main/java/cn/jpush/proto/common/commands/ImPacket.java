/*
 * Pairs a request number with the command message so the two travel together to the server; both
 * values are fixed at construction and only read afterwards.
 */
package cn.jpush.proto.common.commands;

import cn.jpush.proto.common.imcommands.ImMessage;

/**
 * 发给服务端的数据包：请求号和消息
 */
public class ImPacket {

	private final long requestId;
	private final ImMessage message;

	public ImPacket(long requestId, ImMessage message) {
		this.requestId = requestId;
		this.message = message;
	}

	public long getRequestId() {
		return requestId;
	}

	public ImMessage getMessage() {
		return message;
	}
}
