/*
 * Lists RankingType names as single text rows and declares SpinnerAdapter so that a spinner can
 * use it. The constructor stores the caller's list reference as the backing list, so later changes
 * to that list appear after the adapter is notified.
 */
package cn.cydador.cydador.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.bean.RankingType;

import com.cybevel.lib.adapter.BaseListAdapter;

import java.util.List;

public class RankingTypeAdapter extends BaseListAdapter<RankingType, SingleTextHolder>
	implements SpinnerAdapter {

	public RankingTypeAdapter(Context context, List<RankingType> list) {
		super(context);
		this.list = list;
	}

	@Override
	protected void onBindViewHolder(int position, RankingType item, SingleTextHolder holder) {
		holder.titleText.setText(item.name);
	}

	@Override
	protected SingleTextHolder onCreateViewHolder(int position, ViewGroup parent, int viewType) {
		// The inflated root is itself the TextView, so it serves as both the holder's view and its
		// title.
		TextView view = (TextView) inflater.inflate(R.layout.row_ranking_title_checked, null);
		SingleTextHolder holder = new SingleTextHolder(view);
		holder.titleText = view;
		return holder;
	}


}
