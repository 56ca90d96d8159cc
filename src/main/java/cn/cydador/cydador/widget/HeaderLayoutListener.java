/*
 * Measures the pull header once, after its first layout. The height of bg's parent becomes the
 * stretch height, and the container is pushed up by that much to hide it. The ready height is set
 * 150 above the stretch height, and the listener then unregisters itself.
 */
package cn.cydador.cydador.widget;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

final class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PullToRefreshListViewHeader header;

    HeaderLayoutListener(PullToRefreshListViewHeader header) {
        this.header = header;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onGlobalLayout() {
        header.stretchHeight = ((View) header.bg.getParent()).getHeight();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) header.mContainer.getLayoutParams();
        lp.topMargin = -header.stretchHeight;
        header.mContainer.setLayoutParams(lp);
        // 拉伸高度与准备释放高度之间相差 150
        header.readyHeight = header.stretchHeight + PullToRefreshListViewHeader.DISTANCE_BETWEEN_STRETCH_READY;

        // removeOnGlobalLayoutListener exists only from API 16; older releases offer just the
        // deprecated name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            header.mContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            header.mContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
