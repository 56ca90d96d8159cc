// Stand-in for the harmony SASL API (org.apache.harmony.javax.security.sasl.RealmCallback):
// asks the handler for the realm; what it sets goes to the JDK's RealmCallback it wraps.
package org.apache.harmony.javax.security.sasl;

import org.apache.harmony.javax.security.auth.callback.Callback;

public class RealmCallback implements Callback {

	private final javax.security.sasl.RealmCallback callback;

	public RealmCallback(javax.security.sasl.RealmCallback callback) {
		this.callback = callback;
	}

	public String getDefaultText() {
		return callback.getDefaultText();
	}

	public void setText(String text) {
		callback.setText(text);
	}
}
