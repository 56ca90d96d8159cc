/*
 * Immutable envelope for one command: the command number and version chosen by each command class,
 * the timestamp and appkey passed to toMessage, and the request object. The request is typed
 * Object, so a reader must cast it to the request type that matches the command number.
 */
package cn.jpush.proto.common.imcommands;

/**
 * 命令的消息体：命令号、版本、时间戳、appkey 和请求
 */
public class ImMessage {

	private final int command;
	private final int version;
	private final long timestamp;
	private final String appkey;
	private final Object request;

	public ImMessage(int command, int version, long timestamp, String appkey, Object request) {
		this.command = command;
		this.version = version;
		this.timestamp = timestamp;
		this.appkey = appkey;
		this.request = request;
	}

	public int getCommand() {
		return command;
	}

	public int getVersion() {
		return version;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getAppkey() {
		return appkey;
	}

	public Object getRequest() {
		return request;
	}
}
