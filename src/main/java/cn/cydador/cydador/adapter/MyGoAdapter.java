/*
 * Binds each Go record to a row_go row showing content, title, a relative time and an image.
 * onCreateViewHolder looks up the four views once per row, and onBindViewHolder refills them on
 * every bind.
 */
package cn.cydador.cydador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.bean.Go;
import cn.cydador.cydador.util.AppUtils;

import com.cybevel.lib.adapter.BaseListAdapter;
import com.cybevel.lib.util.ImageLoadUtil;

public class MyGoAdapter extends BaseListAdapter<Go, GoViewHolder> {

	public MyGoAdapter(Context context) {
		super(context);
	}

	/**
	 * Long.valueOf throws NumberFormatException unless went_time is a decimal number. For example,
	 * 1500000000 seconds becomes 1500000000000 ms before it is formatted as a relative time.
	 */
	@Override
	protected void onBindViewHolder(int position, Go item, GoViewHolder holder) {
		holder.contentText.setText(item.getContent());
		holder.titleText.setText(item.getTitle());
		// went_time is in seconds
		holder.timeText.setText(AppUtils.formatRelativeTime(
				Long.valueOf(item.getWent_time())*1000));
		
		ImageLoadUtil.getInstance().displayImage(holder.imageView, item.getImg(), null);
	}

	@Override
	protected GoViewHolder onCreateViewHolder(int position, ViewGroup parent, int viewType) {
		View v = inflater.inflate(R.layout.row_go, null);
		GoViewHolder holder = new GoViewHolder(v);
		holder.contentText = (TextView) v.findViewById(R.id.contentText);
		holder.titleText = (TextView) v.findViewById(R.id.titleText);
		holder.timeText = (TextView) v.findViewById(R.id.timeText);
		holder.imageView = (ImageView) v.findViewById(R.id.imageView);
		return holder;
	}

}
