// Stand-in for qpid's org.apache.qpid.management.common.sasl.PlainSaslClient: a PLAIN SaslClient
// (RFC 4616), handed on to the JDK's javax.security.sasl.
package org.apache.qpid.management.common.sasl;

import com.sasl.client.mechanisms.JdkSaslClient;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;

public class PlainSaslClient extends JdkSaslClient {

	public PlainSaslClient(String authorizationId, CallbackHandler cbh) {
		super("PLAIN", authorizationId, "", "", null, cbh);
	}
}
