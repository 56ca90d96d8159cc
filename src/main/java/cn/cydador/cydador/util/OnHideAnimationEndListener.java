package cn.cydador.cydador.util;

/**
 * 动画结束回调
 *
 * @ClassName: OnHideAnimationEndListener
 */
public interface OnHideAnimationEndListener {
	/**
	 * 到达终止位置
	 */
	public void onHidden();
}
