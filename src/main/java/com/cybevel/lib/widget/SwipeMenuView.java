/*
 * Builds a horizontal strip with one clickable, centred container per menu item, in list order,
 * each holding the item's icon and title where present. Each container's id is its index, so
 * onClick reports the tapped index, together with the row position set through setPosition, to the
 * registered listener.
 */
package com.cybevel.lib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.List;

/**
 * 侧滑菜单
 * 
 */
public class SwipeMenuView extends LinearLayout implements View.OnClickListener {

	private SwipeMenu menu;
	private OnMenuItemClickListener onMenuItemClickListener;
	// 所在View的position位置
	private int position;

	public SwipeMenuView(Context context, SwipeMenu menu) {
		super(context);
		this.menu = menu;
		createMenu(menu);
	}

	/**
	 * 添加一个菜单项
	 * 
	 * @param item
	 * @param id
	 */
	private void addItem(SwipeMenuItem item, int id) {
		// Width comes from the item and height fills the strip; the icon is added before the
		// title, so the title sits below it in the vertical container.
		LayoutParams params = new LayoutParams(item.width,
				LayoutParams.MATCH_PARENT);
		LinearLayout parent = new LinearLayout(getContext());
		parent.setId(id);
		parent.setGravity(Gravity.CENTER);
		parent.setOrientation(LinearLayout.VERTICAL);
		parent.setLayoutParams(params);
		parent.setBackgroundDrawable(item.background);
		parent.setOnClickListener(this);
		addView(parent);

		if (item.icon != null) {
			parent.addView(createIcon(item));
		}
		if (!TextUtils.isEmpty(item.title)) {
			parent.addView(createTitle(item));
		}
	}

	/**
	 * 创建菜单上的{@link ImageView}
	 * 
	 * @param item
	 * @return
	 */
	private ImageView createIcon(SwipeMenuItem item) {
		ImageView iv = new ImageView(getContext());
		iv.setImageDrawable(item.icon);
		return iv;
	}

	/**
	 * 创建具体的菜单
	 * 
	 * @param menu
	 */
	private void createMenu(SwipeMenu menu) {
		List<SwipeMenuItem> items = menu.menuItems;
		// Ids run 0, 1, 2 in list order, and onClick turns the tapped container's id back into the
		// item index.
		int id = 0;
		for (SwipeMenuItem item : items) {
			addItem(item, id);
			id++;
		}
	}

	/**
	 * 创建菜单上的{@link TextView}
	 * 
	 * @param item
	 * @return
	 */
	private TextView createTitle(SwipeMenuItem item) {
		TextView tv = new TextView(getContext());
		tv.setText(item.title);
		tv.setGravity(Gravity.CENTER);
		// This overload reads the size in scaled pixels (sp).
		tv.setTextSize(item.titleSize);
		tv.setTextColor(item.titleColor);
		return tv;
	}

	@Override
	public void onClick(View v) {
		// With no listener a tap is dropped. Example: tapping the third container in the row at
		// position 5 calls menuItemClick(5, 2).
		if (onMenuItemClickListener != null) {
			onMenuItemClickListener.menuItemClick(position, v.getId());
		}
	}

	public void setOnMenuItemClickListener(
			OnMenuItemClickListener onMenuItemClickListener) {
		this.onMenuItemClickListener = onMenuItemClickListener;
	}

	/**
	 * 获取此View所在的position位置
	 * 
	 * @return 所在的position位置
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * 设置此View所在的position位置
	 * 
	 * @param position
	 */
	public void setPosition(int position) {
		this.position = position;
	}
}
