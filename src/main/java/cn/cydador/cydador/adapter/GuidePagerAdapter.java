/*
 * Feeds a pager with guide images, one drawable resource id per page, using the list handed to
 * BasePagerAdapter.
 */
package cn.cydador.cydador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cybevel.lib.adapter.BasePagerAdapter;

import java.util.List;

/**
 * Pager adapter that shows one guide image resource per page, filling the page.
 */
public final class GuidePagerAdapter extends BasePagerAdapter<Integer> {

	private Context context;

	public GuidePagerAdapter(Context context, List<Integer> resIds) {
		super(resIds);
		this.context = context;
	}

	@Override
	public final View createView(int position) {
		ImageView imageView = new ImageView(context);
		// MATCH_PARENT on both sides plus CENTER_CROP fills the whole page while keeping the
		// image's proportions, cutting off whatever overflows.
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// getItem(position) must be a valid drawable id.
		imageView.setImageResource(getItem(position));
		return imageView;
	}
}
