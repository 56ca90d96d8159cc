// Stand-in for com.sasl.client.mechanisms.DigestMd5Clients: a DIGEST-MD5 SaslClient (RFC 2831),
// handed on to the JDK's javax.security.sasl.
package com.sasl.client.mechanisms;

import java.util.Map;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;
import org.apache.harmony.javax.security.sasl.SaslClient;

public final class DigestMd5Clients {

	private DigestMd5Clients() {}

	public static SaslClient create(String authorizationId, String protocol, String serverName, Map<String, ?> props, CallbackHandler cbh) {
		return JdkSaslClient.create("DIGEST-MD5", authorizationId, protocol, serverName, props, cbh);
	}
}
