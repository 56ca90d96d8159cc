// Stand-in for the harmony SASL API (org.apache.harmony.javax.security.auth.callback.CallbackHandler):
// the caller's side that answers a mechanism's callbacks (name, password, realm).
package org.apache.harmony.javax.security.auth.callback;

import java.io.IOException;

public interface CallbackHandler {

	void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException;
}
