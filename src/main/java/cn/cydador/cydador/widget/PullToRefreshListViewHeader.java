/*
 * Hosts the pull header: a container inflated from a layout holds three images. The part shown is
 * set by giving the container a height and a negative top margin, not by shrinking it. updateState
 * keeps the current STATE, ignores repeats, and notifies the listener before switching which
 * images are visible. The stretch and ready heights stay 0 until HeaderLayoutListener measures
 * them after the first layout.
 */
package cn.cydador.cydador.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.cydador.cydador.R;

/**
 * 下拉Header 布局
 */
public class PullToRefreshListViewHeader extends FrameLayout {

    private static final String TAG = PullToRefreshListViewHeader.class.getSimpleName();
    /**
     * Pixels added to the stretch height to get the ready height.
     */
    static final int DISTANCE_BETWEEN_STRETCH_READY = 150;
    /**
     * Written by HeaderLayoutListener; 0 until the first layout completes.
     */
    int stretchHeight;
    // the read_ready height.
    int readyHeight;
    private STATE mState = STATE.normal;
    private StateChangedListener mStateChangedListener;
    /**
     * Package-private so HeaderLayoutListener can measure its parent.
     */
    ImageView bg;
    private ImageView bgLoading;
    private ImageView bgAnim;
    LinearLayout mContainer;

    public PullToRefreshListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public PullToRefreshListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void handleStateEnd() {
        bg.setVisibility(View.GONE);
        bgLoading.setVisibility(View.GONE);
        bgAnim.setVisibility(View.GONE);
    }

    /**
     * normal aligns the contents to the container's bottom and stretch aligns them to its top;
     * ready keeps whichever alignment was set last.
     */
    private void handleStateNormal() {
        bg.setVisibility(View.VISIBLE);
        bgLoading.setVisibility(View.GONE);
        bgAnim.setVisibility(View.GONE);
        mContainer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    }

    private void handleStateReady() {
        bg.setVisibility(View.VISIBLE);
        bgLoading.setVisibility(View.GONE);
        bgAnim.setVisibility(View.GONE);
    }

    private void handleStateRefreshing() {
        bg.setVisibility(View.GONE);
        bgLoading.setVisibility(View.VISIBLE);
        bgAnim.setVisibility(View.VISIBLE);
    }

    private void handleStateStretch() {
        bg.setVisibility(View.VISIBLE);
        bgLoading.setVisibility(View.GONE);
        bgAnim.setVisibility(View.GONE);
        mContainer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
    }

    private void initHeight() {
        ViewTreeObserver vto = mContainer.getViewTreeObserver();
        // The listener removes itself after one run, so the heights are measured once.
        vto.addOnGlobalLayoutListener(new HeaderLayoutListener(this));
    }

    private void initView(Context context) {

        // 初始情况，设置下拉刷新view高度为0
        mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_listview_header,
                null);
        bg = (ImageView) mContainer.findViewById(R.id.pull_to_refresh_listview_header_image);
        bgLoading = (ImageView) mContainer.findViewById(R.id.pull_to_refresh_listview_header_loading);
        bgAnim = (ImageView) mContainer.findViewById(R.id.loadingImage);
        // Inflated without a parent, so addView gives it the FrameLayout default params that
        // getVisibleHeight and setVisibleHeight cast to.
        addView(mContainer);
        initHeight();

    }

    public STATE getCurrentState() {
        return mState;
    }

    /**
     * 准备释放刷新的高度
     */
    public int getReadyHeight() {
        return readyHeight;
    }

    /**
     * 拉伸高度
     */
    public int getStretchHeight() {
        return stretchHeight;
    }

    /**
     * 获取当前Header高度
     */
    public int getVisibleHeight() {
        // Visible height is the height plus the negative top margin: a height of 300 with a margin
        // of -180 shows 120.
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        return lp.height + lp.topMargin;
    }

    /**
     * 容器高度
     */
    public int getContainerHeight() {
        // This is the laid-out height, not the shown part; it differs from getVisibleHeight while the
        // margin is negative.
        return mContainer.getHeight();
    }

    /**
     * 设置透明度
     */
    public void setIconAlpha(float value) {
        // Alpha and scale affect only bg, not the loading images.
        bg.setAlpha(value);
    }

    /**
     * 设置缩放
     */
    public void setIconScale(float value) {
        bg.setScaleX(value);
        bg.setScaleY(value);
    }

    public void setStateChangedListener(StateChangedListener l) {
        mStateChangedListener = l;
    }

    /**
     * Below the stretch height the container keeps the full stretch height and slides up; above
     * it, the container grows with no margin. With stretch height 300: -20 gives a margin of -300
     * (hidden), 120 gives a margin of -180, and 400 gives a height of 400 and a margin of 0.
     */
    public void setVisibleHeight(int height) {
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        if (height < 0) {
            // 矫正高度
            lp.height = stretchHeight;
            lp.topMargin = -stretchHeight;
        } else if (height < stretchHeight) {
            lp.height = stretchHeight;
            lp.topMargin = height - stretchHeight;
        } else {
            lp.height = height;
            lp.topMargin = 0;
        }
        mContainer.setLayoutParams(lp);
    }

    public void updateState(STATE state) {
        // Repeated states return early, so neither the listener nor the views see them.
        if (state == mState) return;
        final STATE oldState = mState;
        mState = state;
        // The listener runs before the images change, so a refresh callback fires while the
        // previous state's images are still set.
        if (mStateChangedListener != null) {
            mStateChangedListener.notifyStateChanged(oldState, mState);
        }

        switch (mState) {
            // init
            case normal:
                handleStateNormal();
                Log.i(TAG, "handleStateNormal");
                break;
            // 拉伸
            case stretch:
                handleStateStretch();
                Log.i(TAG, "handleStateStretch");
                break;
            // 从拉伸切换到将要释放
            case ready:
                handleStateReady();
                Log.i(TAG, "handleStateReady");
                break;
            // 释放中
            case refreshing:
                handleStateRefreshing();
                Log.i(TAG, "handleStateRefreshing");
                break;
            case end:
                handleStateEnd();
                Log.i(TAG, "handleStateEnd");
                break;
        }
    }

    /**
     * Pull order is normal, stretch, ready, refreshing, end; end returns to normal once the header
     * is under 2 px.
     */
    public enum STATE {

        // 初始化
        normal,

        // 拉伸
        stretch,

        // 准备释放
        ready,

        // loading
        refreshing,

        // loading end
        end
    }
}
