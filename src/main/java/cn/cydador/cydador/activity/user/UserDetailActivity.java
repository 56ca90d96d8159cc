/*
 * Shows one user's profile header, recent visits and topic list, and lets the viewer follow,
 * block, report, like or delete. The viewed id comes from the "userId" intent extra. loadData
 * sends the profile and went-list requests, each with its own listener, and static helpers such as
 * showUser and showWentList fill the header from parsed results. The paged topic list runs through
 * the BaseListActivity hooks getRequestUrl, getRequestParams and the onRefresh and onLoadMore
 * callbacks. user is set only by showUser, and toggleBlock, toggleAttention, reportUser and
 * updateBlockText all read it. A receiver for topic attention, like and delete actions stays
 * registered from onCreate until onDestroy.
 */
package cn.cydador.cydador.activity.user;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.cydador.cydador.EMChat.utils.SmileUtils;
import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.base.BaseListActivity;
import cn.cydador.cydador.activity.topic.FaceDetailActivity;
import cn.cydador.cydador.adapter.RecommendAdapter;
import cn.cydador.cydador.api.TopicApi;
import cn.cydador.cydador.api.UserApi;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.Topic;
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.bean.UserWent;
import cn.cydador.cydador.util.AppUtils;
import cn.cydador.cydador.util.JsonParser;
import cn.cydador.cydador.widget.AttentionButton;

import com.cybevel.lib.util.ImageOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户详情页
 */
public class UserDetailActivity extends BaseListActivity implements View.OnClickListener {

