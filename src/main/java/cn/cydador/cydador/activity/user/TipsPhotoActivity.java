/*
 * Shows a selfie tip screen whose single button opens the image selector and then closes this tip.
 */
package cn.cydador.cydador.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseActivity;
import cn.cydador.cydador.activity.base.ImageSelectorActivity;

public class TipsPhotoActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.open_camera:
                startActivity(new Intent(this, ImageSelectorActivity.class));
                // Finishing right after starting the selector removes the tip from the back stack,
                // so leaving the selector does not show it again.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the screen name is in place when the base onCreate runs.
        className = "自拍提示";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_photo);

        View openCameraButton = findViewById(R.id.open_camera);

        openCameraButton.setOnClickListener(this);
    }
}
