// Stand-in for the harmony SASL API (org.apache.harmony.javax.security.auth.callback.PasswordCallback):
// asks the handler for the password; it goes to the JDK's PasswordCallback it wraps.
package org.apache.harmony.javax.security.auth.callback;

public class PasswordCallback implements Callback {

	private final javax.security.auth.callback.PasswordCallback callback;

	public PasswordCallback(javax.security.auth.callback.PasswordCallback callback) {
		this.callback = callback;
	}

	public void setPassword(char[] password) {
		callback.setPassword(password);
	}
}
