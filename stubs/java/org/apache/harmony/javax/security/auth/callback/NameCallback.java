// Stand-in for the harmony SASL API (org.apache.harmony.javax.security.auth.callback.NameCallback):
// asks the handler for the authentication name; it goes to the JDK's NameCallback it wraps.
package org.apache.harmony.javax.security.auth.callback;

public class NameCallback implements Callback {

	private final javax.security.auth.callback.NameCallback callback;

	public NameCallback(javax.security.auth.callback.NameCallback callback) {
		this.callback = callback;
	}

	public void setName(String name) {
		callback.setName(name);
	}
}
