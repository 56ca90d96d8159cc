package cn.cydador.cydador.EMChat.activity;

import android.os.Bundle;
import android.widget.ImageView;

import cn.cydador.cydador.activity.base.BaseActivity;
import cn.cydador.cydador.util.AppUtils;

/**
 * Shows the image at the "imageUri" extra over the whole screen; a tap closes it.
 */
public class ShowBigImage extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);
        imageLoader.displayImage(imageView, getIntent().getStringExtra("imageUri"), AppUtils.defaultListener);
        imageView.setOnClickListener(new CloseClickListener(this));
    }
}
