package cn.cydador.cydador.crop;

/**
 * Receives the changed flag and the new bounds after a layout pass.
 */
public interface LayoutChangeListener {
	public void onLayoutChanged(boolean changed, int left, int top, int right, int bottom);
}
