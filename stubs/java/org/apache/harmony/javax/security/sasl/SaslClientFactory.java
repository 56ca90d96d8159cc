// Stand-in for the harmony SASL API (org.apache.harmony.javax.security.sasl.SaslClientFactory):
// makes a SaslClient for one of the mechanisms it names.
package org.apache.harmony.javax.security.sasl;

import java.util.Map;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;

public interface SaslClientFactory {

	SaslClient createSaslClient(String[] mechanisms, String authorizationId, String protocol, String serverName, Map<String, ?> props, CallbackHandler cbh);

	String[] getMechanismNames(Map<String, ?> props);
}
