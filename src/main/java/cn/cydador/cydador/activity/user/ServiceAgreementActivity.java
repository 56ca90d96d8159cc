/*
 * Shows the service agreement text, which ClauseLoader loads on a background thread while a
 * loading view covers the screen. initData and initListeners are overridden here to show and hide
 * that loading view, and onCreate shows it before starting the thread. The activity also keeps a
 * Handler and a weak reference to itself, both reachable by code that is given this activity.
 */
package cn.cydador.cydador.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseActivity;

import java.lang.ref.WeakReference;

public class ServiceAgreementActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;

    TextView agreementText;
    private View loadingView;

    /**
     * Created during field initialisation on the thread building the activity, so it posts to that
     * thread's looper.
     */
    Handler handler = new Handler();
    WeakReference<ServiceAgreementActivity> activityRef = new WeakReference<>(this);
    private Runnable loadRunnable = new ClauseLoader(this);

    @Override
    public final void initData() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void initListeners() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        className = "使用协议";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_agreement);

        ((TextView) findViewById(R.id.active_text)).setText(R.string.service_agreement);

        backButton = (ImageView) findViewById(R.id.back_btn);
        agreementText = (TextView) findViewById(R.id.agreement_text);
        loadingView = findViewById(R.id.loading_view);

        loadingView.setOnClickListener(null);
        backButton.setOnClickListener(this);

        initData();
        // initData runs first so the loading view is already visible before the loader thread can
        // finish.
        new Thread(loadRunnable).start();
    }
}
