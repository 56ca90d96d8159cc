/*
 * Picks an image for a new topic. A three-column grid shows local images and a popup lists
 * folders; a chosen image or a camera capture is cropped, compressed into the app's image
 * directory and handed to TopicAddActivity. onCreate builds the grid and calls loadImages, which
 * uses the shared scanner's results at once if its scan is complete; otherwise it registers a
 * receiver for the completion broadcast and starts the scan. showFolderPopup appends the scanned
 * paths and builds the folder popup only once. Choosing a folder rescans it on a worker thread,
 * whose results come back through showFolderImages on the UI thread.
 */
package cn.cydador.cydador.activity.base;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.topic.TopicAddActivity;
import cn.cydador.cydador.adapter.FolderAdapter;
import cn.cydador.cydador.adapter.ImageAdapter;
import cn.cydador.cydador.adapter.ImageListener;
import cn.cydador.cydador.crop.CropActivity;
import cn.cydador.cydador.util.LocalImageScanner;

import com.cybevel.lib.util.ImageCompressor;
import com.cybevel.lib.util.PhotoCapture;
import com.cybevel.lib.util.ScreenUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class ImageSelectorActivity extends BaseActivity implements
		View.OnClickListener, ImageListener {

	private static final String TAG = ImageSelectorActivity.class
			.getSimpleName();
	private TextView cancelView;
	private PhotoCapture captureHelper;
	TextView albumView;
	ImageAdapter imageAdapter;

	/**
	 * Read at field initialization from a static on BaseApplication, so that directory must
	 * already be set when this activity is constructed.
	 */
	private String imageDirectory = BaseApplication.imageDirectory
			.getAbsolutePath();
	private AdapterView.OnItemClickListener itemClickListener = new FolderItemClickListener(
			this);

	LocalImageScanner imageScanner;
	private ImageSelectorReceiver imageScanReceiver;
	PopupWindow folderPopup;

	// Shows the progress dialog and loads the images of the given folder off the UI thread.
	static void loadFolderImages(ImageSelectorActivity activity, String folderPath) {
		activity.initData();
		new FolderScanThread(activity, folderPath).start();
	}

	static void showFolderImages(ImageSelectorActivity activity, List list) {
		// Adapter updates must run on the UI thread, so worker threads hand their list to this
		// method, which posts it with runOnUiThread.
		activity.runOnUiThread(new ImageRefreshRunnable(activity, list));
	}

	final void loadImages() {
		initData();
		List<String> list = new ArrayList<String>();
		// The adapter is reset to this one entry before the scanned paths are appended.
		list.add("");
		imageAdapter.refresh(list);
		imageScanner = LocalImageScanner.getInstance(this);
		if (imageScanner.scanComplete) {
			showFolderPopup();
		} else {
			// The receiver is kept in a field so that onDestroy can unregister it.
			imageScanReceiver = new ImageSelectorReceiver(this);
			IntentFilter filter = new IntentFilter(
					"GetLocalImageUtil.complete");
			registerReceiver(imageScanReceiver, filter);
			imageScanner.scan();
		}
	}

	final void showFolderPopup() {
		// Paths are appended on every call, while the popup below is built only the first time.
		imageAdapter.append(imageScanner.getCompletedImagePaths());
		Hashtable folders = null;
		if (imageScanner.scanComplete) {
			folders = imageScanner.folders;
		}
		int imageCount = imageScanner.getCompletedImagePaths().size();
		if (folderPopup == null) {
			List foldersList = new ArrayList();
			// Row 0 is the "all images" row; the folders follow it.
			foldersList.add(null);
			for (Object entry : folders.entrySet()) {
				foldersList.add(((Map.Entry) entry).getValue());
			}

			ListView listView = (ListView) getLayoutInflater().inflate(
					R.layout.layout_folder, null);
			ListAdapter folderListAdapter = new FolderAdapter(this, foldersList, imageCount);
			listView.setAdapter(folderListAdapter);
			listView.setItemChecked(0, true);
			listView.setOnItemClickListener(itemClickListener);
			int popupWidth = ScreenUtil.getScreenWidth(this);
			int popupHeight = (int) getResources().getDimension(R.dimen.folder_item_height);
			// The popup shows at most three rows, and the count includes the all-images row. One
			// folder gives 2 rows of height; five folders give 3.
			if (foldersList.size() < 3) {
				popupHeight = popupHeight * foldersList.size();
			} else {
				popupHeight *= 3;
			}
			folderPopup = new PopupWindow(listView, popupWidth, popupHeight, true);
			folderPopup.setOutsideTouchable(true);
			// A background is set because, on older platform versions, PopupWindow only dismisses
			// on outside touches when it has one.
			folderPopup.setBackgroundDrawable(new BitmapDrawable());
			folderPopup.setAnimationStyle(R.style.PopupAnimation);
			folderPopup.setOnDismissListener(new PopupDismissListener(this));
		}

		// Hides the progress dialog that loadImages showed.
		initListeners();
	}

	@Override
	public final void onImageItemClick(int position) {
		// The camera item opens the camera instead of cropping an existing image.
		if (imageAdapter.getItemViewType(position) == ImageAdapter.TYPE_CAMERA) {
			captureHelper.takePhoto();
		} else {
			String imagePath = imageAdapter.getItem(position);
			Intent intent = new Intent(this, CropActivity.class);
			intent.putExtra("imagePath", imagePath);
			intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
			// Both the gallery path and the camera path use request code 3 for cropping;
			// onActivityResult acts on that code only together with result code 4.
			startActivityForResult(intent, 3);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String imageName;//截图操作生成的缩略图
		String suffix;//图片后缀名
		if (requestCode == 2) {// 拍照返回的图片。
			// Only a photo file that exists on disk is sent on to cropping.
			if (captureHelper.photoFile.exists()) {
				Intent intentCrop = new Intent(this, CropActivity.class);
				intentCrop.putExtra("imagePath",
						captureHelper.photoFile.getAbsolutePath());
				startActivityForResult(intentCrop, 3);
			}
		} else if (requestCode == 3 && resultCode == 4) {
			imageName = data.getStringExtra("imagePath");
			try {
				// The suffix keeps the dot, so "photo.jpg" gives ".jpg". The compressed copy is
				// then named by the current time in milliseconds plus that suffix, inside
				// imageDirectory.
				suffix = imageName.substring(imageName.lastIndexOf("."));
				String compressPhotoName = imageDirectory + "/"
						+ System.currentTimeMillis() + suffix;
				ImageCompressor.compress(imageName, 70, compressPhotoName);
				Intent imageIntent = new Intent(this, TopicAddActivity.class);
				imageIntent.putExtra("imagePath", compressPhotoName);
				startActivity(imageIntent);
				// The selector closes once the compressed image is handed on; if compression
				// throws an IOException, it stays open and only logs.
				finish();
			} catch (IOException e) {
				Log.w(TAG, e.getMessage());
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_close:
			finish();
			break;

		case R.id.tv_nav_album:
			albumView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.btn_arrow_up, 0);
			// The popup is placed just under the bar: its y is the bar's top on screen plus the
			// bar's height, for example 50 + 120 = 170 px.
			View topBar = (View) view.getParent();
			int viewHeight = topBar.getHeight();
			int offset[] = new int[2];
			topBar.getLocationOnScreen(offset);
			folderPopup.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
					offset[1] + viewHeight);
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Replaces the default taken from getClass().getName() with a display label before the
		// base class's onCreate runs.
		super.className = "图片选择";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imageselector);
		View titleBarView = findViewById(R.id.title_view);
		cancelView = (TextView) findViewById(R.id.iv_close);
		albumView = (TextView) findViewById(R.id.tv_nav_album);
		albumView.setText(R.string.ok);
		albumView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.btn_arrow_down, 0);
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_images);
		titleBarView.setVisibility(View.GONE);
		cancelView.setText(R.string.cancel);
		cancelView.setTextColor(getResources().getColor(R.color.gray));

		captureHelper = new PhotoCapture(this, 1, 2, imageDirectory);
		captureHelper.cropEnabled = true;

		// Three columns laid out vertically.
		GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
		layoutManager.setOrientation(GridLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		imageAdapter = new ImageAdapter(this);
		imageAdapter.setListener(this);
		recyclerView.setAdapter(imageAdapter);
		cancelView.setOnClickListener(this);
		albumView.setOnClickListener(this);
		loadImages();

	}

	@Override
	public void onDestroy() {
		// Any exception from unregistering is swallowed, so destruction still reaches
		// super.onDestroy.
		try {
			if (imageScanReceiver != null) {
				unregisterReceiver(imageScanReceiver);
			}
		} catch (Exception e) {
		}
		super.onDestroy();
	}

}
