/*
 * Pull-to-refresh header for PtrFrameLayout, built from three stacked image layers. While the user
 * pulls, onUIPositionChange fades and scales the bg layer from the current offset against the
 * header height. When a refresh begins bg is hidden and the loading and animation layers are
 * shown; completion and reset restore bg alone.
 */
package cn.cydador.cydador.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.cydador.cydador.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 自定义下拉刷新的页头
 */
public class CustomPtrHeader extends FrameLayout implements PtrUIHandler {
    private static final String TAG = CustomPtrHeader.class.getSimpleName();

    /**
     * bg is shown while pulling; bgLoading and bgAnim are visible only between refresh begin and
     * complete or reset.
     */
    private ImageView bg, bgLoading, bgAnim;

    public CustomPtrHeader(Context context) {
        super(context);
        init();
    }

    public CustomPtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomPtrHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomPtrHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.view_custom_ptr_header, this);
        bg = (ImageView) view.findViewById(R.id.header_bg);
        bgLoading = (ImageView) view.findViewById(R.id.header_bg_loading);
        bgAnim = (ImageView) view.findViewById(R.id.header_bg_anim);
    }

    /**
     * Alpha is 0 below 10% of the height, rises linearly to 1 at 90%, and stays 1 beyond; e.g.
     * height 200 gives startPx 20 and an interval of 160, so a position of 100 yields (100 - 20) /
     * 160 = 0.5.
     */
    private void updateHeaderAlpha(int currentPos, int height) {
        float invisibleRate = 0.1f;
        float visibleRate = 0.9f;
        float alphaInterval = visibleRate - invisibleRate;
        int alphaIntervalPx = (int) (height * alphaInterval);
        int startPx = (int) (height * invisibleRate);
        float alpha = 1;
        if (currentPos < startPx) {
            alpha = 0;
        } else if (currentPos <= (int) (height * visibleRate)) {
            // Multiplying the float alpha first keeps the division in floating point, so the ratio
            // is not truncated to 0.
            alpha = alpha * (currentPos - startPx) / alphaIntervalPx;
        }
        bg.setAlpha(alpha);
    }

    /**
     * Scale is the pull fraction clamped to the range 0.8 to 1; with height 200, a position of 100
     * gives 0.8, 180 gives 0.9, and 300 gives 1.
     */
    private void updateHeaderScale(int currentPos, int height) {
        float scaleParam = 0.8f;
        float percent = currentPos * 1.0f / height;
        float scale = 1f;
        if (percent < scaleParam) {
            scale = scaleParam;
        } else if (percent > 1){
            scale = 1;
        } else {
            scale = percent;
        }
        bg.setScaleX(scale);
        bg.setScaleY(scale);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        updateHeaderAlpha(ptrIndicator.getCurrentPosY(), ptrIndicator.getHeaderHeight());
        updateHeaderScale(ptrIndicator.getCurrentPosY(), ptrIndicator.getHeaderHeight());
        // Redraws the header after its alpha and scale are updated.
        invalidate();
    }

    /**
     * The pull-time look is kept unchanged until the refresh actually begins.
     */
    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        bg.setVisibility(GONE);
        bgLoading.setVisibility(VISIBLE);
        bgAnim.setVisibility(VISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        bg.setVisibility(VISIBLE);
        bgLoading.setVisibility(GONE);
        bgAnim.setVisibility(GONE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        bg.setVisibility(VISIBLE);
        bgLoading.setVisibility(GONE);
        bgAnim.setVisibility(GONE);
    }
}
