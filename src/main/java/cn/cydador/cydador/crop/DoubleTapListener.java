/*
 * Callback that GestureHandler calls after each double tap, even when double-tap zoom is disabled.
 */
package cn.cydador.cydador.crop;

public interface DoubleTapListener {
	public void onDoubleTap();
}
