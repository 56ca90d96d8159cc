/*
 * Callback that ImageSelectGroup.onClick calls with the list index and the clicked view, before
 * that view's image and tag change.
 */
package cn.cydador.cydador.util;

import android.widget.ImageView;

/**
 * 图片选择监听
 *
 * @ClassName: OnImageSelectListener
 */
public interface OnImageSelectListener {

    public void onSelected(int index, ImageView view);

    public void onDeselected(int index, ImageView view);
}
