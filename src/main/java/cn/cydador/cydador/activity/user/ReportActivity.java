/*
 * Lets the user send a written report about a topic whose id arrives in the reportId extra. The
 * header's right button is labelled as send; tapping it builds a request with the local user's id
 * and token, the topic id and the entered text, and passes it to UserApi.reportTopic with a
 * ReportHttpListener. Empty text stops the request and shows a toast.
 */
package cn.cydador.cydador.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseActivity;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.api.UserApi;
import cn.cydador.cydador.bean.HttpEntity;

import java.util.HashMap;

public class ReportActivity extends BaseActivity implements View.OnClickListener {
    private View backButton;
    private TextView submitButton;
    private EditText contentEdit;

    private String topicId;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.right_btn:
                // initData is called before the content check; on empty content dismissProgress
                // follows it and the break leaves the switch before the listener is set or
                // reportTopic is called.
                initData();

                HttpEntity param = new HttpEntity();
                param.who = this;
                param.params = new HashMap<>();
                // The reporter's identity comes from BaseApplication.localUser, not from this
                // screen's intent.
                param.params.put("user_id", BaseApplication.localUser.userId);
                param.params.put("auth_token", BaseApplication.localUser.authToken);
                param.params.put("topic_id", topicId);

                String content = contentEdit.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    param.params.put("content", content);
                } else {
                    Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
                    dismissProgress();
                    break;
                }
                param.httpListener = new ReportHttpListener(this);

                UserApi.reportTopic(this, param);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        className = "举报";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        // Read once here and reused for every send tap; a missing extra leaves it null.
        topicId = getIntent().getStringExtra("reportId");
        TextView activeText = (TextView) findViewById(R.id.active_text);

        backButton = findViewById(R.id.back_btn);
        contentEdit = (EditText) findViewById(R.id.report_content);
        submitButton = (TextView) findViewById(R.id.right_btn);

        activeText.setText(R.string.active_report);
        submitButton.setText(R.string.btn_send);

        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }
}
