/*
 * Opens a shop recommendation web form inside the app's WebView, with the logged-in user's id in
 * the page address. The WebView is found before setupWebView and initData run, and the page is
 * loaded last.
 */
package cn.cydador.cydador.activity.preferential;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.base.BaseWebActivity;

/* 需登录
 * 提交推荐商家
 */
public class RecommendActivity extends BaseWebActivity implements View.OnClickListener {

    private View backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        simpleClassName = "推荐商家";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        backButton = findViewById(R.id.back_button);
        TextView title = (TextView) findViewById(R.id.title_holder);
        webView = (WebView) findViewById(R.id.web_view);
        setupWebView();
        title.setText("推荐商家");
        backButton.setOnClickListener(this);
        initData();
        // String.replace fills every {user_id} occurrence with the current user's id before
        // loading.
        webView.loadUrl("http://www.app-host.example/ShopApply/index?user_id={user_id}"
                .replace("{user_id}", BaseApplication.localUser.userId));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
        }
    }

}
