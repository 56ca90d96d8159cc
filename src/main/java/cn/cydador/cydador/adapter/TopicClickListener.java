package cn.cydador.cydador.adapter;

import android.content.Intent;
import android.view.View;

import cn.cydador.cydador.activity.topic.FaceDetailActivity;

/**
 * Opens the topic whose id a ranking thumbnail carries as its tag; an empty cell has no tag and
 * does nothing.
 */
final class TopicClickListener implements View.OnClickListener {

	final RankingAdapter adapter;

	TopicClickListener(RankingAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// The tag must be a String or null; any other tag type makes this cast throw.
		String topicId = (String) v.getTag();
		if (topicId != null) {
			Intent intent = new Intent(v.getContext(), FaceDetailActivity.class);
			intent.putExtra("topicId", topicId);
			v.getContext().startActivity(intent);
		}
	}
}
