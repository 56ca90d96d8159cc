package com.cybevel.lib.adapter;

import android.view.View;

/** 为列表项提供长点击事件 */
public interface OnItemLongClickListener
{
	/**
	 * @param view 列表项视图
	 * @param position 列表项位置
	 * @param id 列表项ID
	 * @return 事件是否已被消费
	 */
	public boolean onItemLongClick(View view, int position, long id);
}
