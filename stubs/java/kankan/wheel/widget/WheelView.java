// Stand-in for android-wheel's WheelView: a small working wheel. It shows its adapter's items
// around the current one (the current in the middle, under the foreground drawable), moves one
// item per item height that a finger drags, and tells its listeners of each change.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends LinearLayout {

    private WheelViewAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean drawShadows = true;
    private Drawable foreground;
    private final List<OnWheelChangedListener> listeners = new ArrayList<>();
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        currentItem = Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
        showItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** An index outside the adapter's items is ignored. */
    public void setCurrentItem(int index) {
        // android-wheel wraps an out-of-range index when the wheel is cyclic, but this stub has no
        // cyclic mode.
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        showItems();
        for (OnWheelChangedListener listener : listeners) {
            listener.onChanged(this, old, index);
        }
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        showItems();
    }

    public void setWheelForeground(int resource) {
        foreground = getResources().getDrawable(resource, getContext().getTheme());
        invalidate();
    }

    /** Shadows fade the items around the current one. */
    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        showItems();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    /** Rows beyond the first or last item keep their height but show nothing. */
    private void showItems() {
        removeAllViews();
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        for (int i = currentItem - visibleItems / 2; i <= currentItem + visibleItems / 2; i++) {
            int index = Math.max(0, Math.min(i, count - 1));
            View item = adapter.getItem(index, null, this);
            item.setVisibility(index == i ? VISIBLE : INVISIBLE);
            // android-wheel draws gradient shadows over the top and bottom of the wheel, while
            // this stub only halves the alpha of each non-current row.
            item.setAlpha(drawShadows && i != currentItem ? 0.5f : 1f);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (foreground != null && getChildCount() > 0) {
            View middle = getChildAt(getChildCount() / 2);
            foreground.setBounds(0, middle.getTop(), getWidth(), middle.getBottom());
            foreground.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int itemHeight = getChildCount() == 0 ? 0 : getChildAt(0).getHeight();
                // The wheel moves by whole items only, with no scrolling between items and no
                // fling after release, unlike android-wheel, which scrolls smoothly and then
                // settles on the nearest item.
                int steps = itemHeight == 0 ? 0 : (int) ((lastY - event.getY()) / itemHeight);
                if (steps != 0) {
                    lastY -= steps * itemHeight;
                    int last = adapter.getItemsCount() - 1;
                    setCurrentItem(Math.max(0, Math.min(currentItem + steps, last)));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
