package cn.cydador.cydador.EMChat.widget.photoview;

/**
 * Receives gestures from the drag detectors. Fling velocities are in pixels per second and
 * reversed in sign. Drag deltas are in pixels since the last reported position.
 */
public interface TransformListener {
	/**
	 * Callback for when the user flung after dragging.
	 * 
	 * @param x
	 *            - the last X co-ordinate of the drag
	 * @param y
	 *            - the last Y co-ordinate of the drag
	 * @param vX
	 *            - velocity along the X
	 * @param vY
	 *            - velocity along the Y
	 */
	public void onFling(final float x, final float y, final float vX, final float vY);

	/**
	 * Callback for when the user dragged
	 * 
	 * @param dX
	 *            - distance moved along the X since the last event
	 * @param dY
	 *            - distance moved along the Y since the last event
	 */
	public void onDrag(final float dX, final float dY);

	/**
	 * Callback for when the user pinched to zoom
	 * 
	 * @param scaleFactor
	 *            - the scale factor. 1.0f is no scale
	 * @param focusX
	 *            - the x focal point of the scale
	 * @param focusY
	 *            - the y focal point of the scale
	 */
	public void onScale(final float scaleFactor, final float focusX, final float focusY);
}
