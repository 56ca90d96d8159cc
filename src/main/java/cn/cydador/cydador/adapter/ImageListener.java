package cn.cydador.cydador.adapter;

/**
 * Called with the position of the clicked grid cell.
 */
public interface ImageListener {

	/**
	 * position is the index the clicked cell's listener was created with.
	 */
	void onImageItemClick(int position);

}
