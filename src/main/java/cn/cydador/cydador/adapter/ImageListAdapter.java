/*
 * Pager adapter over a list of image URLs that builds one ImageView page per position. Each page
 * is inflated from a layout and its image is loaded with the app's default image options. When a
 * callback was supplied, the page also gets an ImageClickListener that reports its position back
 * to that callback.
 */
package cn.cydador.cydador.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.util.AppUtils;

import com.cybevel.lib.adapter.BasePagerAdapter;
import com.cybevel.lib.util.ImageLoadUtil;

import java.util.List;

public final class ImageListAdapter extends BasePagerAdapter<String> {

	private ImageLoadUtil imageLoader;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Package-visible so ImageClickListener can reach it; when null, pages get no click listener,
	 * so the callback is never called.
	 */
	OnItemClickCallback listener;

	public ImageListAdapter(Context context, List<String> data,
			OnItemClickCallback listener) {
		super(data);

		this.context = context;
		this.listener = listener;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = ImageLoadUtil.getInstance();
	}

	@Override
	public final View createView(final int position) {
		String url = getItem(position);
		ImageView imageView = (ImageView) inflater.inflate(
				R.layout.item_detail_card, null);

		if (listener != null)
			imageView.setOnClickListener(new ImageClickListener(this, position));

		imageLoader.displayImage(imageView, url, AppUtils.defaultImageOptions);

		return imageView;
	}

}
