// Stand-in for com.sasl.client.mechanisms.ExternalClients: an EXTERNAL SaslClient (RFC 4422),
// handed on to the JDK's javax.security.sasl.
package com.sasl.client.mechanisms;

import java.util.Map;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;
import org.apache.harmony.javax.security.sasl.SaslClient;

public final class ExternalClients {

	private ExternalClients() {}

	public static SaslClient create(String authorizationId, String protocol, String serverName, Map<String, ?> props, CallbackHandler cbh) {
		return JdkSaslClient.create("EXTERNAL", authorizationId, protocol, serverName, props, cbh);
	}
}
