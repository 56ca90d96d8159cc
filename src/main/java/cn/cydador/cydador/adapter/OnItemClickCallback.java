/*
 * Callback that receives the position of a clicked item.
 */
package cn.cydador.cydador.adapter;

public interface OnItemClickCallback {

    void onItemClick(int position);

}
