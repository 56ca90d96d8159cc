/*
 * Backs a RecyclerView grid of local image files in which position 0 always shows an add-photo
 * icon and every other position loads the file path stored at that index. The constructor computes
 * one square cell size from the screen width and a grid padding. Both the cell layout params and
 * the Picasso load options use that size, so the views and the decoded bitmaps match. append adds
 * paths and refresh replaces them. Each bound cell gets an ImageItemClickListener that holds this
 * adapter and the cell's position.
 */
package cn.cydador.cydador.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.cydador.cydador.R;

import com.cybevel.lib.util.ImageLoadUtil;
import com.cybevel.lib.util.ImageOptions;
import com.cybevel.lib.util.ScreenUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder>{
	private static final String TAG = ImageAdapter.class.getSimpleName();
	public static final int TYPE_CAMERA = 1;
    public static final int TYPE_NORMAL = 2;
	private Context context;
	ImageListener listener;
	private List<String> list = new ArrayList<String>();
	private ImageLoadUtil imageLoadUtil;
	private ImageOptions outOptions;

	public  ImageAdapter(Context context) {
		this.context = context;
		int width = ScreenUtil.getScreenWidth(context);
		float padding = context.getResources().getDimension(R.dimen.image_grid_padding);
		// three square cells per row
		int imagePixel = width/3 - (int)padding*2;
		imageLoadUtil = ImageLoadUtil.getInstance();
		outOptions = new ImageOptions(imagePixel, imagePixel);
		outOptions.imageType = ImageLoadUtil.ImageType.CENTER_CROP;
	}

	public void append(List<String> list) {
		if(list!=null && !list.isEmpty()) {
			this.list.addAll(list);
			notifyDataSetChanged();
		}
	}

	public String getItem(int position) {
		return list.get(position);
	}

	public int getItemCount() {
		return list.size();
	}

	@Override
	public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// The view is inflated without a parent, so the image view's size is set explicitly to the
		// cell size below.
		View rootView = View.inflate(viewGroup.getContext(), R.layout.layout_image_view, null);
		ImageViewHolder holder = new ImageViewHolder(rootView);
		holder.imageView = (ImageView) rootView.findViewById(R.id.imageView);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(outOptions.width, outOptions.height);
		holder.imageView.setLayoutParams(lp);
		return holder;
	}

	@Override
	public void onBindViewHolder(ImageViewHolder viewHolder, final int position) {
		// A new listener is created on every bind so that it carries the position this view now
		// shows.
		viewHolder.imageView.setOnClickListener(new ImageItemClickListener(this,position));
		if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.imageView.setImageResource(R.drawable.icon_add_photo);
        } else {
        	// The entry at list index 0 is never loaded as an image, because that position takes
        	// the camera branch above.
        	String path = getItem(position);
        	Uri uri = Uri.fromFile(new File(path));
        	imageLoadUtil.applyOptions(
        			Picasso.with(viewHolder.imageView.getContext()).load(uri), 
        			outOptions, viewHolder.imageView);
        }
	}

    public void refresh(List<String> list) {
        // A fresh list is allocated and filled, so the caller's list is copied rather than kept. A
        // null or empty argument leaves the grid empty but still notifies, whereas append ignores
        // such input and does not notify.
        this.list = new ArrayList<String>();
        if(list != null && !list.isEmpty()) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? TYPE_CAMERA : TYPE_NORMAL;
	}

	public void setListener(ImageListener listener) {
		this.listener = listener;
	}
}
