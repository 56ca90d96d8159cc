/*
 * Parses client-to-server commands from JSON and turns them into packets. newInstance picks the
 * subclass by numeric command type and parses with one Gson built in the static initializer.
 * toPacket then asks that subclass's toMessage for an ImMessage and pairs it with requestId.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.proto.common.commands.ImPacket;

import com.google.gson.jpush.DefaultDateTypeAdapter;
import com.google.gson.jpush.Gson;
import com.google.gson.jpush.GsonBuilder;
import com.google.gson.jpush.TreeTypeAdapter;
import com.google.gson.jpush.TypeAdapterFactory;
import com.google.gson.jpush.annotations.Expose;
import com.google.gson.jpush.internal.Excluder;
import com.google.gson.jpush.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 客户端发给服务端的命令数据结构
 * 
 */
public abstract class ImCommand {
	
	/**
	 * requestId and timestamp stay 0 unless the parsed JSON supplies them; toPacket forwards both.
	 */
	@Expose
	protected long requestId = 0;
	@Expose
	protected long timestamp = 0;
	
	private static final String unknownTypePrefix;
	
	protected static Gson gson;

	static{
		// XOR-decodes the prefix with a five-value repeating key
		char[] chars = "".toCharArray();
		int length = chars.length;
		int index = 0;
		if(length > index) {
			do {
				int position = index;
				char[] buffer = chars;
				while(true) {
					char ch = buffer[index];
					int key;
					switch(position % 5) {
					case 0:
						key = 44;
						break;
					case 1:
						key = 75;
						break;
					case 2:
						key = 48;
						break;
					case 3:
						key = 20;
						break;
					default:
						key = 18;
						break;
					}
					buffer[index] = (char) (key ^ ch);
					index = position + 1;
					if(length != 0)
						break;
					buffer = chars;
					position = index;
					index = length;
				}
			} while(length > index);
		}
		// The resulting text is interned and later printed in front of an unrecognized command
		// type.
		unknownTypePrefix = new String(chars).intern();

		GsonBuilder builder = new GsonBuilder();
		// The adjusted excluder is written back to the builder so the Gson constructed at the end
		// of this block receives it.
		Excluder excluderCloned = builder.excluder.a();
		excluderCloned.e=true;
		builder.excluder = excluderCloned;
		List<TypeAdapterFactory> factories = new ArrayList<TypeAdapterFactory>();
		factories.addAll(builder.factories);
		// Reversing puts the most recently registered factories first, ahead of the hierarchy
		// factories appended next.
		Collections.reverse(factories);
		factories.addAll(builder.hierarchyFactories);
		
		
		String datePattern = builder.datePattern;
		int dateStyle = builder.dateStyle;
		int timeStyle = builder.timeStyle;
		DefaultDateTypeAdapter dateTypeAdapter;
		// A non-blank pattern takes precedence; otherwise the style pair is used only when neither
		// style is 2, and if both tests fail no date adapter is added.
		if(datePattern != null && !"".equals(datePattern.trim())) {
            dateTypeAdapter = new DefaultDateTypeAdapter(datePattern);
            // One adapter instance serves java.util.Date, Timestamp and java.sql.Date alike.
            factories.add(TreeTypeAdapter.newFactory(TypeToken.get(java.util.Date.class), dateTypeAdapter));
            factories.add(TreeTypeAdapter.newFactory(TypeToken.get(java.sql.Timestamp.class), dateTypeAdapter));
            factories.add(TreeTypeAdapter.newFactory(TypeToken.get(java.sql.Date.class), dateTypeAdapter));
		} else if(dateStyle != 2 && timeStyle != 2) {
            dateTypeAdapter = new DefaultDateTypeAdapter(dateStyle, timeStyle);
            factories.add(TreeTypeAdapter.newFactory(TypeToken.get(java.util.Date.class), dateTypeAdapter));
            factories.add(TreeTypeAdapter.newFactory(TypeToken.get(java.sql.Timestamp.class), dateTypeAdapter));
            factories.add(TreeTypeAdapter.newFactory(TypeToken.get(java.sql.Date.class), dateTypeAdapter));
        } 
		   
		// Options are read directly from the builder's fields, paired with the factory list
		// assembled above.
		gson = new Gson(builder.excluder, builder.fieldNamingPolicy, builder.instanceCreators, builder.serializeNulls, builder.complexMapKeySerialization, builder.generateNonExecutableJson, builder.escapeHtmlChars, builder.prettyPrinting, builder.serializeSpecialFloatingPointValues, builder.longSerializationPolicy, factories);
	}
	
	public static ImCommand newInstance(String data,int commandType){
		ImCommand instance = null;
		// Each case number equals the command id its subclass sends, e.g. 19 parses
		// GetUsersCommand, whose toMessage builds ImMessage(19, ...); types such as 5 or 13 fall
		// to default.
		switch(commandType){
		case 1:
			instance = gson.fromJson(data, LoginCommand.class);
			break;
		case 2:
			instance = gson.fromJson(data, LogoutCommand.class);
			break;
		case 3:
			instance = gson.fromJson(data, SingleMessageCommand.class);
			break;
		case 4:
			instance = gson.fromJson(data, GroupMessageCommand.class);
			break;
		case 8:
			instance = gson.fromJson(data, CreateGroupCommand.class);
			break;
		case 9:
			instance = gson.fromJson(data, ExitGroupCommand.class);
			break;
		case 10:
			instance = gson.fromJson(data, GroupMemberCommand.class);
			break;
		case 11:
			instance = gson.fromJson(data, RemoveMembersCommand.class);
			break;
		case 12:
			instance = gson.fromJson(data, UserInfoCommand.class);
			break;
		case 18:
			instance = gson.fromJson(data, UserIdListCommand.class);
			break;
		case 19:
			instance = gson.fromJson(data, GetUsersCommand.class);
			break;
		default:
			// Unknown types are only logged to standard output, so the caller gets null back and
			// must check for it.
			System.out.println(unknownTypePrefix + commandType);	
		}
		return instance;
	}
	
	public final ImPacket toPacket(String appkey) {
		// The stored timestamp field, not the current time, becomes the message's ts.
		ImMessage message = toMessage(timestamp, appkey); 
		return new ImPacket(requestId, message);
	}
	
	abstract ImMessage toMessage(long ts, String appkey);
	
}
