/*
 * Checks that SaslClients.createSaslClient picks a mechanism from the caller's list and builds a
 * client for it, with one callback handler that answers as alice. PLAIN and EXTERNAL responses are
 * compared byte for byte. DIGEST-MD5 is run against the JDK's own server. A list of only GSSAPI
 * and CRAM-MD5 gives null, and a null list throws.
 */
package auth.sasl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import javax.security.auth.callback.Callback;
import javax.security.sasl.AuthorizeCallback;
import javax.security.sasl.Sasl;
import javax.security.sasl.SaslServer;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;
import org.apache.harmony.javax.security.auth.callback.NameCallback;
import org.apache.harmony.javax.security.auth.callback.PasswordCallback;
import org.apache.harmony.javax.security.sasl.RealmCallback;
import org.apache.harmony.javax.security.sasl.SaslClient;
import org.junit.Test;

public class SaslClientsTest {

	/** Gives alice/secret and takes the realm the server offers. */
	private static final CallbackHandler ALICE = callbacks -> {
		// The client side takes the harmony callback types, hence the full name here; the imported
		// javax Callback serves the JDK server in the DIGEST-MD5 test.
		for (org.apache.harmony.javax.security.auth.callback.Callback callback : callbacks)
			if (callback instanceof NameCallback)
				((NameCallback) callback).setName("alice");
			else if (callback instanceof PasswordCallback)
				((PasswordCallback) callback).setPassword("secret".toCharArray());
			else if (callback instanceof RealmCallback)
				((RealmCallback) callback).setText(((RealmCallback) callback).getDefaultText());
	};

	private static SaslClient client(String authorizationId, String... mechanisms) {
		return SaslClients.createSaslClient(mechanisms, authorizationId, "xmpp", "example.com", null, ALICE);
	}

	@Test
	public void plainSendsAuthzidNameAndPassword() throws Exception {
		// GSSAPI is passed over, and PLAIN, listed ahead of EXTERNAL, is the one chosen.
		SaslClient client = client("admin", "GSSAPI", "PLAIN", "EXTERNAL");
		assertEquals("PLAIN", client.getMechanismName());
		assertTrue(client.hasInitialResponse());
		// The PLAIN message is authorization id, NUL, user name, NUL, password: admin, alice and
		// secret here.
		assertArrayEquals("admin\0alice\0secret".getBytes(StandardCharsets.UTF_8), client.evaluateChallenge(new byte[0]));
	}

	@Test
	public void digestMd5AnswersTheJdkServer() throws Exception {
		SaslServer server = Sasl.createSaslServer("DIGEST-MD5", "xmpp", "example.com", null, callbacks -> {
			for (Callback callback : callbacks)
				if (callback instanceof javax.security.auth.callback.PasswordCallback)
					((javax.security.auth.callback.PasswordCallback) callback).setPassword("secret".toCharArray());
				else if (callback instanceof AuthorizeCallback)
					((AuthorizeCallback) callback).setAuthorized(true);
		});
		SaslClient client = client(null, "DIGEST-MD5");
		// Three steps: the server's first challenge from an empty response, the client's answer to
		// it, and the server's check of that answer, which returns rspauth for the client to
		// verify.
		byte[] rspauth = server.evaluateResponse(client.evaluateChallenge(server.evaluateResponse(new byte[0])));
		assertTrue(server.isComplete());
		// With no authorization id given, the server takes the authenticated name alice as the
		// authorization id.
		assertEquals("alice", server.getAuthorizationID());
		client.evaluateChallenge(rspauth);
		assertTrue(client.isComplete());
	}

	@Test
	public void externalSendsTheAuthorizationId() throws Exception {
		SaslClient client = client("alice@example.com", "EXTERNAL");
		assertEquals("EXTERNAL", client.getMechanismName());
		assertArrayEquals("alice@example.com".getBytes(StandardCharsets.UTF_8), client.evaluateChallenge(new byte[0]));
	}

	@Test(expected = NullPointerException.class)
	public void nullListThrows() {
		client("alice", (String[]) null);
	}

	@Test
	public void unknownMechanismGivesNull() {
		assertNull(client("alice", "GSSAPI", "CRAM-MD5"));
	}
}
