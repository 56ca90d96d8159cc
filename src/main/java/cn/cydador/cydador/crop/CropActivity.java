/*
 * Shows the image named by the "imagePath" intent extra in an ImageCropView and styles the title
 * bar. The complete button goes to CropClickListener, which saves the crop through saveBitmap. The
 * back button goes to FinishClickListener. saveBitmap writes a JPEG into the application's image
 * directory and returns its path.
 */
package cn.cydador.cydador.crop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseActivity;
import cn.cydador.cydador.activity.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;

public class CropActivity extends BaseActivity {

    public static final String TAG = CropActivity.class.getSimpleName();

    /**
     * Resolved once, when the activity object is constructed.
     */
    private String imageDirectory = BaseApplication.imageDirectory.getAbsolutePath();

    ImageCropView cropView;

    /**
     * crop时的图片保存路径
     * @param bitmap
     * @return String filePath
     */
    public final String saveBitmap(Bitmap bitmap) {
        long dateTaken = System.currentTimeMillis();
        // The file name is the current time in milliseconds, e.g. 1234 gives <dir>/1234.jpg. Two
        // saves in the same millisecond would write the same file.
        String filePath = imageDirectory + "/" + dateTaken + ".jpg";
        FileOutputStream fos= null;
        try {
            fos = new FileOutputStream(new File(filePath));
            // 100 is the highest JPEG quality. A failure to open or write is only printed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    // Flush and close run even after a failed write; errors from them are ignored.
                    fos.flush();
                    fos.close();
                }
            } catch (Exception e) {
            }
        }
        // The path is returned whether or not the write succeeded.
        return filePath;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        cropView = (ImageCropView)findViewById(R.id.imageCropView);


        // The "imagePath" extra names the source image; the same key carries the saved crop back
        // in SaveImageTask.
        cropView.setImageFilePath(this.getIntent().getStringExtra("imagePath"));

        // 获取title中的控件
        int padding = (int) getResources().getDimension(R.dimen.medium_space);
        View backButton = findViewById(R.id.fanhui_crop);
        TextView completeButton = (TextView)findViewById(R.id.complete_crop);
        TextView titleText = (TextView)findViewById(R.id.title_crop);

        // 设置title图片控件属性
        completeButton.setText(R.string.complete1);
        completeButton.setTextColor(getResources().getColor(R.color.lightPink));
        completeButton.setBackgroundResource(R.drawable.top_complete);
        completeButton.setPadding(padding,padding,padding,padding);
        titleText.setText(R.string.crop);

        // Both listeners keep a reference to this activity to reach cropView and finish().
        completeButton.setOnClickListener(new CropClickListener(this));

        backButton.setOnClickListener(new FinishClickListener(this));
    }


}
