/*
 * Callback that GestureHandler calls on each confirmed single tap, before the view handles the
 * tap.
 */
package cn.cydador.cydador.crop;

public interface SingleTapListener {
	public void onSingleTap();
}
