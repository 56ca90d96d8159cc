// Stand-in for the harmony SASL API (org.apache.harmony.javax.security.auth.callback.UnsupportedCallbackException):
// a handler's answer to a callback it does not know.
package org.apache.harmony.javax.security.auth.callback;

public class UnsupportedCallbackException extends Exception {

	private final Callback callback;

	public UnsupportedCallbackException(Callback callback) {
		this.callback = callback;
	}

	public Callback getCallback() {
		return callback;
	}
}