    /**
     * Null until showUser assigns it; the block, follow and report helpers dereference it.
     */
    User user;
    private View backButton;
    private View moreButton;
    PopupWindow morePopup;
    RecommendAdapter adapter;
    HeaderViews headerViews;
    /**
     * The viewed user's id from the intent. It is sent as get_user_id, and showUser compares it
     * with the local user's id to detect the viewer's own profile.
     */
    String userId;
    private TextView blockText;
    int deletePosition;
    Dialog blockDialog;
    Dialog unblockDialog;
    ImageOptions imageOptions;
    private UserDetailReceiver topicReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        className = "用户详情";
        // Assigned along with className before super.onCreate, so both are in place while the base
        // class sets up.
        maxCount = 1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);

        userId = getIntent().getStringExtra("userId");

        // Placeholder and error images for went-list shop pictures; avatars use
        // AppUtils.followImageOptions directly.
        imageOptions = new ImageOptions(AppUtils.followImageOptions.width, AppUtils.followImageOptions.height);
        imageOptions.errorRes = imageOptions.placeholderRes = R.drawable.picture_default;

        backButton = findViewById(R.id.userDetailBackButton);
        moreButton = findViewById(R.id.moreButton);
        listView = (ListView) findViewById(R.id.listView);

        View moreView = getLayoutInflater().inflate(R.layout.block_more, null);
        blockText = (TextView) moreView.findViewById(R.id.blockText);
        View reportView = moreView.findViewById(R.id.report);

        blockText.setOnClickListener(optionClickListener);
        reportView.setOnClickListener(optionClickListener);

        // Sized from dimension resources; the int casts drop any fractional pixels.
        morePopup = new PopupWindow(moreView, (int) getResources().getDimension(R.dimen.block_more_width),
                (int) getResources().getDimension(R.dimen.block_more_height), true);
        morePopup.setOutsideTouchable(true);
        // Outside touches only dismiss a PopupWindow on older Android releases when it has a
        // background, hence the empty BitmapDrawable alongside setOutsideTouchable.
        morePopup.setBackgroundDrawable(new BitmapDrawable());
        morePopup.setAnimationStyle(R.style.PopWindowAnimation);

        View headerView = getLayoutInflater().inflate(R.layout.fragment_user_header, null);
        headerViews = new HeaderViews();
        // The nickname and location views are looked up in the activity's own layout; all the
        // other header views come from the inflated header view.
        headerViews.nickNameText = (TextView) findViewById(R.id.topTitleText);
        headerViews.locationText = (TextView) findViewById(R.id.bottomTitleText);
        headerViews.contactLayout = headerView.findViewById(R.id.statisticLayout);
        headerViews.avatarImage = (ImageView) headerView.findViewById(R.id.iconImage);
        headerViews.descriptionText = (TextView) headerView.findViewById(R.id.userNameText);
        headerViews.likeCountText = (TextView) headerView.findViewById(R.id.userDescriptionText);
        headerViews.likeConsumeCountText = (TextView) headerView.findViewById(R.id.followText);
        headerViews.likeNowCountText = (TextView) headerView.findViewById(R.id.attentionText);
        headerViews.attentionCountText = (TextView) headerView.findViewById(R.id.starCountText);
        headerViews.fansCountText = (TextView) headerView.findViewById(R.id.bookCountText);
        headerViews.wentCountText = (TextView) headerView.findViewById(R.id.replyCountText);
        headerViews.topTimesText = (TextView) headerView.findViewById(R.id.headerText);
        headerViews.topTimesLayout = headerView.findViewById(R.id.infoLayout);
        headerViews.attentionLayout = headerView.findViewById(R.id.starLabel);
        headerViews.fansLayout = headerView.findViewById(R.id.bookLabel);
        headerViews.wentLayout = headerView.findViewById(R.id.replyLabel);
        headerViews.attentionButton = (AttentionButton) headerView.findViewById(R.id.attentionButton);
        headerViews.wentListLayout = (LinearLayout) headerView.findViewById(R.id.goToLabel);
        headerViews.emptyView = headerView.findViewById(R.id.tipText);
        headerViews.rankImage = (ImageView) headerView.findViewById(R.id.bottomIconImage);
        headerViews.rankNumberLayout = headerView.findViewById(R.id.bottomIconLayout);
        headerViews.rankNumberText = (TextView) headerView.findViewById(R.id.bottomUserNameText);
        headerViews.topTimesLabel = headerView.findViewById(R.id.bottomHeaderLayout);
        // The header is added before setupListView(adapter), so list positions start with it;
        // onItemClick subtracts the header count for that reason.
        listView.addHeaderView(headerView);

        adapter = new RecommendAdapter(this, adapterClickListener,false);
        setupListView(adapter);

        // All three dialogs are built once here and reused. deleteDialog's cancel button has a
        // null listener, so it only closes the dialog.
        blockDialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("是否屏蔽用户")
                .setPositiveButton(R.string.sure, new UserDetailBlockDialogListener(this))
                .setNegativeButton(R.string.cancel, new UserDetailDialogListener(this)).create();
        unblockDialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("是否解除用户")
                .setPositiveButton(R.string.sure, new UserDetailUnblockListener(this))
                .setNegativeButton(R.string.cancel, new UserDetailCancelListener(this)).create();
        deleteDialog = new AlertDialog.Builder(this).setTitle(R.string.delete_topic)
                .setMessage("是否删除此话题？").setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.delete_topic, new UserDetailRemoveListener(this)).create();

        // One of the three registered actions is action.topic.delete, which deleteTopic itself
        // broadcasts, so this screen also receives its own delete notice.
        topicReceiver = new UserDetailReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.topic.attended");
        intentFilter.addAction("action.topic.love");
        intentFilter.addAction("action.topic.delete");
        registerReceiver(topicReceiver, intentFilter);

        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        refresh();
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; any exception is swallowed so that super.onDestroy still runs.
        try {
            unregisterReceiver(topicReceiver);
        } catch (Exception ignore) {
        }

        super.onDestroy();
    }

    /**
     * These are created during field initialisation, before onCreate runs. Each gets this activity
     * and handles clicks for the header, the more-menu options and the adapter rows respectively.
     */
    View.OnClickListener headerClickListener = new UserDetailActionListener(this);
    private View.OnClickListener optionClickListener = new UserDetailMenuListener(this);

    private View.OnClickListener adapterClickListener = new UserDetailClickListener(this);
    Handler.Callback handlerCallback = new TopicCommentHandler(this);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.userDetailBackButton:
                finish();
                break;
            case R.id.moreButton:
                // 更多按钮
                int height = view.getHeight();
                int[] location = new int[2];
                view.getLocationOnScreen(location);

                // The popup's top edge sits just below the button: y is the button's screen top
                // plus its height minus 20, so a top of 100 and a height of 48 give 128. x is 15
                // in from the right edge.
                morePopup.showAtLocation(view, Gravity.RIGHT|Gravity.TOP, 15, height + location[1] - 20);
                break;
        }
    }

    Dialog deleteDialog;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions include header rows: with one header, position 0 is the header and
        // position 3 maps to adapter index 2. Positions past the adapter's count are ignored.
        if (position >= listView.getHeaderViewsCount()) {
            int index = position - listView.getHeaderViewsCount();
            if (index < adapter.getCount()) {
                Topic topic = adapter.getItem(index);
                Intent intent = new Intent(this, FaceDetailActivity.class);
                intent.putExtra("topicId", topic.id);
                intent.putExtra("isLike", topic.isLike);
                intent.putExtra("attention", topic.attentionRelation);
                startActivity(intent);
            }
        }
    }

    /**
     * Only logs the error; the list and footer stay as they were.
     */
    @Override
    protected final void onLoadMoreFailure(String error) {
        Log.w(tag, "获取推荐列表失败 responseTip=" + error);
    }

    @Override
    protected final String getRequestUrl() {
        // 获取推荐话题
        return "https://www.app.example/?m=api&c=topic&a=index";
    }

    @Override
    protected final Map<String, String> getRequestParams() {
        // pageIndex comes from the base class. get_user_id is added only for a non-empty userId,
        // so a missing or empty extra sends no get_user_id at all.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", BaseApplication.localUser.userId);

        params.put("auth_token", BaseApplication.localUser.authToken);
        params.put("page_num", pageIndex + "");
        if (!TextUtils.isEmpty(userId)) {
            params.put("get_user_id", userId);
        }
        return params;
    }

    final void updateBlockText() {
        // A blockedRelation of 0 counts as not blocked, so the menu offers blocking; any other
        // value offers unblocking. toggleBlock uses the same test.
        if (user.blockedRelation == 0) {
            blockText.setText(R.string.block_user);
        } else {
            blockText.setText(R.string.unblock_user);
        }
    }

    /**
     * 屏蔽或解除屏蔽当前用户
     */
    static void toggleBlock(UserDetailActivity who) {
        HttpEntity entity = new HttpEntity();
        entity.who = who;
        entity.params = new HashMap<>();
        entity.params.put("user_id", BaseApplication.localUser.userId);
        entity.params.put("to_user_id", who.user.userId);
        // The server reply goes to UserBlockListener; user.blockedRelation is not changed here.
        entity.httpListener = new UserBlockListener(who);
        if (who.user.blockedRelation == 0) {
            UserApi.blockUser(who, entity);
        } else {
            UserApi.unblockUser(who, entity);
        }
    }

    /**
     * 删除话题并通知其他页面
     */
    static void deleteTopic(UserDetailActivity who, int position) {
        // position is an adapter index, not a ListView position.
        Topic topic = who.adapter.getItem(position);
        HttpEntity entity = new HttpEntity();
        entity.who = who;
        entity.params = new HashMap<>();
        entity.params.put("user_id", BaseApplication.localUser.userId);
        entity.params.put("topic_id", topic.id);
        entity.params.put("get_user_id", topic.userId);
        entity.params.put("auth_token", BaseApplication.localUser.authToken);
        // The delete broadcast is sent right after the request is issued, without waiting for the
        // reply.
        TopicApi.deleteTopic(who, entity);
        String topicId = topic.id;
        Intent intent = new Intent("action.topic.delete");
        intent.putExtra("topicId", topicId);
        who.sendBroadcast(intent);
    }

    /**
     * 显示用户信息
     */
    static void showUser(UserDetailActivity activity, User user) {
        activity.user = user;
        activity.updateBlockText();
        int intValue;
        // A null or non-numeric topTimes throws and counts as 0, which hides both the top-times
        // row and its label.
        try {
            intValue = Integer.valueOf(activity.user.topTimes);
        } catch (Exception e) {
            e.printStackTrace();
            intValue = 0;
        }
        if (intValue <= 0) {
            activity.headerViews.topTimesLayout.setVisibility(View.GONE);
            activity.headerViews.topTimesLabel.setVisibility(View.GONE);
        } else {
            activity.headerViews.topTimesText.setText(activity.user.topTimes);
        }
        try {
            intValue = Integer.valueOf(activity.user.topBest);
        } catch (Exception e) {
            e.printStackTrace();
            // A missing or non-numeric topBest is no rank: -1 hides both rank views below.
            intValue = -1;
        }
        // Ranks 1 to 3 show a medal image. Ranks 0 and 4 to 20 show the number, so "7" shows 7. A
        // value above 20, or one that cannot be parsed, hides both views.
        if (intValue >= 0 && intValue <= 20) {
            // 前三名显示图片，其余显示名次数字
            switch (intValue) {
                case 1:
                    activity.headerViews.rankNumberLayout.setVisibility(View.GONE);
                    activity.headerViews.rankImage.setVisibility(View.VISIBLE);
                    activity.headerViews.rankImage.setImageResource(R.drawable.rank_first);
                    break;
                case 2:
                    activity.headerViews.rankNumberLayout.setVisibility(View.GONE);
                    activity.headerViews.rankImage.setVisibility(View.VISIBLE);
                    activity.headerViews.rankImage.setImageResource(R.drawable.rank_second);
                    break;
                case 3:
                    activity.headerViews.rankNumberLayout.setVisibility(View.GONE);
                    activity.headerViews.rankImage.setVisibility(View.VISIBLE);
                    activity.headerViews.rankImage.setImageResource(R.drawable.rank_third);
                    break;
                default:
                    activity.headerViews.rankImage.setVisibility(View.GONE);
                    activity.headerViews.rankNumberLayout.setVisibility(View.VISIBLE);
                    activity.headerViews.rankNumberText.setText("" + intValue);
                    break;
            }
        } else {
            activity.headerViews.rankNumberLayout.setVisibility(View.GONE);
            activity.headerViews.rankImage.setVisibility(View.GONE);
        }
        // The own-profile test uses the intent's userId, not user.userId. On the viewer's own
        // profile the contact and follow controls are hidden; otherwise the button state is
        // derived from attentionRelation.
        if (TextUtils.equals(BaseApplication.localUser.userId, activity.userId)) {
            activity.headerViews.contactLayout.setVisibility(View.GONE);
            activity.headerViews.attentionButton.setVisibility(View.GONE);
        } else {
            activity.headerViews.attentionButton.setState(AppUtils.toAttentionState(activity.user.attentionRelation));
        }
        Spannable nickName = SmileUtils.getSmiledText(activity, user.nickName);
        activity.headerViews.nickNameText.setText(nickName, TextView.BufferType.SPANNABLE);
        // The gender icon is placed to the right of the nickname, and AppUtils picks it from
        // user.sex.
        activity.headerViews.nickNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                AppUtils.getGenderIcon(user.sex, false), 0);
        if (TextUtils.isEmpty(user.description)) {
            activity.headerViews.descriptionText.setVisibility(View.GONE);
        } else {
            activity.headerViews.descriptionText.setVisibility(View.VISIBLE);
            Spannable description = SmileUtils.getSmiledText(activity, user.description);
            activity.headerViews.descriptionText.setText(description, TextView.BufferType.SPANNABLE);
        }
        activity.headerViews.locationText.setText(activity.getString(R.string.user_location, user.province, user.city));
        activity.headerViews.likeCountText.setText("" + user.likeCount);
        activity.headerViews.likeConsumeCountText.setText("" + user.likeConsumeCount);
        activity.headerViews.likeNowCountText.setText("" + user.likeNowCount);
        activity.headerViews.attentionCountText.setText("" + user.attentionCount);
        activity.headerViews.fansCountText.setText("" + user.fansCount);
        // showWentList also writes wentCountText, so whichever of the two runs last decides the
        // count shown.
        activity.headerViews.wentCountText.setText("" + user.userWentCount);
        // Avatars load with followImageOptions.
        activity.imageLoader.displayImage(activity.headerViews.avatarImage, user.upFileHead, AppUtils.followImageOptions);
        // All six header targets share the one headerClickListener.
        activity.headerViews.contactLayout.setOnClickListener(activity.headerClickListener);
        activity.headerViews.attentionButton.setOnClickListener(activity.headerClickListener);
        activity.headerViews.attentionLayout.setOnClickListener(activity.headerClickListener);
        activity.headerViews.fansLayout.setOnClickListener(activity.headerClickListener);
        activity.headerViews.wentLayout.setOnClickListener(activity.headerClickListener);
        activity.headerViews.topTimesLayout.setOnClickListener(activity.headerClickListener);
    }

    /**
     * Each call starts a new thread with the raw JSON reply.
     */
    static void startUserInfoThread(UserDetailActivity activity, String jsonString) {
        new UserInfoThread(activity, jsonString).start();
    }

    /**
     * 显示最近的两条去过记录
     */
    static void showWentList(UserDetailActivity activity, List<UserWent> list) {
        // Old rows are removed first, so repeated calls do not stack entries.
        activity.headerViews.wentListLayout.removeAllViews();
        if (list != null && !list.isEmpty()) {
            // The count shown is the size of the list given, overriding any count showUser wrote.
            // An empty or null list shows 0.
            activity.headerViews.wentCountText.setText("" + list.size());
            // At most the first two visits are drawn.
            for (int i = 0; i < list.size() && i < 2; i++) {
                UserWent went = list.get(i);
                View itemView = activity.getLayoutInflater().inflate(R.layout.item_user_went, null);
                ImageView shopImage = (ImageView) itemView.findViewById(R.id.wentImage);
                TextView contentText = (TextView) itemView.findViewById(R.id.wentContentText);
                TextView shopText = (TextView) itemView.findViewById(R.id.wentShopText);
                TextView timeText = (TextView) itemView.findViewById(R.id.wentTimeText);
                contentText.setText(went.content);
                shopText.setText(went.shopTitle);
                // createTime is multiplied by 1000L in long arithmetic, so an int value cannot
                // overflow. For example 1,700,000,000 becomes 1,700,000,000,000, far above the int
                // maximum of 2,147,483,647.
                timeText.setText(AppUtils.formatRelativeTime(went.createTime * 1000L));
                activity.imageLoader.displayImage(shopImage, went.shopUpFile, activity.imageOptions);
                itemView.setOnClickListener(new UserWentClickListener(activity, went));
                activity.headerViews.wentListLayout.addView(itemView);
            }
        } else {
            activity.headerViews.wentCountText.setText("0");
        }
    }

    /**
     * 给话题点赞
     */
    static void likeTopic(UserDetailActivity who, int position) {
        Topic topic = who.adapter.getItem(position);
        HttpEntity entity = new HttpEntity();
        entity.who = who;
        entity.params = new HashMap<>();
        entity.params.put("user_id", BaseApplication.localUser.userId);
        entity.params.put("topic_id", topic.id);
        // The IM_ fields, which carry the topic's image and its owner's id, are sent only when
        // liking someone else's topic.
        if (!TextUtils.equals(BaseApplication.localUser.userId, topic.userId)) {
            entity.params.put("IM_upload", topic.upFile);
            entity.params.put("IM_user_id", topic.userId);
        }
        TopicApi.likeTopic(who, entity);
        // praiseTopic runs right after the request is sent, not after a reply; this entity has no
        // httpListener.
        AppUtils.praiseTopic(who, topic.id);
    }

    static void startWentListThread(UserDetailActivity activity, String jsonString) {
        new WentListThread(activity, jsonString).start();
    }

    /**
     * 关注或取消关注当前用户
     */
    static void toggleAttention(UserDetailActivity who) {
        HttpEntity entity = new HttpEntity();
        entity.who = who;
        entity.params = new HashMap<>();
        entity.params.put("user_id", BaseApplication.localUser.userId);
        entity.params.put("to_user_id", who.user.userId);
        // An attentionRelation of 0 means not followed, so the call follows. The matching state is
        // broadcast at once, before any reply, and user.attentionRelation itself is not updated
        // here.
        if (who.user.attentionRelation == 0) {
            TopicApi.followUser(who, entity);
            AppUtils.broadcastAttended(who, who.user.userId,
                    AppUtils.toStateCode(AttentionButton.State.ATTENDED));
        } else {
            TopicApi.unfollowUser(who, entity);
            AppUtils.broadcastAttended(who, who.user.userId,
                    AppUtils.toStateCode(AttentionButton.State.UN_ATTEND));
        }
    }

    /**
     * 举报当前用户
     */
    static void reportUser(UserDetailActivity who) {
        HttpEntity entity = new HttpEntity();
        entity.who = who;
        entity.params = new HashMap<>();
        entity.params.put("user_id", BaseApplication.localUser.userId);
        entity.params.put("auth_token", BaseApplication.localUser.authToken);
        entity.params.put("report_user_id", who.user.userId);
        // The reply is handled by UserReportListener.
        entity.httpListener = new UserReportListener(who);
        UserApi.reportUser(who, entity);
    }

    @Override
    protected final void onRefreshSuccess(String jsonString) {
        // 获取推荐列表成功之后刷新数据
        List<Topic> list = JsonParser.fromJsonArray(jsonString, Topic.class);
        // refresh replaces the adapter's rows, whereas onLoadMoreSuccess appends to them; both
        // pass the page size to updateFooter.
        adapter.refresh(list);
        updateFooter(list.size());

        if (list.isEmpty()) {
            headerViews.emptyView.setVisibility(View.VISIBLE);
        } else {
            headerViews.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void loadData() {
        // The profile request and the went-list request for page 1 start here, each with its own
        // listener, before the base class's loadData runs.
        showProgressDialog();
        HttpEntity entity = new HttpEntity();
        entity.who = this;
        entity.params = new HashMap<>();
        entity.params.put("user_id", BaseApplication.localUser.userId);
        entity.params.put("auth_token", BaseApplication.localUser.authToken);
        entity.params.put("get_user_id", userId);
        entity.httpListener = new UserDetailInfoListener(this);
        UserApi.getUserInfo(this, entity);

        HttpEntity wentEntity = new HttpEntity();
        wentEntity.who = this;
        wentEntity.params = new HashMap<String, String>();
        wentEntity.params.put("page_num", "1");
        wentEntity.params.put("get_user_id", userId);
        wentEntity.httpListener = new UserWentListListener(this);
        UserApi.getWentList(this, wentEntity);
        super.loadData();
    }

    @Override
    protected final void onRefreshFailure(String error) {
        // 获取推荐列表失败之后
        updateFooter(0);
        // A failure is treated like an empty page: the footer gets 0 and the tip view is shown.
        headerViews.emptyView.setVisibility(View.VISIBLE);
        Log.w(tag, "获取推荐列表失败 responseTip=" + error);
    }

    @Override
    protected final void onLoadMoreSuccess(String jsonString) {
        List<Topic> list = JsonParser.fromJsonArray(jsonString, Topic.class);
        // Results are added after the existing rows, and the empty tip is left as it was.
        adapter.append(list);

        updateFooter(list.size());
    }
}
