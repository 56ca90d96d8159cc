/*
 * Records the checked radio button as the activity's sex value, male or female; any other id
 * leaves the previous value unchanged.
 */
package cn.cydador.cydador.activity.user;

import android.widget.RadioGroup;

import cn.cydador.cydador.R;
import cn.cydador.cydador.bean.User;

final class UserGenderChangeListener implements RadioGroup.OnCheckedChangeListener{
	final UserDataActivity activity;
	UserGenderChangeListener(UserDataActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.male:
			activity.sex = User.MALE;
			break;
		case R.id.female:
			activity.sex = User.FEMALE;
			break;
		}
	}
}
