/*
 * Keeps the profile editor's sex field in step with the gender radio group by mapping the male and
 * female buttons to the User constants.
 */
package cn.cydador.cydador.activity.user;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import cn.cydador.cydador.R;
import cn.cydador.cydador.bean.User;

final class EditPrivateGenderListener implements OnCheckedChangeListener {

	final EditPrivateActivity activity;

	EditPrivateGenderListener(EditPrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other checked id, including -1 when the group is cleared, leaves the previous value
		// unchanged.
		switch (checkedId) {
		case R.id.male:
			this.activity.sex = User.MALE;
			break;
		case R.id.female:
			this.activity.sex = User.FEMALE;
			break;
		}
	}
}
