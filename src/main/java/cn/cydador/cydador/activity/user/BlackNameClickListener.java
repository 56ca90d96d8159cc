/*
 * Routes clicks on the blacklist screen. The back button finishes the activity, a click on an
 * entry's date text starts removing that entry from the blacklist, and any other id does nothing.
 */
package cn.cydador.cydador.activity.user;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import cn.cydador.cydador.R;

final class BlackNameClickListener implements OnClickListener {

	final BlackNameActivity activity;

	BlackNameClickListener(BlackNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// 返回上一页
		case R.id.back_button:
			this.activity.finish();
			break;
		// 解除拉黑
		case R.id.detail_date_text:
			// The clicked view is stored on the activity before the removal starts, and its tag
			// must hold an Integer or the cast here throws.
			activity.unblockButton = (TextView) v;
			int tag = (Integer) v.getTag();
			BlackNameActivity.removeFromBlacklist(activity, tag, activity.unblockButton);
			break;
		}
	}
}
