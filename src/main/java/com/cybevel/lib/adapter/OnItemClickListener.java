package com.cybevel.lib.adapter;

import android.view.View;

/** 为列表项提供点击事件 */
public interface OnItemClickListener
{
	/**
	 * @param view 列表项视图
	 * @param position 列表项位置
	 * @param id 列表项ID
	 */
	public void onItemClick(View view, int position, long id);
}
