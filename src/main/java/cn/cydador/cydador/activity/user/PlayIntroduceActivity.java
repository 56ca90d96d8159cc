/*
 * Shows a fixed introduction page in a web view under a title bar whose back button closes the
 * screen. onCreate sets the inherited webView field before setupWebView runs, wires the back
 * button, calls initData and only then loads the page.
 */
package cn.cydador.cydador.activity.user;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseWebActivity;

public class PlayIntroduceActivity extends BaseWebActivity implements View.OnClickListener {

    private ImageView backButton;

    /**
     * Only the back button is registered with this listener, so the single case handles every
     * click it gets.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_introduce);

        webView = (WebView) findViewById(R.id.web_view);
        ((TextView) findViewById(R.id.active_text)).setText(R.string.play_introduce);

        backButton = (ImageView) findViewById(R.id.back_btn);
        setupWebView();

        backButton.setOnClickListener(this);

        initData();

        webView.loadUrl("http://203.0.113.10/intro.html");

    }
}
