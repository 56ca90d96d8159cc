/*
 * Shows the image from the "path" extra in a ClipImageLayout for cropping. The title starts the
 * save flow through CropClickListener, and the back button finishes without setting a result.
 * clipLayout and imageDirectoryPath are package-visible so CropSaveTask can read them.
 */
package cn.cydador.cydador.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseActivity;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.util.BitmapDecoder;
import cn.cydador.cydador.util.clip.ClipImageLayout;

public class PhotoCropActivity extends BaseActivity implements View.OnClickListener {

	ClipImageLayout clipLayout;
	private View backButton;
	private String imagePath;
	/**
	 * Read from BaseApplication.imageDirectory when the activity instance is created.
	 */
	String imageDirectoryPath = BaseApplication.imageDirectory.getAbsolutePath();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_crop);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;

		imagePath = getIntent().getStringExtra("path");
		backButton = findViewById(R.id.backbtn);
		// Both bounds are the screen width, so a 1080-pixel-wide screen asks for about 1080 by
		// 1080.
		Bitmap bitmap = BitmapDecoder.decodeSampledBitmap(imagePath, screenWidth, screenWidth);
		clipLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
		clipLayout.setBitmap(bitmap);
		TextView title = (TextView) findViewById(R.id.action_bar_title);
		// The title acts as the confirm button that saves the crop.
		title.setOnClickListener(new CropClickListener(this));
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbtn:

			// With no setResult call, the caller gets the default cancelled result.
			finish();
			break;

		default:
			break;
		}
	}

}
