package cn.cydador.cydador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.lib.adapter.SimpleViewHolder;

/**
 * Holder for a folder row: its name, image count and cover.
 */
final class FolderHolder extends SimpleViewHolder {

	TextView nameText;
	TextView countText;
	ImageView coverImage;

	/**
	 * The fields are not set here and start null.
	 */
	FolderHolder(View view) {
		super(view);
	}

}
