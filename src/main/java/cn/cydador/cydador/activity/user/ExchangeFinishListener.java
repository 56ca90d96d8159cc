/*
 * Finishes the ExchangeActivity when the back button is clicked; clicks on any other view reach
 * this listener but do nothing.
 */
package cn.cydador.cydador.activity.user;

import android.view.View;
import android.view.View.OnClickListener;

import cn.cydador.cydador.R;

final class ExchangeFinishListener implements OnClickListener {

	final ExchangeActivity activity;

	ExchangeFinishListener(ExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			activity.finish();
			break;
		}
	}
}
