/*
 * Exercises topic posting and a topic's detail screen end to end under Robolectric, with a
 * BackendStandIn server started and stopped around each test. One test picks a photo from files
 * written to the emulated camera folder, crops it and posts it with a set location. It then
 * follows the topic into the home feed and its detail. The others post through the API, then
 * comment, like, follow, share, report and delete from the detail screen. Server state is read
 * back with direct API calls through call() and comments(), and each asynchronous result is
 * awaited with waitFor.
 */
package cn.cydador.cydador.activity.topic;

import static cn.cydador.cydador.Screens.API;
import static cn.cydador.cydador.Screens.call;
import static cn.cydador.cydador.Screens.click;
import static cn.cydador.cydador.Screens.open;
import static cn.cydador.cydador.Screens.photo;
import static cn.cydador.cydador.Screens.postTopic;
import static cn.cydador.cydador.Screens.signUp;
import static cn.cydador.cydador.Screens.text;
import static cn.cydador.cydador.Screens.type;
import static cn.cydador.cydador.Screens.waitFor;
import static cn.cydador.cydador.Screens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.cydador.cydador.EMChat.activity.ShowBigImage;
import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.base.ImageSelectorActivity;
import cn.cydador.cydador.activity.home.HomeActivity;
import cn.cydador.cydador.activity.user.ReportActivity;
import cn.cydador.cydador.activity.user.TipsPhotoActivity;
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.bean.UserLocation;
import cn.cydador.cydador.crop.CropActivity;
import cn.cydador.cydador.util.LocalImageScanner;
import cn.cydador.cydador.util.PreferenceUtil;
import cn.cydador.cydador.util.location.LocationHelper;
import cn.cydador.cydador.widget.BottomTab;
import cn.cydador.server.BackendStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Picking a photo and posting it, and the topic's detail, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TopicJobsTest {

    private BackendStandIn server;

    @Before
    public void start() throws Exception {
        server = BackendStandIn.start();
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void picksAPhotoFromTheDevicePostsItAndItIsInTheFeedWhereItIsCommented() throws Exception {
        BaseApplication.localUser = signUp(server, "13800000011");
        // Set before HomeActivity is built, so home reads this gender preference from its start.
        PreferenceUtil.putPreference(RuntimeEnvironment.getApplication(), "gender", "0");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LinearLayout tabs = ((BottomTab) home.findViewById(R.id.activity_home_bottomtab)).getTabs();
        tabs.getChildAt(4).performClick();
        // two photos arrive on the device after the app's start-up scan: the selector scans again
        LocalImageScanner scanner = LocalImageScanner.getInstance(RuntimeEnvironment.getApplication());
        // The two photos are written only after the start-up scan has finished, so that scan
        // cannot have seen them.
        waitFor(() -> !scanner.scanning);
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        File first = photo(camera, "a.jpg"), second = photo(camera, "b.jpg");
        // Marked incomplete so the selector runs a new scan and finds the two files.
        scanner.scanComplete = false;

        TipsPhotoActivity tips = Robolectric.setupActivity(TipsPhotoActivity.class);
        click(tips, R.id.open_camera);
        ImageSelectorActivity selector = open(ImageSelectorActivity.class);
        RecyclerView grid = (RecyclerView) selector.findViewById(R.id.rv_images);
        // Three grid items once the two photos are found.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);

        click(selector, R.id.tv_nav_album);
        // The album choice opens a popup whose content is the folder list: two folders, the second
        // of them the camera folder.
        ListView folders = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(2, folders.getCount());
        // Choosing it puts Camera in the title; the grid still holds three items.
        folders.performItemClick(folders.getChildAt(1), 1, 1);
        waitFor(() -> "Camera".contentEquals(((TextView) selector.findViewById(R.id.tv_nav_album)).getText())
                && grid.getAdapter().getItemCount() == 3);

        // An explicit measure and layout make the RecyclerView bind its view holders; without them
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageView).performClick();
        Intent crop = waitForStart(CropActivity.class);
        String picked = crop.getStringExtra("imagePath");
        // The test accepts either of the two photos at position 1.
        assertTrue(picked.equals(first.getPath()) || picked.equals(second.getPath()));
        // the crop screen hands back its saved crop
        shadowOf(selector).receiveResult(crop, 4, new Intent().putExtra("imagePath", picked));
        // The crop's result sends the selector on to the add screen with the image path, and the
        // selector finishes.
        Intent add = waitForStart(TopicAddActivity.class);
        assertTrue(selector.isFinishing());
        assertTrue(new File(add.getStringExtra("imagePath")).length() > 0);

        // The location helper's shared UserLocation is filled in by hand; the add screen shows its
        // province and city.
        UserLocation here = LocationHelper.userLocation;
        here.province = "广东";
        here.city = "深圳";
        here.latitude = 22.54;
        here.longitude = 114.06;
        ActivityController<TopicAddActivity> posting = Robolectric.buildActivity(TopicAddActivity.class, add).setup();
        TopicAddActivity post = posting.get();
        assertEquals("广东 深圳", ((TextView) post.findViewById(R.id.address)).getText().toString());
        // 150 characters are typed; the field keeps 140 of them.
        type(post, R.id.input, new String(new char[150]).replace('\0', '颜'));
        posting.recreate(); // taken down by the system and made again: the text stays
        post = posting.get();
        // The capped text is still there after recreation.
        assertEquals(140, ((EditText) post.findViewById(R.id.input)).length());
        // Sending finishes the add screen.
        click(post, R.id.rightBtn);
        waitFor(post::isFinishing);
        // The add request is not among the plain http calls.
        assertFalse(server.plainCalls.contains("topic/add"));
        // After the add screen is destroyed, the topic-add broadcast has been sent.
        posting.destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> "action.topic.add".equals(intent.getAction())));
        // the broadcast brings home back to its first tab, whose feed now shows the topic
        ListView feed = (ListView) home.findViewById(R.id.recommend_list);
        // Waits for a real topic row, one with a distance_text view, in the first feed position.
        waitFor(() -> feed.getChildCount() > 0 && feed.getChildAt(0).findViewById(R.id.distance_text) != null);
        assertEquals(View.VISIBLE, tabs.getChildAt(0).findViewById(R.id.tab_panel_check).getVisibility());
        View row = feed.getChildAt(0);
        // The row's distance_text holds the 140-character content, and go_address_text starts with
        // the place.
        assertEquals(140, text((TextView) row.findViewById(R.id.distance_text)).length());
        assertTrue(text((TextView) row.findViewById(R.id.go_address_text)).startsWith("广东 深圳"));
        feed.performItemClick(row, 0, 0);
        Intent opened = waitForStart(FaceDetailActivity.class);
        FaceDetailActivity detail = Robolectric.buildActivity(FaceDetailActivity.class, opened).setup().get();
        waitFor(() -> detail.topic != null);
        // The detail header's countText shows the same 140-character content.
        assertEquals(140, text(detail.headerViews.countText).length());
        String topicId = opened.getStringExtra("topicId");

        // a comment from the row's dialog: an empty one is not sent
        for (String comment : new String[] {"  ", "好看"}) {
            row.findViewById(R.id.top_divider).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) shadowOf(dialog).getView()).setText(comment);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        // Only the second, non-blank text reaches the server: one comment.
        waitFor(() -> comments(topicId) == 1);
        // The feed row's recommend_time_text is updated to show one comment.
        waitFor(() -> "评论 1".equals(text((TextView) feed.getChildAt(0).findViewById(R.id.recommend_time_text))));
    }

    @Test
    public void detailCommentsDeletesTheCommentLikesFollowsSharesAndOpensThePhoto() throws Exception {
        // The topic is posted by one account and viewed by another, so likes and follows come from
        // someone other than the poster.
        User poster = signUp(server, "13800000012");
        String topicId = postTopic(poster, "今天的我");
        BaseApplication.localUser = signUp(server, "13800000013");
        FaceDetailActivity detail = openDetail(topicId);
        assertEquals("今天的我", text(detail.headerViews.countText));
        assertEquals("0 人赞过", text(detail.headerViews.timeText));

        View send = detail.findViewById(R.id.sendButton);
        // Typing non-blank text, then only spaces, then text again: send is enabled only while the
        // input is not blank.
        type(detail, R.id.editInput, "好看");
        type(detail, R.id.editInput, "   ");
        assertFalse(send.isEnabled());
        type(detail, R.id.editInput, "好看");
        assertTrue(send.isEnabled());
        click(detail, R.id.sendButton);
        waitFor(() -> comments(topicId) == 1);
        // The detail's own comment list shows the sent comment without reopening.
        assertEquals(1, detail.commentAdapter.getCount());

        // A fresh detail screen loads the comment from the server; position 1 of its list is the
        // comment row, and confirming the dialog deletes it.
        detail = openDetail(topicId);
        detail.listView.getAdapter().getView(1, null, detail.listView)
                .findViewById(R.id.detail_comment_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> comments(topicId) == 0);

        // Follow, then like: the header's like text moves to one, and the server's article shows
        // like_count 1 and, for the viewer, attention_relation 1.
        click(detail, R.id.attentionButton);
        click(detail, R.id.badgeImage);
        FaceDetailActivity liked = detail;
        waitFor(() -> "1 人赞过".equals(text(liked.headerViews.timeText)));
        JSONObject topic = call(API + "topic&a=article", poster, "topic_id", topicId)
                .getJSONObject("RESPONSE_INFO").getJSONObject("data");
        assertEquals(1, topic.getInt("like_count"));
        assertEquals(1, call(API + "topic&a=article", BaseApplication.localUser, "topic_id", topicId)
                .getJSONObject("RESPONSE_INFO").getJSONObject("data").getInt("attention_relation"));

        // The share button opens a dialog; the share it starts reports onError in the log under
        // the tag checked below.
        click(detail, R.id.shareToWeiXin);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_qq_button).performClick();
        assertTrue(ShadowLog.getLogsForTag("QqShare").stream().anyMatch(log -> log.msg.equals("onError")));

        ((View) detail.headerViews.thumbImage.getParent()).performClick();
        // The thumbnail's parent opens the big-image screen with the topic's upfile URL.
        assertEquals(topic.getString("upfile"), waitForStart(ShowBigImage.class).getStringExtra("imageUri"));
    }

    @Test
    public void ownerDeletesTheTopicOthersReportItAndABlockedUserCannotComment() throws Exception {
        // The poster blocks the other account before that account opens the topic.
        User poster = signUp(server, "13800000014");
        String topicId = postTopic(poster, "");
        User other = signUp(server, "13800000015");
        call(API + "user_blocked&a=add&user_id=" + poster.userId + "&auth_token=" + poster.authToken, poster,
                "to_user_id", other.userId);

        BaseApplication.localUser = other;
        FaceDetailActivity detail = openDetail(topicId);
        // Seen by an account other than the poster, the header's footer is hidden.
        assertEquals(View.GONE, detail.headerViews.footer.getVisibility());
        type(detail, R.id.editInput, "好看");
        click(detail, R.id.sendButton);
        // The blocked account's comment is refused at once with the black_tip2 toast.
        assertEquals(detail.getString(R.string.black_tip2), ShadowToast.getTextOfLatestToast());
        // llLike opens the report screen.
        click(detail, R.id.llLike);
        ReportActivity report = open(ReportActivity.class);
        click(report, R.id.right_btn);
        // An empty report is refused with a toast, and no progress dialog is left showing.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(report, R.id.report_content, "盗图");
        click(report, R.id.right_btn);
        waitFor(() -> server.backend.reports().size() == 1);
        // The server keeps the report, ending with the topic id and the reason typed.
        assertTrue(server.backend.reports().get(0).endsWith("on topic " + topicId + ": 盗图"));

        BaseApplication.localUser = poster;
        detail = openDetail(topicId);
        // Pressed by the poster, this button asks for confirmation and then deletes the topic: the
        // screen finishes and the first feed page comes back empty.
        click(detail, R.id.shareToQQ);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        waitFor(() -> call(API + "topic&a=index", null, "page_num", "1")
                .getJSONObject("RESPONSE_INFO").getJSONArray("list").length() == 0);
    }

    /**
     * Opens the detail for a topic id and returns once the topic has loaded.
     */
    private FaceDetailActivity openDetail(String topicId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceDetailActivity.class)
                .putExtra("topicId", topicId);
        FaceDetailActivity detail = Robolectric.buildActivity(FaceDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.topic != null);
        return detail;
    }

    /**
     * Counts the comments on the first page of the topic's comment list, asked for without a
     * signed-in user.
     */
    private int comments(String topicId) throws Exception {
        return call(API + "topic_comment&a=index", null, "topic_id", topicId, "page_num", "1")
                .getJSONObject("RESPONSE_INFO").getJSONArray("list").length();
    }
}
