/*
 * Edits the local user's profile (nickname, gender, description, province and city, and avatar),
 * starting from the values in BaseApplication.localUser. onCreate fills the form, parses
 * province_data.xml into cityMap and provinceNames, and builds a bottom popup with a province
 * wheel and a city wheel whose picks are kept in selectedProvince and selectedCity. A new avatar
 * comes from the gallery (request 1) or the camera (request 2), then passes through CropActivity
 * (request 3). It is then compressed into imageDir and uploaded at once through UploadApi. Saving
 * compares the form with localUser and calls UserApi.editInfo only when something differs, sending
 * headUploadUrl as the avatar.
 */
package cn.cydador.cydador.activity.user;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import cn.cydador.cydador.R;
import cn.cydador.cydador.EMChat.utils.SmileUtils;
import cn.cydador.cydador.activity.base.BaseActivity;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.adapter.StringWheelAdapter;
import cn.cydador.cydador.api.UploadApi;
import cn.cydador.cydador.api.UserApi;
import cn.cydador.cydador.bean.CityModel;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.ProvinceModel;
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.crop.CropActivity;
import cn.cydador.cydador.util.AppUtils;
import cn.cydador.cydador.util.EditTextLengthWatcher;
import cn.cydador.cydador.util.ProvinceXmlHandler;
import com.cybevel.lib.util.FileUtils;
import com.cybevel.lib.util.ImageCompressor;
import com.cybevel.lib.util.PhotoCapture;
import com.cybevel.lib.widget.DialogBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * Receives clicks from its own views and from the popup buttons, and changes from both wheels, so
 * onClick and onChanged each branch on the view or wheel they are given.
 */
public class EditPrivateActivity extends BaseActivity implements OnClickListener, OnWheelChangedListener {

	private View backButton;

	private TextView saveButton;
	
	private ImageView avatarView;
	private Dialog actionDialog;
	private EditText nicknameEdit;
	private RadioGroup genderGroup;
	private RadioButton maleButton, femaleButton;
	/**
	 * Built in onCreate with request codes 1 and 2 and imageDir; its photoFile is what the request
	 * 2 branch checks when the camera returns.
	 */
	PhotoCapture photoPicker;

	private EditText descriptionEdit;

	/**
	 * Maps each province name from province_data.xml to its city names in file order; filled once
	 * in onCreate and read whenever the city wheel is rebuilt or moved.
	 */
	protected Map<String, String[]> cityMap = new HashMap<String, String[]>();

	/**
	 * Overwritten from localUser in onCreate, then by the radio group listener, and compared with
	 * localUser.sex on save.
	 */
	int sex = User.FEMALE;

	private String imageDir = BaseApplication.imageDirectory.getAbsolutePath();
	private List<ProvinceModel> provinceList = null;
	/**
	 * Seeded from localUser, then replaced by the matching wheel entries, so what is saved is
	 * always a name shown on a wheel.
	 */
	private String selectedProvince, selectedCity;
	private String[] provinceNames;
	PopupWindow cityPopup;
	private WheelView provinceWheel, cityWheel;
	private TextView cityText;

	/**
	 * Starts as localUser.upFileHead and becomes the local compressed file after a new avatar,
	 * which makes the save check see a change.
	 */
	private String headImagePath;
	/**
	 * Sent as upfile_head on save; no method of this class assigns it, so it keeps its empty
	 * default unless another class sets it.
	 */
	String headUploadUrl = "";
	
