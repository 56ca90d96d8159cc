/*
 * Callback that receives a drawable once it has been loaded.
 */
package cn.cydador.cydador.crop;

import android.graphics.drawable.Drawable;

public interface DrawableListener {
	public void onDrawableLoaded(Drawable drawable);
}
