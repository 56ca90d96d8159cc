package auth.sasl;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;
import org.apache.harmony.javax.security.sasl.SaslClient;

/**
 * 实现了 javax.security.sasl.Sasl 类中的 createSaslClient() 方法
 */

public final class SaslClients {

    /**
     *
     * @param mechanisms the non-null list of mechanism names to try. Each is the IANA-registered name of a SASL mechanism. (e.g. "GSSAPI", "CRAM-MD5"). The order of the list indicates the preference order (highest first) of the mechanisms. 
     * @param authorizationId the possibly null protocol-dependent identification to be used for authorization. If null or empty, the server derives an authorization ID from the client's authentication credentials. When the SASL authentication completes successfully, the specified entity is granted access. 
     * @param protocol the non-null string name of the protocol for which the authentication is being performed (e.g. "ldap") 
     * @param serverName the non-null fully qualified host name of the server to authenticate to 
     * @param props the possibly null set of properties used to select the SASL mechanism and to configure the authentication exchange of the selected mechanism. See the Sasl class for a list of standard properties. Other, possibly mechanism-specific, properties can be included. Properties not relevant to the selected mechanism are ignored. 
     * @param cbh the possibly null callback handler to used by the SASL mechanisms to get further information from the application/library to complete the authentication. For example, a SASL mechanism might require the authentication ID, password and realm from the caller. The authentication ID is requested by using a NameCallback. The password is requested by using a PasswordCallback. The realm is requested by using a RealmChoiceCallback if there is a list of realms to choose from, and by using a RealmCallback if the realm must be entered. 
     * @return A possibly null SaslClient created using the parameters supplied. If null, cannot find a SaslClientFactory that will produce one. 
     */
	public static SaslClient createSaslClient(String mechanisms[], String authorizationId, String protocol, String serverName, Map<String,?> props, CallbackHandler cbh) {
		DefaultSaslClientFactory factory = null;
		String[] names;
		if(mechanisms == null)
			throw new NullPointerException("auth.33"); //$NON-NLS-1$
		boolean supported = false;
        Hashtable proxies = new Hashtable();
        proxies.put(new DefaultSaslClientFactory(), new Object());
		for(Enumeration<DefaultSaslClientFactory> en = proxies.keys(); en.hasMoreElements(); ) {
			factory = en.nextElement();
			names = factory.getMechanismNames(null);
			if(names == null)
				continue;
			for(int k = 0; k < names.length; k++) {
				for(int i = 0; i < mechanisms.length; i++) {
					if(!names[k].equals(mechanisms[i]))
						continue;
					supported = true;
					break;
				}
			}
			break;
        }
        if(supported)
            return factory.createSaslClient(mechanisms, authorizationId, protocol, serverName, props, cbh);
        return null;

	}
}