	/**
	 * Rebuilds the city wheel for the province now under the province wheel. A province with no
	 * cityMap entry gets a single empty city. The default pick is the middle city (7 cities give
	 * index 3); any city whose name contains selectedCity overrides it, and the last match wins.
	 */
	private void updateCityWheel() {
		int pCurrent = provinceWheel.getCurrentItem();
		selectedProvince = provinceNames[pCurrent];
		String[] cities = cityMap.get(selectedProvince);
		if (cities == null) {
			cities = new String[] { "" };
		}
		StringWheelAdapter cityAdapter = new StringWheelAdapter(
				this, cities);
		cityWheel.setViewAdapter(cityAdapter);
		int curPosition = cities.length / 2;
		for (int i = 0; i < cities.length; i++) {
			String city = cities[i];
			if (city.contains(selectedCity)) {
				selectedCity = city;
				curPosition = i;
			}
		}
		// Reassigned from the index so selectedCity equals a wheel entry even when no name
		// matched.
		selectedCity = cities[curPosition];
		cityWheel.setCurrentItem(curPosition);
		Log.i("currentCity", curPosition + "---"
				+ cities[cityWheel.getCurrentItem()]);
		cityWheel.setVisibleItems(5);
		cityWheel.setWheelForeground(R.drawable.wheel_val);
		cityWheel.setDrawShadows(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Stays null when the returned Uri cannot be mapped to a file path, and then nothing is
		// cropped.
		String imagePath = null;
		if (requestCode == 1) {
			if (null != data) {
				Uri uri = data.getData();
				if (uri != null) {
					// 把相册返回的Uri解析成文件路径
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(this, uri)) {
						// Document ids here have the form "volume:relative/path", and only the
						// primary volume is mapped, e.g. "primary:DCIM/a.jpg" becomes the storage
						// root plus "/DCIM/a.jpg".
						if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
							String[] split = DocumentsContract.getDocumentId(uri).split(":");
							if ("primary".equalsIgnoreCase(split[0])) {
								imagePath = Environment.getExternalStorageDirectory() + "/" + split[1];
							}
						} else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
							// Download documents carry a numeric id, which is looked up as a row
							// under the public downloads content Uri.
							String documentId = DocumentsContract.getDocumentId(uri);
							imagePath = FileUtils.getDataColumn(this,
									ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
											Long.valueOf(documentId)), null, null);
						} else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
							// Media document ids are "type:id": the type picks the image, video or
							// audio table and the id is matched against _id.
							String[] split = DocumentsContract.getDocumentId(uri).split(":");
							String type = split[0];
							Uri contentUri = null;
							if ("image".equals(type)) {
								contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
							} else if ("video".equals(type)) {
								contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
							} else if ("audio".equals(type)) {
								contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
							}
							imagePath = FileUtils.getDataColumn(this, contentUri, "_id=?", new String[] { split[1] });
						}
					} else if ("content".equalsIgnoreCase(uri.getScheme())) {
						// For this authority the path is taken from the Uri's last segment instead
						// of being queried.
						if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
							imagePath = uri.getLastPathSegment();
						} else {
							imagePath = FileUtils.getDataColumn(this, uri, null, null);
						}
					} else if ("file".equalsIgnoreCase(uri.getScheme())) {
						imagePath = uri.getPath();
					}
				}
				// The gallery path and the camera file both go to CropActivity under request code
				// 3.
				if (imagePath != null) {
					Intent intent = new Intent(this, CropActivity.class);
					intent.putExtra("imagePath", imagePath);
					startActivityForResult(intent, 3);
				}
			}
		} else if (requestCode == 2) {
			// The result intent is not read here; only the file held in photoPicker.photoFile is
			// checked.
			if (photoPicker.photoFile.exists()) {
				Intent intent = new Intent(this, CropActivity.class);
				intent.putExtra("imagePath", photoPicker.photoFile.getAbsolutePath());
				startActivityForResult(intent, 3);
			}
		} else if (requestCode == 3) {
			// CropActivity signals success with result code 4 and puts the cropped path in the
			// imagePath extra; any other code is ignored.
			if (resultCode == 4) {
				String croppedPath = data.getStringExtra("imagePath");
				try {
					// Names the copy by the current time plus the cropped file's extension, e.g. a
					// cropped "a.png" gives imageDir + "/" + millis + ".png".
					String newpath = imageDir
							+ "/"
							+ System.currentTimeMillis()
							+ croppedPath.substring(croppedPath.lastIndexOf("."));
					ImageCompressor.compress(croppedPath, 95, 180, 180, newpath);
					headImagePath = newpath;
					HttpEntity entity = new HttpEntity();
					entity.who = this;
					entity.files = new HashMap<String, File>();
					// The compressed file is uploaded under the upfile key right away;
					// EditPrivateValueListener handles the reply while the avatar view already
					// shows the local file.
					if (!headImagePath.isEmpty()) {
						entity.files.put("upfile", new File(headImagePath));
					}
					entity.httpListener = new EditPrivateValueListener(this);
					UploadApi.upload(this, entity);
					imageLoader.display(
							avatarView, headImagePath, AppUtils.defaultImageOptions);
				} catch (IOException e) {
					// If compression fails, the failure is only logged, nothing is uploaded, and
					// headImagePath keeps its previous value.
					Log.w(tag, e.getMessage());
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.save_button:
			// All six values must equal localUser to skip the request; any difference, including a
			// new local avatar path, sends the whole form.
			if (selectedProvince.equals(BaseApplication.localUser.province)
					&& selectedCity.equals(BaseApplication.localUser.city)
					&& nicknameEdit.getText().toString().equals(BaseApplication.localUser.nickName)
					&& sex == BaseApplication.localUser.sex
					&& descriptionEdit.getText().toString().equals(BaseApplication.localUser.description)
					&& headImagePath.equals(BaseApplication.localUser.upFileHead)) {
				// 资料没有改动，不提交
			} else {
				// Every field is sent, not only the changed ones, and the avatar goes as
				// headUploadUrl rather than headImagePath.
				showLoading();
				HttpEntity	request = new HttpEntity();
				request.who = this;
				request.params = new HashMap<String, String>();
				request.params.put("sex", "" + sex);
				request.params.put("upfile_head", headUploadUrl);
				request.params.put("user_id", BaseApplication.localUser.userId);
				request.params.put("telephone", BaseApplication.localUser.telephone);
				request.params.put("nick_name", nicknameEdit.getText().toString());
				request.params.put("province", selectedProvince);
				request.params.put("city", selectedCity);
				request.params.put("description", descriptionEdit.getText().toString());
				request.httpListener = new EditPrivateSaveListener(this);
				UserApi.editInfo(this, request);
			}
			break;
		case R.id.avatar_view:
			actionDialog.show();
			break;
		case R.id.city_text:
			hideSoftInput();
			cityPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			break;
		// Falls through to city_cancel so that confirming also dismisses the popup; only confirm
		// copies the wheel picks into cityText.
		case R.id.city_confirm:
			cityText.setText(selectedProvince + "    " + selectedCity);
		case R.id.city_cancel:
			cityPopup.dismiss();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		className = "修改资料";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_private);
		// Seeds the wheel picks and gender from the stored user before any view is wired.
		selectedProvince = BaseApplication.localUser.province;
		selectedCity = BaseApplication.localUser.city;
		sex = BaseApplication.localUser.sex;
		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(R.string.title_edit);

		backButton = findViewById(R.id.back_button);
		cityText = (TextView) findViewById(R.id.city_text);
		maleButton = (RadioButton) findViewById(R.id.male_button);
		femaleButton = (RadioButton) findViewById(R.id.female_button);
		saveButton = (TextView) findViewById(R.id.save_button);
		saveButton.setText(R.string.save);
		avatarView = (ImageView) findViewById(R.id.avatar_view);
		genderGroup = (RadioGroup) findViewById(R.id.gender_group);
		nicknameEdit = (EditText) findViewById(R.id.nickname_edit);
		photoPicker = new PhotoCapture(this, 1, 2, imageDir);
		photoPicker.cropEnabled = true;
		descriptionEdit = (EditText) findViewById(R.id.description_edit);
		DialogBuilder builder = new DialogBuilder(this);
		// Item 0 selects a photo and item 1 takes one, as EditPrivatePickerListener handles them.
		builder.items = new String[] {
				getString(R.string.action_select_photo),
				getString(R.string.action_take_photo) };
		builder.listener = new EditPrivatePickerListener(this);
		actionDialog = builder.create();
		// The nickname is shown with SmileUtils spans, and the cursor is moved to its end.
		Spannable span = SmileUtils.getSmiledText(this, BaseApplication.localUser.nickName);
		nicknameEdit.setText(span, BufferType.SPANNABLE);
		Editable et = nicknameEdit.getText();
		Selection.setSelection(et, et.length());

		// A sex value other than FEMALE or MALE leaves both buttons unchecked.
		if (sex == User.FEMALE) {
			femaleButton.setChecked(true);
		} else if (sex == User.MALE) {
			maleButton.setChecked(true);
		}
		headImagePath = BaseApplication.localUser.upFileHead;
		imageLoader.display(
				avatarView, headImagePath, AppUtils.defaultImageOptions);
		Spannable descriptionSpan = SmileUtils.getSmiledText(this, BaseApplication.localUser.description);
		descriptionEdit.setText(descriptionSpan, BufferType.SPANNABLE);

		AssetManager asset = getAssets();
		// Any parse error is printed and swallowed, leaving cityMap with only the provinces added
		// before the failure.
		try {
			InputStream input = asset.open("province_data.xml");
			// 创建一个解析xml的工厂对象
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// 解析xml
			SAXParser parser = spf.newSAXParser();
			ProvinceXmlHandler xmlHandler = new ProvinceXmlHandler();
			parser.parse(input, xmlHandler);
			input.close();
			// 获取解析出来的数据
			provinceList = xmlHandler.provinces;
			provinceNames = new String[provinceList.size()];

			for (int i = 0; i < provinceList.size(); i++) {
				// 遍历省份
				provinceNames[i] = provinceList.get(i).getName();
				// 省份下面的城市
				List<CityModel> cityList = provinceList.get(i).getCityList();
				String[] cityNames = new String[cityList.size()];
				for (int j = 0; j < cityList.size(); j++) {
					// 遍历城市
					cityNames[j] = cityList.get(j).getName();

				}
				cityMap.put(provinceList.get(i).getName(), cityNames);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// On a fresh activity cityPopup is null, so this branch builds the popup and both wheels.
		if (cityPopup != null) {
			cityPopup.dismiss();
		} else {
			View popupView = getLayoutInflater().inflate(
					R.layout.ui_popup_province_view, null, false);

			// Focusable true lets outside touches reach the popup.
			cityPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);

			cityPopup.setAnimationStyle(R.style.popupAnimation);
			// 添加触摸dismiss事件
			popupView.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
						cityPopup.dismiss();
					}
					return false;
				}
			});

			provinceWheel = (WheelView) popupView.findViewById(R.id.wheel_view);
			Button cityConfirm = (Button) popupView.findViewById(R.id.city_confirm);
			Button cityCancel = (Button) popupView.findViewById(R.id.city_cancel);
			cityWheel = (WheelView) popupView.findViewById(R.id.city_wheel);
			
			StringWheelAdapter provinceAdapter = new StringWheelAdapter(this,
					provinceNames);
			provinceWheel.setViewAdapter(provinceAdapter);
			// The default is the middle province; any name containing selectedProvince overrides
			// it, the last match winning, and selectedProvince takes the full wheel entry, which
			// updateCityWheel then needs as a cityMap key.
			int provinceIndex = provinceList.size() / 2;
			for (int i = 0; i < provinceNames.length; i++) {
				String provinceName = provinceNames[i];
				if (provinceName.contains(selectedProvince)) {
					selectedProvince = provinceName;
					provinceIndex = i;
				}
			}
			provinceWheel.setCurrentItem(provinceIndex);
			Log.i("current", provinceIndex + "---"
					+ provinceNames[provinceWheel.getCurrentItem()]);
			provinceWheel.setDrawShadows(false);
			provinceWheel.setVisibleItems(5);
			provinceWheel.setWheelForeground(R.drawable.wheel_val);
			// Must come after the province index is set, because it reads the province wheel's
			// current item.
			updateCityWheel();

			// Registered only after the initial positions are set, so onChanged handles the user's
			// moves from here on.
			provinceWheel.addChangingListener(this);
			cityWheel.addChangingListener(this);
			cityConfirm.setOnClickListener(this);
			cityCancel.setOnClickListener(this);
		}
		// Runs whether or not the popup was built in this call, re-picking selectedCity from the
		// current city list.
		updateCityWheel();

		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		genderGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.male_button:
					sex = User.MALE;
					break;
				case R.id.female_button:
					sex = User.FEMALE;
					break;
				}
			}
		});
		cityText.setOnClickListener(this);
		// The watchers are given 64 for the description and 16 for the nickname.
		descriptionEdit.addTextChangedListener(new EditTextLengthWatcher(this,
				64, descriptionEdit));
		nicknameEdit.addTextChangedListener(new EditTextLengthWatcher(this, 16,
				nicknameEdit));

		// Shows the picks already matched to wheel entries, joined by four spaces just as
		// city_confirm does.
		cityText.setText(selectedProvince + "    " + selectedCity);
	}

	@Override
	public final void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == provinceWheel) {
			updateCityWheel();
		} else if (wheel == cityWheel) {
			int cCurrent = cityWheel.getCurrentItem();
			selectedCity = cityMap.get(selectedProvince)[cCurrent];
		}
	}
}
