/*
 * Binds Honor records to rows showing a name, a rank and a date. Ranks 1 to 3 show a medal image
 * inside rankIcon and hide rankText. Any other rank hides the medal and shows "TOP" followed by
 * the number. Every branch sets the visibility of both views, so a recycled row never keeps the
 * previous row's state.
 */
package cn.cydador.cydador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.bean.Honor;
import cn.cydador.cydador.util.AppUtils;

import com.cybevel.lib.adapter.BaseListAdapter;

public class MyHonorsAdapter extends BaseListAdapter<Honor, HonorViewHolder> {

	public MyHonorsAdapter(Context context) {
		super(context);
	}

	@Override
	protected void onBindViewHolder(int position, Honor item, HonorViewHolder holder) {
		holder.nameText.setText(item.getName());
		
		// rank stays 0 when the number is null or not an integer, so such a row falls to the last
		// branch and shows "TOP0".
		int rank = 0;
		try {
			rank = Integer.valueOf(item.getNumber());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(rank == 1) {
			holder.rankIcon.setVisibility(View.VISIBLE);
			holder.rankImage.setImageResource(R.drawable.ic_medal_first);
			holder.rankText.setVisibility(View.GONE);
		} else if(rank == 2) {
			holder.rankIcon.setVisibility(View.VISIBLE);
			holder.rankImage.setImageResource(R.drawable.ic_medal_second);
			holder.rankText.setVisibility(View.GONE);
		} else if(rank == 3) {
			holder.rankIcon.setVisibility(View.VISIBLE);
			holder.rankImage.setImageResource(R.drawable.ic_medal_third);
			holder.rankText.setVisibility(View.GONE);
		} else {
			holder.rankIcon.setVisibility(View.GONE);
			holder.rankText.setVisibility(View.VISIBLE);
			holder.rankText.setText("TOP"+rank);
		}
		
		// shown date is one day before the creation time
		long timeMills = AppUtils.parseDateTime(item.getCreate_time(), null) - (24*60*60*1000);
		// The date is the parsed create_time minus 86,400,000 ms, which is exactly one day.
		holder.dateText.setText(AppUtils.formatDate(timeMills));
		// For names containing "周", the text just set is overwritten with the same date followed
		// by "(当周)".
		if(item.getName().contains("周")) {
			holder.dateText.setText(AppUtils.formatDate(timeMills)+"(当周)");
		}
		
	}

	@Override
	protected HonorViewHolder onCreateViewHolder(int position, ViewGroup parent, int viewType) {
		View v = inflater.inflate(R.layout.row_honor, null);
		HonorViewHolder holder = new HonorViewHolder(v);
		holder.nameText = (TextView) v.findViewById(R.id.nameText);
		holder.rankText = (TextView) v.findViewById(R.id.rankText);
		holder.dateText = (TextView) v.findViewById(R.id.timeText);
		holder.rankIcon = v.findViewById(R.id.rankIcon);
		holder.rankImage = (ImageView) v.findViewById(R.id.rankImage);
		return holder;
	}

}
