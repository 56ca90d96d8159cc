// Stand-in for the harmony SASL API (org.apache.harmony.javax.security.sasl.SaslClient):
// the client side of a SASL exchange.
package org.apache.harmony.javax.security.sasl;

import javax.security.sasl.SaslException;

public interface SaslClient {

	String getMechanismName();

	boolean hasInitialResponse();

	byte[] evaluateChallenge(byte[] challenge) throws SaslException;

	boolean isComplete();
}
