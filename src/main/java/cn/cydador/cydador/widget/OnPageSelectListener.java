/*
 * Gate for tab clicks: returning true lets that position be selected.
 */
package cn.cydador.cydador.widget;

public interface OnPageSelectListener {
    boolean onPageSelect(int position);
}
