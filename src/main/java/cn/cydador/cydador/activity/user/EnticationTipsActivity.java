/*
 * Shows the state of the user's head authentication and lets them send a new photo for it.
 * updateAuthStatus makes exactly one of four layouts visible, based on
 * localUser.upFileHeadAuthType, and loads the stored auth image in the passed and rejected states.
 * A photo goes through three steps that share photoPicker.photoFile. onClick starts the camera
 * writing to that file; the request 2 branch hands the file to the system crop with a fresh output
 * file; the request 1 branch compresses the crop into imageDir and uploads it. submitHeadAuth
 * sends headAuthPath along with the user's id and token.
 */
package cn.cydador.cydador.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseActivity;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.api.UploadApi;
import cn.cydador.cydador.api.UserApi;
import cn.cydador.cydador.bean.HttpEntity;
import com.cybevel.lib.util.CameraOptions;
import com.cybevel.lib.util.ImageCompressor;
import com.cybevel.lib.util.ImageOptions;
import com.cybevel.lib.util.PhotoCapture;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class EnticationTipsActivity extends BaseActivity implements OnClickListener{
	
	private ImageView backButton;
	private View authNoneLayout,authPendingLayout,authPassedLayout,authRejectLayout;
	private ImageView authImageView;
	private View cameraButton;
	private ImageView authRejectImageView;
	/**
	 * Display options shared by both auth image views; built in onCreate.
	 */
	private ImageOptions cropOptions;
	private ImageView photoButton;
	
	private String imageDir = BaseApplication.imageDirectory.getAbsolutePath();
	PhotoCapture photoPicker;
	/**
	 * Any type value other than 0, 1 or 2 falls to the last branch.
	 */
	final void updateAuthStatus() {
		 	if (BaseApplication.localUser.upFileHeadAuthType == 0){  //未申请
		 		authNoneLayout.setVisibility(View.VISIBLE);
		 		authRejectLayout.setVisibility(View.GONE);
		 		authPendingLayout.setVisibility(View.GONE);
		 		authPassedLayout.setVisibility(View.GONE);
		 	}else if(BaseApplication.localUser.upFileHeadAuthType == 1){ //认证中
		 		authNoneLayout.setVisibility(View.GONE);
		 		authRejectLayout.setVisibility(View.GONE);
		 		authPendingLayout.setVisibility(View.VISIBLE);
		 		authPassedLayout.setVisibility(View.GONE);
		 	}else if(BaseApplication.localUser.upFileHeadAuthType == 2){ //认证通过
		 		authNoneLayout.setVisibility(View.GONE);
		 		authRejectLayout.setVisibility(View.GONE);
		 		authPendingLayout.setVisibility(View.GONE);
		 		authPassedLayout.setVisibility(View.VISIBLE);
		 		imageLoader.display(authImageView, BaseApplication.localUser.upFileHeadAuth, cropOptions);
		 	}else{  //认证失败
		 		authNoneLayout.setVisibility(View.GONE);
		 		authRejectLayout.setVisibility(View.VISIBLE);
		 		authPendingLayout.setVisibility(View.GONE);
		 		authPassedLayout.setVisibility(View.GONE);
		 		imageLoader.display(authRejectImageView, BaseApplication.localUser.upFileHeadAuth, cropOptions);
		 	}
	  }
	
	  /**
	   * Used for both crop output dimensions, with a 1:1 aspect.
	   */
	  private final int maxOutputSize = 2000;
	  /**
	   * Read by submitHeadAuth; it is package-private and never assigned in this class, so it
	   * stays null unless another class sets it.
	   */
	  String headAuthPath;

	// 提交上传后的认证头像
	final void submitHeadAuth() {
		// Sends whatever headAuthPath holds at call time; unlike the upload, no loading indicator
		// is shown here.
		HttpEntity request = new HttpEntity();
		request.who = this;
		request.params = new HashMap<String, String>();
		request.params.put("user_id", BaseApplication.localUser.userId);
		request.params.put("auth_token", BaseApplication.localUser.authToken);
		request.params.put("upfile_head_auth", headAuthPath);
		request.httpListener = new EnticationTipsAuthListener(this);
		UserApi.uploadAuthHead(this, request);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Crop result: without a result intent nothing is read; otherwise the crop output in
		// photoPicker.photoFile is used.
		if (requestCode == 1) {
			if (data == null) {
				Log.i(tag, "null");
				return;
			}

			File photoFile = photoPicker.photoFile;

			if (photoFile.exists()) {
				try {
					String path = photoFile.getAbsolutePath();
					// Copy named by the current time plus the source extension, e.g. "x.jpg" gives
					// imageDir + "/" + millis + ".jpg".
					String newpath = imageDir
							+ "/"
							+ System.currentTimeMillis()
							+ path.substring(path.lastIndexOf("."));
					ImageCompressor.compress(photoFile.getAbsolutePath(), 30, newpath);
					
					// The reply goes to EnticationTipsResultListener, and the preview shows the
					// local copy at once.
					hideSoftInput();
					showLoading();
					HttpEntity request = new HttpEntity();
					request.who = this;
					request.files = new HashMap<String, File>();
					request.files.put("upfile", new File(newpath));
					request.httpListener = new EnticationTipsResultListener(this);
					UploadApi.upload(this, request);
					imageLoader.display(authImageView, newpath, cropOptions);
				} catch (IOException e) {
					// If compression fails, the failure is only logged and nothing is uploaded.
					Log.w(tag, e.getMessage());
				}
			} else {
				Log.i(tag, "file not exists");
			}
		}else if (requestCode == 2) {
			// 拍照完成后进入系统裁剪
			if (photoPicker.photoFile != null && photoPicker.photoFile.exists()) {
				// Camera result: builds a system crop request for the captured file, using the
				// aspect and output size that onClick set.
				Uri uri = Uri.fromFile(photoPicker.photoFile);
				int aspectX = photoPicker.options.aspectX;
				int aspectY = photoPicker.options.aspectY;
				int outputX = photoPicker.options.outputX;
				int outputY = photoPicker.options.outputY;
				Intent intent = new Intent();
				if (uri != null) {
					intent.setAction("com.android.camera.action.CROP");
					intent.setDataAndType(uri, "image/*");
				} else {
					intent = new Intent(Intent.ACTION_PICK);
					intent.setType("image/*");
				}
				// With return-data false and an EXTRA_OUTPUT file, the crop writes its result to
				// that file rather than returning a bitmap in the intent.
				intent.putExtra("crop", "true");
				intent.putExtra("aspectX", aspectX);
				intent.putExtra("aspectY", aspectY);
				intent.putExtra("outputX", outputX);
				intent.putExtra("outputY", outputY);
				intent.putExtra("return-data", false);
				intent.putExtra("scale", true);
				intent.putExtra("scaleUpIfNeeded", true);
				intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
				// photoFile is replaced before cropping, so request 1 reads the crop output and
				// not the camera original.
				photoPicker.photoFile = new File(photoPicker.newPhotoPath());
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoPicker.photoFile));
				// Started under PhotoCapture's pickRequestCode, from whichever host it holds,
				// checking the activity first.
				if (photoPicker.activity != null) {
					photoPicker.activity.startActivityForResult(intent, photoPicker.pickRequestCode);
				} else if (photoPicker.fragment != null) {
					photoPicker.fragment.startActivityForResult(intent, photoPicker.pickRequestCode);
				} else {
					photoPicker.supportFragment.startActivityForResult(intent, photoPicker.pickRequestCode);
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
		case R.id.camera_button:
		// Both buttons start the same capture: options are rebuilt each time as square with
		// maxOutputSize output, and photoFile gets a new path that the camera receives as
		// EXTRA_OUTPUT.
		case R.id.photo_button: {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			photoPicker.options = new CameraOptions(photoPicker, null);
			photoPicker.options.aspectX = 1;
			photoPicker.options.aspectY = 1;
			photoPicker.options.outputX = maxOutputSize;
			photoPicker.options.outputY = maxOutputSize;
			photoPicker.photoFile = new File(photoPicker.newPhotoPath());
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoPicker.photoFile));
			// cropEnabled is set true in onCreate, so every capture adds this extra asking for the
			// front camera.
			if (photoPicker.cropEnabled) {
				intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
			}
			if (photoPicker.activity != null) {
				photoPicker.activity.startActivityForResult(intent, photoPicker.captureRequestCode);
			} else if (photoPicker.fragment != null) {
				photoPicker.fragment.startActivityForResult(intent, photoPicker.captureRequestCode);
			} else {
				photoPicker.supportFragment.startActivityForResult(intent, photoPicker.captureRequestCode);
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		className = "我的认证";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enticationtips);
		cropOptions = new ImageOptions(400, 400);
		cropOptions.scaled = true;
		cropOptions.targetWidth = cropOptions.targetHeight = 10f;

		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(R.string.title_enticationtips);
		backButton = (ImageView) findViewById(R.id.back_button);
		
		
		authPendingLayout = findViewById(R.id.auth_pending_layout);
		authRejectLayout = findViewById(R.id.auth_reject_layout);
		authPassedLayout = findViewById(R.id.auth_passed_layout);
		authNoneLayout = findViewById(R.id.auth_none_layout);
		authImageView = (ImageView) findViewById(R.id.auth_image_view);
		authRejectImageView = (ImageView) findViewById(R.id.reject_image_view);
		cameraButton = findViewById(R.id.camera_button);
		photoButton = (ImageView) findViewById(R.id.photo_button);

		// Request codes 1 and 2 here are the two branches that onActivityResult handles.
		photoPicker = new PhotoCapture(this, 1, 2, imageDir);
		photoPicker.cropEnabled = true;
		// The four layouts must be looked up before this call, since it toggles all of them.
		updateAuthStatus();
		backButton.setOnClickListener(this);
		photoButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
	}
}
