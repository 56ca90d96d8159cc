package cn.cydador.cydador.EMChat.activity;

import android.os.Bundle;

import cn.cydador.cydador.R;
import cn.cydador.cydador.EMChat.widget.photoview.PhotoView;
import cn.cydador.cydador.activity.base.BaseActivity;
import cn.cydador.cydador.activity.user.BackClickListener;

import com.squareup.picasso.Picasso;

/**
 * 查看大图
 *
 * Shows the picture at the "imageUri" extra full screen, to drag and zoom; a tap closes it.
 */
public class ShowBigImage extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		className = "查看大图";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_big_image);
		PhotoView image = (PhotoView) findViewById(R.id.image);
		Picasso.with(this).load(getIntent().getStringExtra("imageUri")).into(image);
		// PhotoView hands every touch to its own handling after the gesture detector, so a tap
		// still reaches this listener and closes the screen.
		image.setOnClickListener(new BackClickListener(this));
	}
}
