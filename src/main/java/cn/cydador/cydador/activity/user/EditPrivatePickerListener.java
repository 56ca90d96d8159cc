/*
 * Acts on the choice made in the profile editor's photo source dialog: item 0 opens the gallery
 * picker, item 1 asks the shared PhotoCapture to take a photo, and any other item does nothing.
 */
package cn.cydador.cydador.activity.user;

import android.content.DialogInterface;
import android.content.Intent;

import com.cybevel.lib.util.PhotoCapture;

final class EditPrivatePickerListener implements DialogInterface.OnClickListener {

	final EditPrivateActivity activity;

	EditPrivatePickerListener(EditPrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0: {
			// 从相册选取图片
			PhotoCapture picker = this.activity.photoPicker;
			// The pick intent is launched from whichever host the PhotoCapture holds, checked in
			// the order activity, fragment, support fragment, so the result comes back to that
			// host under pickRequestCode.
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			if (picker.activity != null) {
				picker.activity.startActivityForResult(intent, picker.pickRequestCode);
				break;
			}
			if (picker.fragment != null) {
				picker.fragment.startActivityForResult(intent, picker.pickRequestCode);
				break;
			}
			// Reached only when both activity and fragment are null.
			picker.supportFragment.startActivityForResult(intent, picker.pickRequestCode);
			break;
		}
		case 1:
			this.activity.photoPicker.takePhoto();
			break;
		}
	}
}
