/*
 * Creates a SASL client for the first mechanism in the caller's list that is PLAIN, DIGEST-MD5 or
 * EXTERNAL, and advertises exactly those three names; SaslClients checks the advertised names
 * before asking this factory for a client.
 */
package auth.sasl;

import com.sasl.client.mechanisms.DigestMd5Clients;
import com.sasl.client.mechanisms.ExternalClients;

import java.util.Map;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;
import org.apache.harmony.javax.security.sasl.SaslClient;
import org.apache.harmony.javax.security.sasl.SaslClientFactory;
import org.apache.qpid.management.common.sasl.PlainSaslClient;

public final class DefaultSaslClientFactory implements SaslClientFactory {

	public DefaultSaslClientFactory() {}

	public SaslClient createSaslClient(String mechanisms[], String authorizationId, String protocol, String serverName, Map<String,?> props, CallbackHandler cbh) {
        // Caller order wins: for {"CRAM-MD5", "DIGEST-MD5", "PLAIN"} the unknown name is skipped
        // and a DIGEST-MD5 client is returned; with no match the result is null.
        for(String mechanism : mechanisms) //只支持一个
            if ("PLAIN".equals(mechanism))
                return new PlainSaslClient(authorizationId, cbh);
            else if ("DIGEST-MD5".equals(mechanism))
                return DigestMd5Clients.create(authorizationId, protocol, serverName, props, cbh);
            else if ("EXTERNAL".equals(mechanism))
                return ExternalClients.create(authorizationId, protocol, serverName, props, cbh);
        return null;
    }

	public String[] getMechanismNames(Map<String,?> map) {
		return (new String[] {"PLAIN", "DIGEST-MD5", "EXTERNAL"});
	}
}
