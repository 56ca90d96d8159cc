/*
 * Screen for publishing a chosen photo as a new topic. Publishing takes two requests in order:
 * submit uploads the image file, then ImageUploadListener stores the returned reference and calls
 * submitTopic. TopicAddListener then shows a success dialog and either shares through BitmapTarget
 * or finishes after a delay. The uploaded flag set on success makes onDestroy broadcast
 * "action.topic.add", which TopicEventReceiver uses to refresh topic lists.
 */
package cn.cydador.cydador.activity.topic;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseActivity;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.UserLocation;
import cn.cydador.cydador.api.HttpRequests;
import cn.cydador.cydador.api.UploadApi;
import cn.cydador.cydador.util.location.LocationHelper;

import com.cybevel.lib.util.ImageOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class TopicAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Local path from the "imagePath" intent extra. It is used for the preview, the upload and the
     * later share load, and new File(null) would throw, so it must be present.
     */
    String imagePath;

    private View backButton;
    private TextView submitButton;
    private ImageView imageView;
    EditText contentEdit;
    private TextView locationText;
    CheckedTextView shareMomentsCheck;

    /**
     * Created during construction on the main thread, so it posts to that thread's Looper;
     * finishDelayed schedules FinishRunnable here.
     */
    Handler handler = new Handler();
    private WeakReference<TopicAddActivity> selfRef = new WeakReference<>(this);
    /**
     * Starts empty and receives the image upload response. submitTopic sends it as the "upfile"
     * parameter.
     */
    String uploadedFile = "";
    /**
     * The location snapshot taken from LocationHelper in onCreate; its coordinates decide whether
     * location fields are sent with the topic.
     */
    UserLocation location;
    String content;
    /**
     * Set true only by TopicAddListener on success; onDestroy checks it before sending the
     * topic-add broadcast.
     */
    boolean uploaded;
    /**
     * Strong reference so the Picasso target stays alive until its bitmap arrives.
     */
    Target bitmapTarget;

    /**
     * The success layout is put on the dialog window after show(), replacing the dialog's own
     * content, and centred.
     */
    static void showSuccessDialog(TopicAddActivity activity) {
        View successLayout = LayoutInflater.from(activity).inflate(R.layout.layout_success_popup, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(successLayout);
    }

    /**
     * Builds the share text from the local user's nickname and the posted content. It then loads
     * the local image at 100×100 into a BitmapTarget, which shares and schedules the finish; the
     * submit response becomes the share title.
     */
    static void shareToWeChat(TopicAddActivity activity, String response) {
        String shareText;

        // Empty content falls back to a fixed phrase that uses the nickname twice.
        if (TextUtils.isEmpty(activity.content)) {
            shareText = BaseApplication.localUser.nickName
                    + "靠脸吃饭啦~" + BaseApplication.localUser.nickName + "是用户在我们平台的昵称";
        } else {
            shareText = BaseApplication.localUser.nickName + "靠脸吃饭啦~" + activity.content;
        }

        activity.bitmapTarget = new BitmapTarget(activity, response, shareText);

        Picasso.with(activity)
                .load(new File(activity.imagePath))
                .resize(100, 100)
                .into(activity.bitmapTarget);
    }

    /**
     * The 2000 ms delay leaves the success dialog visible for a moment before the screen closes.
     */
    static void finishDelayed(TopicAddActivity activity) {
        activity.handler.postDelayed(new FinishRunnable(activity), 2000);
    }

    // posts the topic content together with the already uploaded image
    static void submitTopic(TopicAddActivity activity) {
        // The checkbox state is captured now and carried by TopicAddListener, so toggling it after
        // submitting does not change whether the post is shared.
        boolean shareToMoments = activity.shareMomentsCheck.isChecked();
        // content is stored on the activity because shareToWeChat reads it again after the request
        // succeeds.
        activity.content = activity.contentEdit.getText().toString();

        HttpEntity httpEntity = new HttpEntity();
        httpEntity.who = activity;
        httpEntity.params = new HashMap<>();
        httpEntity.params.put("user_id", BaseApplication.localUser.userId);
        httpEntity.params.put("content", activity.content);
        // Location goes out only when both coordinates are strictly positive. For example,
        // latitude 31.2 with longitude 121.4 sends all five fields, while a longitude of 0 or
        // -74.0 omits them all.
        if (activity.location.latitude > 0 && activity.location.longitude > 0) {
            httpEntity.params.put("latitude", activity.location.latitude + "");
            httpEntity.params.put("longitude", activity.location.longitude + "");
            httpEntity.params.put("province", activity.location.province);
            httpEntity.params.put("city", activity.location.city);
            httpEntity.params.put("area", activity.location.district);
        }
        // This must already hold the upload response, which is why submitTopic is called only from
        // ImageUploadListener.onSuccess.
        httpEntity.params.put("upfile", activity.uploadedFile);

        httpEntity.httpListener = new TopicAddListener(activity, shareToMoments);
        // The {user_id} and {auth_token} placeholders in the URL are left as they are here and
        // handed to HttpRequests.send unchanged.
        HttpRequests.send(activity, HttpEntity.Method.POST, httpEntity,
                "https://www.faceapp.example/?m=api&c=topic&a=add&user_id={user_id}&auth_token={auth_token}", "topic_id");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.rightBtn:
                hideSoftInput();

                initData();
                // upload image file at first
                HttpEntity httpEntity = new HttpEntity();
                httpEntity.who = this;
                httpEntity.files = new HashMap<>();
                httpEntity.files.put("upfile", new File(imagePath));
                httpEntity.httpListener = new ImageUploadListener(this);

                UploadApi.upload(this, httpEntity);

                break;
            case R.id.anonymous_radio_btn:
                // CheckedTextView does not toggle itself on click, so the checked state is flipped
                // by hand.
                shareMomentsCheck.setChecked(!shareMomentsCheck.isChecked());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // className is set before super.onCreate, so its value is already in place while
        // BaseActivity.onCreate runs.
        className = "发布图片";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_add);

        imagePath = getIntent().getStringExtra("imagePath");
        location = LocationHelper.userLocation;

        backButton = findViewById(R.id.back_button);
        submitButton = (TextView) findViewById(R.id.rightBtn);
        imageView = (ImageView) findViewById(R.id.imageView);
        contentEdit = (EditText) findViewById(R.id.input);
        locationText = (TextView) findViewById(R.id.address);
        shareMomentsCheck = (CheckedTextView) findViewById(R.id.anonymous_radio_btn);

        // getDimension returns pixels as a float and the cast truncates, e.g. 48.75 becomes 48;
        // these sizes turn the title bar's right button into a text button.
        int buttonWidth = (int) getResources().getDimension(R.dimen.right_button_minWidth);
        int buttonHeight = (int) getResources().getDimension(R.dimen.right_button_minHeight);
        ViewGroup.LayoutParams params = submitButton.getLayoutParams();
        params.width = buttonWidth;
        params.height = buttonHeight;
        submitButton.setLayoutParams(params);
        submitButton.setText(R.string.add_weixin);
        submitButton.setGravity(Gravity.CENTER);
        submitButton.setTextColor(getResources().getColor(R.color.white));
        submitButton.setBackgroundResource(R.drawable.right_button_selector);

        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        shareMomentsCheck.setOnClickListener(this);

        // If either the province or the city is missing, a fixed failure text is shown instead of
        // the place_holder string formatted with both.
        if (TextUtils.isEmpty(location.province) || TextUtils.isEmpty(location.city)) {
            locationText.setText("获取位置信息失败");
        } else {
            locationText.setText(getString(R.string.place_holder, location.province, location.city));
        }

        // The same dimension is used for width and height, so the preview is requested as a
        // square.
        int width = (int) getResources().getDimension(R.dimen.image_height);
        ImageOptions options = new ImageOptions(width, width);
        imageLoader.displayImage(imageView, imagePath, options);
    }

    @Override
    protected void onDestroy() {
        // The broadcast goes out only for a topic that was actually published, and it is sent
        // before super.onDestroy.
        if (uploaded) {
            Intent intent = new Intent("action.topic.add");
            sendBroadcast(intent);
        }
        super.onDestroy();
    }
}
