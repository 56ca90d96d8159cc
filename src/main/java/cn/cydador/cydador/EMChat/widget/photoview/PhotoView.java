package cn.cydador.cydador.EMChat.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image that can be dragged and pinched to zoom; it starts fitted to the view.
 */
public class PhotoView extends ImageView implements TransformListener {
	private final BaseDetector detector;
	private final Matrix matrix = new Matrix();

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new ScaleDragDetector(context);
		detector.listener = this;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
		// a tap still reaches the click listener
		return super.onTouchEvent(event);
	}

	/**
	 * Takes over the fitted matrix at the first gesture.
	 */
	private Matrix matrix() {
		// Until the first gesture the image keeps its fitted scale type. Copying the current image
		// matrix before switching to MATRIX keeps the picture where it is.
		if (getScaleType() != ScaleType.MATRIX) {
			matrix.set(getImageMatrix());
			setScaleType(ScaleType.MATRIX);
		}
		return matrix;
	}

	@Override
	public void onFling(float x, float y, float vX, float vY) {
		// the image stays where the drag left it
	}

	@Override
	public void onDrag(float dX, float dY) {
		matrix().postTranslate(dX, dY);
		// The matrix is set again after each change so the view redraws with the new transform.
		setImageMatrix(matrix);
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		matrix().postScale(scaleFactor, scaleFactor, focusX, focusY);
		setImageMatrix(matrix);
	}
}
