/*
 * Shows the about screen: it sets the title from a string resource, makes the back button close
 * the activity, and fills the version line with a resource prefix followed by the installed
 * package's versionName.
 */
package cn.cydador.cydador.activity.user;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseActivity;

//使用onclick事件响应按钮事件。
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    // 定义顶部的返回按钮
    private ImageView backButton;
    // 定义显示版本号的TextView
    private TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // className is assigned before super.onCreate so the value is already in place while the
        // base class's onCreate runs.
        className = "关于我们";
        super.onCreate(savedInstanceState);
        // 这里直接绑定布局文件
        setContentView(R.layout.activity_about_us);

        // 标题栏的标题
        TextView titleText = (TextView) findViewById(R.id.title_text);
        versionText = (TextView) findViewById(R.id.about_us_version_text);

        // 这里绑定字符串资源文件。
        titleText.setText(R.string.about_us_title_text);
        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);

        try {
            PackageManager packageManager = getPackageManager();
            // Reads the app's own package info; if the lookup throws, the version text keeps
            // whatever the layout gives it.
            PackageInfo info = packageManager.getPackageInfo(getPackageName(),
                    PackageManager.GET_ACTIVITIES);

            versionText.setText(getString(R.string.about_us_version) + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // tag comes from BaseActivity; the exception is only logged, so the screen still
            // opens.
            Log.e(tag, e.getMessage(), e);
        }

    }

    @Override
    public void onClick(View v) {

        // Only the back button is handled; clicks from any other view id fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            default:
                break;
        }
    }

}
