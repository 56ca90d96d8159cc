// Part of the stand-ins for com.sasl.client.mechanisms and qpid's PlainSaslClient: a harmony
// SaslClient that hands the mechanism's work on to the JDK's javax.security.sasl, and asks the
// harmony CallbackHandler whatever the JDK's mechanism asks.
package com.sasl.client.mechanisms;

import java.util.Map;

import javax.security.sasl.Sasl;
import javax.security.sasl.SaslException;

import org.apache.harmony.javax.security.auth.callback.Callback;
import org.apache.harmony.javax.security.auth.callback.CallbackHandler;
import org.apache.harmony.javax.security.auth.callback.NameCallback;
import org.apache.harmony.javax.security.auth.callback.PasswordCallback;
import org.apache.harmony.javax.security.auth.callback.UnsupportedCallbackException;
import org.apache.harmony.javax.security.sasl.RealmCallback;
import org.apache.harmony.javax.security.sasl.SaslClient;

public class JdkSaslClient implements SaslClient {

	private final javax.security.sasl.SaslClient client;

	protected JdkSaslClient(String mechanism, String authorizationId, String protocol, String serverName, Map<String, ?> props, CallbackHandler cbh) {
		this(jdkClient(mechanism, authorizationId, protocol, serverName, props, cbh));
	}

	private JdkSaslClient(javax.security.sasl.SaslClient client) {
		this.client = client;
	}

	/** The client, or null when the JDK has no such mechanism for these props. */
	static SaslClient create(String mechanism, String authorizationId, String protocol, String serverName, Map<String, ?> props, CallbackHandler cbh) {
		javax.security.sasl.SaslClient client = jdkClient(mechanism, authorizationId, protocol, serverName, props, cbh);
		return client == null ? null : new JdkSaslClient(client);
	}

	private static javax.security.sasl.SaslClient jdkClient(String mechanism, String authorizationId, String protocol, String serverName, Map<String, ?> props, CallbackHandler cbh) {
		try {
			return Sasl.createSaslClient(new String[] {mechanism}, authorizationId, protocol, serverName, props,
					cbh == null ? null : callbacks -> handle(callbacks, cbh));
		} catch (SaslException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void handle(javax.security.auth.callback.Callback[] callbacks, CallbackHandler cbh)
			throws java.io.IOException, javax.security.auth.callback.UnsupportedCallbackException {
		Callback[] asked = new Callback[callbacks.length];
		for (int i = 0; i < callbacks.length; i++) {
			// Only name, password and realm callbacks reach the harmony handler, so the JDK's
			// DIGEST-MD5 RealmChoiceCallback, asked when a server lists several realms, fails as
			// unsupported here.
			if (callbacks[i] instanceof javax.security.auth.callback.NameCallback)
				asked[i] = new NameCallback((javax.security.auth.callback.NameCallback) callbacks[i]);
			else if (callbacks[i] instanceof javax.security.auth.callback.PasswordCallback)
				asked[i] = new PasswordCallback((javax.security.auth.callback.PasswordCallback) callbacks[i]);
			else if (callbacks[i] instanceof javax.security.sasl.RealmCallback)
				asked[i] = new RealmCallback((javax.security.sasl.RealmCallback) callbacks[i]);
			else
				throw new javax.security.auth.callback.UnsupportedCallbackException(callbacks[i]);
		}
		try {
			cbh.handle(asked);
		} catch (UnsupportedCallbackException e) {
			int i = java.util.Arrays.asList(asked).indexOf(e.getCallback());
			throw new javax.security.auth.callback.UnsupportedCallbackException(i < 0 ? null : callbacks[i]);
		}
	}

	@Override
	public String getMechanismName() {
		return client.getMechanismName();
	}

	@Override
	public boolean hasInitialResponse() {
		return client.hasInitialResponse();
	}

	@Override
	public byte[] evaluateChallenge(byte[] challenge) throws SaslException {
		return client.evaluateChallenge(challenge);
	}

	@Override
	public boolean isComplete() {
		return client.isComplete();
	}
}
