/*
 * Adds a pull-down refresh header to a ListView. A PullToRefreshListViewHeader is installed as the
 * first header row. While that row is on screen and the finger moves down, onTouchEvent grows it
 * by the finger distance divided by 1.8, and updateHeaderHeight moves its state from normal to
 * stretch to ready while fading and scaling its icon. On release, resetHeaderHeight either enters
 * refreshing and lets a Scroller settle the header at the stretch height, or scrolls it back to
 * zero, with computeScroll applying each step. The header reports state changes through
 * notifyStateChanged, which fires OnRefreshListener, and stopRefresh closes the header again.
 */
package cn.cydador.cydador.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Scroller;

import cn.cydador.cydador.widget.PullToRefreshListViewHeader.STATE;

/**
 * 自定义带下拉刷新功能的 ListView<br>
 *
 * 利用 {@link #getFirstVisiblePosition()} 和 {@link #getLastVisiblePosition()} 判断是否到达顶部和底部
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener, StateChangedListener {

    private static final String TAG = PullToRefreshListView.class.getSimpleName();
    // 实际的padding的距离与界面上偏移距离的比例
    private static final float OFFSET_RATIO = 1.8f;

    @SuppressWarnings("unused")
    private static final int PULL_LOAD_MORE_DELTA = 50;
    // 用于滑动监听
    private AbsListView.OnScrollListener mScrollListener;
    private OnRefreshListener mListViewListener;
    private int mTotalItemCount;

    // user's scroll choice
    private boolean mEnablePullRefresh;
    private boolean mEnablePullLoad;

    private boolean mPullLoading;
    private boolean mIsFooterReady = false;

    // 如果触摸屏幕
    private boolean isTouchingScreen;
    // 回弹效果
    private ScrollBack mScrollBack;
    public static final int SCROLL_DURATION = 500;
    private Scroller mScroller;

    private PullToRefreshListViewHeader mHeaderView;

    private float mLastY = -1; // save event y

    public PullToRefreshListView(Context context) {
        super(context);
        // Pull refresh starts enabled; with it false, updateHeaderHeight still resizes the header
        // but never changes its state.
        mEnablePullRefresh = true;
        isTouchingScreen = false;
        initWithContext(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEnablePullRefresh = true;
        isTouchingScreen = false;
        initWithContext(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mEnablePullRefresh = true;
        isTouchingScreen = false;
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        mScroller = new Scroller(context, new DecelerateInterpolator());
        // super is required here, because this class's own setOnScrollListener only stores the
        // caller's listener; the list always reports to this object, which records the item count
        // and forwards the events.
        super.setOnScrollListener(this);
        // init header view
        mHeaderView = new PullToRefreshListViewHeader(context);
        mHeaderView.setStateChangedListener(this);
        // As the first header, the pull header is adapter position 0, so getFirstVisiblePosition()
        // == 0 means it is at the top.
        addHeaderView(mHeaderView);

    }

    /**
     * Only a scroll listener that also implements PullToRefreshScrollListener hears about header
     * movement; a plain OnScrollListener is skipped.
     */
    private void invokeOnScrolling() {
        Log.i(TAG, "ACTION_MOVE invokeOnScrolling");
        if (mScrollListener instanceof PullToRefreshScrollListener) {
            ((PullToRefreshScrollListener) mScrollListener).onScrolling(this);
        }
    }

    /**
     * True only when the last adapter position is on screen and its row is fully visible. The
     * child index is that position minus the first visible position, and the row's visible rect
     * must be as tall as the row.
     */
    private boolean moveToLast() {
        int last = getLastVisiblePosition();
        if (last == getCount() - 1) {
            Rect globalVisibleRect = new Rect();
            View lastView = getChildAt(last - getFirstVisiblePosition());
            if (lastView.getGlobalVisibleRect(globalVisibleRect)) {
                if (lastView.getHeight() == globalVisibleRect.bottom - globalVisibleRect.top) {
                    return true;

                }
            }
        }

        return false;
    }

    /**
     * Decides where the header settles after the finger lifts or a refresh stops, then starts an
     * animated scroll there. Any header taller than the stretch height, in any state but end,
     * enters refreshing, which fires onRefresh before the scroll starts. With stretch height 300:
     * a release at 350 in stretch or ready goes to refreshing and scrolls from 350 to 300; a
     * release at 250 in stretch scrolls to 0; a refreshing header at or below 300 is left where it
     * is.
     */
    private void resetHeaderHeight() {
        int visibleHeight = mHeaderView.getVisibleHeight();
        if (visibleHeight == 0) {
            // not visible.
            return;
        }
        if (visibleHeight > mHeaderView.getStretchHeight() && mHeaderView.getCurrentState() != STATE.end) {
            mHeaderView.updateState(STATE.refreshing);
            Log.i(TAG, "PullToRefreshListViewHeader.STATE.refreshing");
        }
        // refreshing and header isn't shown fully. do nothing.
        if (mHeaderView.getCurrentState() == STATE.refreshing
                && visibleHeight <= mHeaderView.getStretchHeight()) {
            return;
        }
        // 设置回弹参数
        int finalHeight = 0; // default: scroll back to dismiss header.
        // is refreshing, just scroll back to show all the header.
        if ((mHeaderView.getCurrentState() == STATE.ready || mHeaderView.getCurrentState() == STATE.refreshing)
                && visibleHeight > mHeaderView.getStretchHeight()) {
            finalHeight = mHeaderView.getStretchHeight();
            Log.i(TAG, "getStretchHeight");
        }
        Log.i(TAG, "startScroll");
        // Tells computeScroll to feed the scroller's Y into the header height. The scroll runs
        // from the current visible height by the signed distance to finalHeight, so going from 350
        // to 300 is a delta of -50.
        mScrollBack = ScrollBack.header;
        // 开始回弹
        mScroller.startScroll(0, visibleHeight, 0, finalHeight - visibleHeight, SCROLL_DURATION);
        Log.i(TAG, "invalidate");
        invalidate();
    }

    /**
     * 顶部拉伸的透明度
     *
     * @param distance 距离
     */
    private void updateHeaderAlpha(float distance) {
        // 显示透明度的拉伸距离范围
        int alphaStart = (int) (mHeaderView.getStretchHeight() * 0.3F);
        int alphaEnd = (int) (mHeaderView.getStretchHeight() * 0.80F);
        int alphaInterval = (int) ((0.80F - 0.3F) * mHeaderView.getStretchHeight());
        float iconAlpha = 1.0F;
        // Icon alpha is 0 below 30% of the stretch height, 1 above 80%, and linear between. With
        // stretch height 300 the band is 90 to 240, so a distance of 165 gives (165 - 90) / 150 =
        // 0.5.
        if (distance < alphaStart) {
            iconAlpha = 0.0F;
        } else if (distance > alphaEnd) {
            iconAlpha = 1.0F;
        } else {
            iconAlpha = (distance - alphaStart) / alphaInterval;
        }
        mHeaderView.setIconAlpha(iconAlpha);
    }

    /**
     * 更新拉伸高度
     */
    private void updateHeaderHeight(float delta) {
        // 实际高度 = 偏移高度 + 现有高度
        int realHeight = (int) delta + mHeaderView.getVisibleHeight();
        // The int sum selects the int overload below instead of recursing into this float one; for
        // example, a visible height of 200 plus a delta of 50 sets 250.
        updateHeaderHeight(realHeight);
        updateHeaderAlpha(realHeight);
        updateHeaderScale(realHeight);
    }

    /**
     * 更新Header 高度
     */
    private void updateHeaderHeight(int height) {
        // Each call makes at most one transition, so a jump from normal past the ready height
        // reaches stretch now and ready on the next call; ready has no branch and stays ready
        // until release.
        if (mEnablePullRefresh) {
            // 下来的高度 > 回弹的距离
            if (mHeaderView.getCurrentState() == STATE.normal && height >= mHeaderView.getStretchHeight()) {
                mHeaderView.updateState(STATE.stretch);
                // header模块完全显示出来释放可以触发freshing
            } else if (mHeaderView.getCurrentState() == STATE.stretch && height >= mHeaderView.getReadyHeight()) {
                mHeaderView.updateState(STATE.ready);
                // 释放后未达到触发回滚动距离
            } else if (mHeaderView.getCurrentState() == STATE.stretch && height < mHeaderView.getStretchHeight()) {
                mHeaderView.updateState(STATE.normal);
                // 释放后取消，偏移高度未到达拉伸高度状态重置 for 接着下拉的需求
            } else if (mHeaderView.getCurrentState() == STATE.end && height < 2) {
                mHeaderView.updateState(STATE.normal);
            }
        }
        mHeaderView.setVisibleHeight(height);
    }

    /**
     * 更新logo 缩放大小
     *
     * @param distance 距离
     */
    private void updateHeaderScale(float distance) {
        // Icon scale is the height over the stretch height, clamped to 0.8..1.0: with stretch
        // height 300, a distance of 270 gives 0.9 and a distance of 150 gives 0.8.
        float iconRatio = distance / mHeaderView.getStretchHeight();
        float iconMin = 0.80F;
        float iconMax = 1.0F;
        float iconRealRatio = 0.0F;
        if (iconRatio < 0.80F) {
            iconRealRatio = iconMin;
        } else if (iconRatio > 1.0F) {
            iconRealRatio = iconMax;
        } else {
            iconRealRatio = iconRatio;
        }
        mHeaderView.setIconScale(iconRealRatio);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset turns false once the scroll ends, so the header changes only while a
        // scroll-back runs.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == ScrollBack.header) {
                updateHeaderHeight(mScroller.getCurrY());
                // Repeats the reset from end to normal, so it also happens when pull refresh is
                // disabled and updateHeaderHeight leaves the state alone.
                if (mScroller.getCurrY() < 2) {
                    if (mHeaderView.getCurrentState() == STATE.end) {
                        mHeaderView.updateState(STATE.normal);
                    }
                }
            }
            postInvalidate();
            invokeOnScrolling();
        }
        super.computeScroll();
    }

    /**
     * 状态切换到刷新中时触发刷新回调
     *
     * @param oldState 原状态
     * @param newState 新状态
     */
    @Override
    public void notifyStateChanged(STATE oldState, STATE newState) {
        if (oldState == newState) {
            return;
        }
        // Transitions out of end are ignored, so no path leaving end fires onRefresh.
        if (oldState == STATE.end) {
            return;
        }
        if (newState == STATE.refreshing) {
            if (mListViewListener != null) {
                mListViewListener.onRefresh();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mTotalItemCount = totalItemCount;

        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * 重置当前手指滑动到Y轴上的位置
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // A move that arrives with no recorded position, such as when the down event went
        // elsewhere, starts from its own Y, so its delta is 0.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                isTouchingScreen = true;
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = (ev.getRawY() - mLastY);
                Log.i(TAG, "ACTION_MOVE deltaY=" + deltaY);
                mLastY = ev.getRawY();
                Log.i(TAG, "ACTION_MOVE mLastY=" + mLastY);
                Log.i(TAG, "getLastVisiblePosition()=" + getLastVisiblePosition() + ",getCount" + "=" +
                        getCount() + ""
                        + "," + "getAdapter.getCount=" + (getAdapter() == null ? 0 : getAdapter()
                        .getCount()));
                // When the last row is on screen, downward moves go straight to ListView and never
                // grow the header; this includes a list short enough to fit entirely on screen.
                if (getLastVisiblePosition() >= getCount() - 1 && deltaY > 0) {
                    return super.onTouchEvent(ev);
                }

                // Grows the header only when its row is at the top, the container has a laid-out
                // height above zero, and the finger moves down. Each 1.8 px of finger travel adds
                // 1 px, so 90 px gives 50; upward moves never shrink the header here.
                if (getFirstVisiblePosition() == 0 && mHeaderView.getContainerHeight() > 0 && deltaY > 0) {
                    Log.i(TAG, "ACTION_MOVE updateHeaderHeight a");
                    updateHeaderHeight(deltaY / OFFSET_RATIO);
                    invokeOnScrolling();
                    Log.i(TAG, "ACTION_MOVE updateHeaderHeight b");
                }
                Log.i(TAG, "ACTION_MOVE");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1; // reset
                isTouchingScreen = false;
                // With the last row on screen the release skips resetHeaderHeight, so a header
                // that is already open stays at its current height.
                if (getLastVisiblePosition() >= getCount() - 1) {
                    return super.onTouchEvent(ev);
                }
                Log.i(TAG, "getFirstVisiblePosition()=" + getFirstVisiblePosition() + "," +
                        "mHeaderView.getVisibleHeight()=" + mHeaderView.getVisibleHeight());
                if (getFirstVisiblePosition() >= 0) {
                    Log.i(TAG, "ACTION_UP a");
                    resetHeaderHeight();
                    Log.i(TAG, "ACTION_UP b");
                }
                break;
        }
        Log.i(TAG, "ev.getAction()=" + ev.getAction());
        return super.onTouchEvent(ev);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // Stored rather than passed to super; onScroll and onScrollStateChanged forward to it, and
        // invokeOnScrolling checks it.
        mScrollListener = l;
    }

    public void setPullToRefreshListener(OnRefreshListener l) {
        mListViewListener = l;
    }

    /**
     * stop refresh, reset header view.
     */
    public void stopRefresh() {
        // Only a refreshing header is closed, and any other state makes this a no-op. Moving to
        // end hides every header image; with no finger down, resetHeaderHeight then scrolls the
        // header to 0, and otherwise the release does that.
        if (mHeaderView.getCurrentState() == STATE.refreshing) {
            mHeaderView.updateState(STATE.end);
            if (!isTouchingScreen) {
                resetHeaderHeight();
            }
        }

    }

    enum ScrollBack {
        header, footer
    }
}
