package cn.cydador.cydador.widget;

/**
 * 当用户松开手，显示loading动画后回调 <br>
 */
public interface OnRefreshListener {
    /**
     * 触发刷新动作
     */
    void onRefresh();
}
