// Stand-in for the harmony SASL API (org.apache.harmony.javax.security.auth.callback.Callback):
// something a CallbackHandler is asked to answer.
package org.apache.harmony.javax.security.auth.callback;

public interface Callback {
}
