/*
 * Callback for chat login outcomes: onSuccess, or onFailure with a message.
 */
package cn.cydador.cydador.api;

public interface LoginListener {
	void onSuccess();
	void onFailure(String errorInfo);
}
