/*
 * Builds a screen-wide dialog anchored to the bottom that lists items as tappable text rows under
 * an optional title, with an ok view. create inflates the layout and hides the title and its
 * divider when title is empty. It then adds one TextView per item, with a one-pixel gray line
 * between rows. Tapping a row dismisses the dialog and reports the row's index to listener, while
 * the ok view only dismisses. items must be set before create is called.
 */
package com.cybevel.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.lib.ColorIds;
import com.cybevel.lib.DimenIds;
import com.cybevel.lib.DrawableIds;
import com.cybevel.lib.LayoutIds;
import com.cybevel.lib.StyleIds;
import com.cybevel.lib.ViewIds;
import com.cybevel.lib.util.ScreenUtil;

/**
 * 对话框
 * 
 */
public final class DialogBuilder {
	private Context context;
	public String[] items;
	public DialogInterface.OnClickListener listener;
	private String title;

	public DialogBuilder(Context context) {
		this.context = context;
	}

	public final Dialog create() {
		Dialog dialog = new Dialog(context, StyleIds.MenuDialogStyle);
		View v = LayoutInflater.from(context).inflate(LayoutIds.dialog_radio,
				null);
		dialog.setContentView(v);

		TextView titleTv = ((TextView) v.findViewById(ViewIds.title));
		View titleDivider = v.findViewById(ViewIds.title_divider);
		if (TextUtils.isEmpty(title)) {
			titleTv.setVisibility(View.GONE);
			titleDivider.setVisibility(View.GONE);
		} else {
			titleTv.setText(title);
		}
		LinearLayout dialogLayout = ((LinearLayout) v
				.findViewById(ViewIds.dialogLayout));
		// Clears any children already in the inflated container, so only the generated rows
		// remain.
		dialogLayout.removeAllViews();
		int i = 0;
		while (i < items.length) {
			LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			itemLp.rightMargin = 1;
			TextView item = new TextView(context);
			item.setLayoutParams(itemLp);
			item.setTextSize(18.0f);
			item.setText(items[i]);
			item.setTextColor(context.getResources().getColor(
					ColorIds.dialogTxtColor));
			int padding = context.getResources().getDimensionPixelSize(
					DimenIds.padding10);
			item.setPadding(padding, padding, padding, padding);
			item.setSingleLine(true);
			item.setGravity(Gravity.CENTER);

			// The background depends on position: without a title the first row gets top2, middle
			// rows get center, the last of several rows gets bottom2, and a single row gets bottom
			// even when there is no title.
			if (i != items.length - 1) {
				if (TextUtils.isEmpty(title) && i == 0) {
					item.setBackgroundResource(DrawableIds.menudialog_top2_selector);
				} else {
					item.setBackgroundResource(DrawableIds.menudialog_center_selector);
				}

			} else {
				if (items.length == 1) {
					item.setBackgroundResource(DrawableIds.menudialog_bottom_selector);
				} else {
					item.setBackgroundResource(DrawableIds.menudialog_bottom2_selector);
				}
			}
			// Each row's listener carries its own index i, so listener.onClick receives 0 for the
			// first item.
			item.setOnClickListener(new RadioItemClickListener(this, dialog, i));
			dialogLayout.addView(item);

			// Lines go only between rows, so n items get n-1 lines.
			if (i != items.length - 1) {
				TextView line = new TextView(context);
				line.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 1));
				line.setBackgroundResource(android.R.color.darker_gray);
				dialogLayout.addView(line);
			}

			i++;
		}

		View ok = v.findViewById(ViewIds.ok);
		ok.setOnClickListener(new DialogDismissListener(this, dialog));

		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Stretches the dialog to the full screen width and pins it to the bottom edge.
		params.width = ScreenUtil.getScreenWidth(context);
		window.setGravity(Gravity.BOTTOM);

		return dialog;
	}

}
