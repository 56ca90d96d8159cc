/*
 * Shows one topic as a list header above its paged comments, and lets the user like it, follow its
 * author, comment or reply, report, share and delete. onCreate fills the header views into
 * headerViews, builds the share and delete dialogs, registers a receiver for the
 * action.topic.attended and action.topic.love actions, then calls refresh. refresh clears the
 * comment input and hands over to BaseListActivity, whose loadData is overridden so the topic
 * itself is fetched through TopicLoadListener before the comment page is requested. The static
 * helpers take the activity as their first argument and read or change its topic, topicId,
 * headerViews and commentAdapter, so the ones that dereference topic need it loaded first.
 * responseUserId and responseName hold the reply target chosen in onItemClick until a send or
 * refresh clears them.
 */
package cn.cydador.cydador.activity.topic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.cydador.cydador.EMChat.utils.SmileUtils;
import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.base.BaseListActivity;
import cn.cydador.cydador.activity.user.ReportActivity;
import cn.cydador.cydador.adapter.CommentAdapter;
import cn.cydador.cydador.api.HttpRequests;
import cn.cydador.cydador.api.TopicApi;
import cn.cydador.cydador.bean.Comment;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.Like;
import cn.cydador.cydador.bean.Topic;
import cn.cydador.cydador.text.PlaceholderUtil;
import cn.cydador.cydador.util.AppUtils;
import cn.cydador.cydador.util.JsonParser;
import cn.cydador.cydador.util.location.LocationHelper;
import cn.cydador.cydador.util.share.QqShare;
import cn.cydador.cydador.util.share.WeChatShare;
import cn.cydador.cydador.util.share.WeiboShare;
import cn.cydador.cydador.widget.AttentionButton;
import cn.cydador.cydador.widget.AttentionButton.State;
import cn.cydador.cydador.widget.ShareDialog;
import cn.cydador.cydador.widget.ShareDialog.ShareType;
import cn.cydador.cydador.widget.ShareListener;

import com.cybevel.lib.util.HttpHelper;
import com.squareup.picasso.Target;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceDetailActivity extends BaseListActivity implements View.OnClickListener {
    private View backButton;
    private ImageView shareButton;
    private EditText commentInput;
    /**
     * Registered in onCreate for the attended and love actions and unregistered in onDestroy.
     */
    private FaceDetailReceiver topicChangeReceiver;

    View sendButton;
    String topicId, shareText;
    /**
     * Dereferenced by showLikes, likeTopic, toggleAttention, shareTopic's QQ branch and onClick's
     * send branch, so all of these need it set.
     */
    Topic topic;
    /**
     * Holds the views of the single list header, all looked up once in onCreate.
     */
    ViewHolder headerViews = new ViewHolder();
    CommentAdapter commentAdapter;
    Target picassoTarget;
    private Dialog deleteTopicDialog;
    Dialog deleteCommentDialog;
    private ShareDialog shareDialog;

    /**
     * Reply target for the next comment; empty strings mean a plain comment on the topic, which
     * onClick tests with TextUtils.isEmpty.
     */
    private String responseUserId, responseName;
    int lastClickedPosition = -1;

    /**
     * Shared by the comment adapter and by the header's attention button and badge image.
     */
    View.OnClickListener actionClickListener = new ActionClickListener(this);


    /**
     * Rebuilds the grid from scratch each call, so repeated calls after a new like don't duplicate
     * cells. It shows at most 29 avatars, for indices 0 to 28, each tagged with the liker's user
     * id for userDetailClickListener. With 40 likes the grid gets 29 avatars plus one count cell;
     * with exactly 29 it gets 29 avatars and no count cell.
     */
    final void showLikes(GridLayout imageGrid, List<Like> likes) {
        imageGrid.removeAllViews();
        for (int i = 0; i < likes.size(); i++) {
            if (i < 29) {
                Like like = likes.get(i);
                ImageView imageView = new ImageView(FaceDetailActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setTag(like.userId);
                imageLoader.displayImage(imageView, like.upFileHead, AppUtils.reportImageOptions);
                imageView.setOnClickListener(AppUtils.userDetailClickListener);
                imageGrid.addView(imageView);
            } else {
                // Stops at index 29, so the cell after the 29 avatars is left for the count.
                break;
            }
        }
        // The count cell shows topic.likeCount rather than likes.size(), so it reports the server
        // total even when fewer likers were sent. It is tagged with topicId for
        // likersClickListener.
        if (likes.size() > 29) {
            TextView textView = new TextView(FaceDetailActivity.this);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(R.color.detail_like_text));
            textView.setBackgroundResource(R.drawable.stroke_gray_circle);
            textView.setText(topic.likeCount + "");
            textView.setTag(topicId);
            textView.setOnClickListener(AppUtils.likersClickListener);
            // Smaller text for longer numbers: a count of 1500 uses the large dimen, 250 the
            // medium one, and anything up to 99 the small one.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, topic.likeCount > 999 ? (int) getResources().getDimension(R.dimen.like_text_size_large)
                    : topic.likeCount > 99 ? (int) getResources().getDimension(R.dimen.like_text_size_medium) : (int) getResources().getDimension(R.dimen.like_text_size_small));
            imageGrid.addView(textView);
        }
    }

    /**
     * Dispatches on the chosen share target. The QQ branch passes the topic's image URL instead of
     * the bitmap, so it needs topic loaded; every other listed target gets the bitmap. Unlisted
     * types do nothing.
     */
    static void shareTopic(FaceDetailActivity activity, ShareType type, String title, String summary, Bitmap bitmap) {
        switch (type) {
            case wechat:
                WeChatShare.shareToSession(activity, title, summary, bitmap);
                break;
            case wechatMoments:
                WeChatShare.shareToTimeline(activity, title, summary, bitmap);
                break;
            case sina:
                WeiboShare.shareToWeibo(activity, title, summary, bitmap, null);
                break;
            case qq:
                QqShare.shareToQq(activity, title, summary, activity.topic.upFile);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the delete request, then broadcasts action.topic.delete carrying topicId and closes
     * this screen. The broadcast and finish run as soon as TopicApi.deleteTopic returns, whatever
     * the outcome of the request.
     */
    static void deleteTopic(FaceDetailActivity activity) {
        HttpEntity httpEntity = new HttpEntity();
        httpEntity.who = activity;
        httpEntity.params = new HashMap<>();
        httpEntity.params.put("user_id", BaseApplication.localUser.userId);
        httpEntity.params.put("topic_id", activity.topicId);
        TopicApi.deleteTopic(activity, httpEntity);
        Intent intent = new Intent("action.topic.delete");
        intent.putExtra("topicId", activity.topicId);
        activity.sendBroadcast(intent);
        activity.finish();
    }

    /**
     * position is an index into the adapter, not a list position that includes the header. The
     * body's user_id is the comment author's id, while the URL's user_id is filled with the local
     * user's id.
     */
    static void deleteComment(FaceDetailActivity activity, int position) {
        Comment item = activity.commentAdapter.getItem(position);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", item.userId);
        params.put("topic_id", activity.topicId);
        params.put("comment_id", item.id);
        String url = "https://www.sample-app.example/?m=api&c=topic_comment&a=deletefans&user_id={user_id}&auth_token={auth_token}";
        // fill the local user id and the url-encoded token into the url template
        String userIdKey = PlaceholderUtil.toPlaceholder("user_id");
        String tokenKey = PlaceholderUtil.toPlaceholder("auth_token");
        // If the template lacks the user id placeholder, url stays the unchanged template and the
        // token step below still runs on it.
        if ("https://www.sample-app.example/?m=api&c=topic_comment&a=deletefans&user_id={user_id}&auth_token={auth_token}"
                .contains(userIdKey)) {
            url = "https://www.sample-app.example/?m=api&c=topic_comment&a=deletefans&user_id={user_id}&auth_token={auth_token}"
                    .replace(userIdKey, BaseApplication.localUser.userId);
        }
        if (url.contains(tokenKey)) {
            try {
                // The token is URL-encoded because it goes into the query string. Java platforms
                // must support UTF-8, so the catch only logs, and url then keeps the token
                // placeholder.
                url = url.replace(tokenKey, URLEncoder.encode(BaseApplication.localUser.authToken, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Log.i(activity.tag, e.getMessage());
            }
        }
        // Sends the request with CommentDeleteCallback and a null first argument.
        HttpHelper.request(null, url, params, new CommentDeleteCallback(activity));
        // Removes the comment locally by id right after sending, without waiting for the response.
        activity.commentAdapter.deleteComment(item.id);
        // With no comments left the divider returns and both paging footers are removed, matching
        // what onRefreshSuccess shows for an empty list.
        if (activity.commentAdapter.isEmpty()) {
            activity.headerViews.divider.setVisibility(View.VISIBLE);
            activity.listView.removeFooterView(activity.loadMoreView);
            activity.listView.removeFooterView(activity.noMoreView);
        } else {
            activity.headerViews.divider.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the loaded topic into the header. The delete footer is shown only on the local user's
     * own topic. Nickname and content go through SmileUtils so emoticon codes render as spans.
     */
    static void showTopic(FaceDetailActivity activity, Topic topic) {
        activity.commentAdapter.setTopicUserId(topic.userId);
        if (TextUtils.equals(topic.userId, BaseApplication.localUser.userId)) {
            activity.headerViews.footer.setVisibility(View.VISIBLE);
        } else {
            activity.headerViews.footer.setVisibility(View.GONE);
        }
        Spannable nickName = SmileUtils.getSmiledText(activity, topic.nickName);
        activity.headerViews.nameText.setText(nickName, TextView.BufferType.SPANNABLE);
        activity.headerViews.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppUtils.getGenderIcon(topic.sex, false), 0);
        // Shows province, city and the distance from the device location in
        // LocationHelper.userLocation to the topic's coordinates.
        activity.headerViews.contentText.setText(activity.getString(R.string.topic_address, topic.province, topic.city,
                AppUtils.getDistanceText(LocationHelper.userLocation.latitude,
                        LocationHelper.userLocation.longitude, topic.latitude, topic.longitude)));
        // createTime is in seconds and formatRelativeTime gets milliseconds, so 60 s becomes 60000
        // ms; the long literal makes the product long.
        activity.headerViews.commentText.setText(AppUtils.formatRelativeTime(topic.createTime * 1000L));
        activity.headerViews.locationText.setText(activity.getString(R.string.detail_comment_count, Integer.valueOf(topic.commentCount)));
        activity.headerViews.timeText.setText(activity.getString(R.string.topic_like_count, Integer.valueOf(topic.likeCount)));
        // The badge stays clickable only while isLike is 0, so a topic the user already liked
        // can't be liked again from it.
        activity.headerViews.badgeImage.setEnabled(topic.isLike == 0);
        // Following yourself isn't offered: on your own topic the attention button is hidden and
        // gets no listener.
        if (!TextUtils.equals(BaseApplication.localUser.userId, topic.userId)) {
            activity.headerViews.attentionButton.setState(AppUtils.toAttentionState(topic.attentionRelation));
            activity.headerViews.attentionButton.setOnClickListener(activity.actionClickListener);
        } else {
            activity.headerViews.attentionButton.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(topic.content)) {
            activity.headerViews.countText.setVisibility(View.GONE);
        } else {
            Spannable content = SmileUtils.getSmiledText(activity, topic.content);
            activity.headerViews.countText.setText(content, TextView.BufferType.SPANNABLE);
        }
        activity.headerViews.badgeImage.setOnClickListener(activity.actionClickListener);
        activity.headerViews.avatarImage.setTag(topic.userId);
        activity.imageLoader.displayImage(activity.headerViews.avatarImage, topic.userUpFileHead, AppUtils.blockImageOptions);
        activity.headerViews.thumbImage.setImageResource(android.R.color.transparent);
        activity.imageLoader.displayImage(activity.headerViews.thumbImage, topic.upFile, AppUtils.shareImageOptions);
        // With no likes both the grid and rootView are hidden.
        if (topic.listLike.size() > 0) {
            activity.headerViews.imageGrid.setVisibility(View.VISIBLE);
            activity.showLikes(activity.headerViews.imageGrid, topic.listLike);
        } else {
            activity.headerViews.imageGrid.setVisibility(View.GONE);
            activity.headerViews.rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a like to the header when it is for this topic, without waiting for a reload. The
     * local user is put at index 0, so showLikes draws them first. If the topic had 29 likes, it
     * now has 30: 29 avatars with the local user first, plus a count cell showing 30.
     */
    static void onTopicLiked(FaceDetailActivity activity, String topicId) {
        if (TextUtils.equals(topicId, activity.topicId)) {
            activity.topic.isLike = 1;
            activity.topic.likeCount++;
            Like like = new Like();
            like.topicId = topicId;
            like.upFileHead = BaseApplication.localUser.upFileHead;
            like.userId = BaseApplication.localUser.userId;
            activity.topic.listLike.add(0, like);
            activity.headerViews.imageGrid.setVisibility(View.VISIBLE);
            activity.headerViews.timeText.setText(activity.getString(R.string.topic_like_count, Integer.valueOf(activity.topic.likeCount)));
            activity.showLikes(activity.headerViews.imageGrid, activity.topic.listLike);
        }
    }

    /**
     * Stores the new relation on topic so a later toggleAttention picks follow or unfollow from
     * it, then redraws the button.
     */
    static void updateAttentionRelation(FaceDetailActivity activity, int attentionRelation) {
        activity.topic.attentionRelation = attentionRelation;
        activity.headerViews.attentionButton.setState(AppUtils.toAttentionState(activity.topic.attentionRelation));
    }

    /**
     * A relation of 0 sends a follow request, and any other value sends an unfollow. Either way
     * the new state is broadcast right after the call, without waiting for the server.
     */
    static void toggleAttention(FaceDetailActivity activity) {
        HttpEntity httpEntity = new HttpEntity();
        httpEntity.who = activity;
        httpEntity.params = new HashMap<>();
        httpEntity.params.put("user_id", BaseApplication.localUser.userId);
        httpEntity.params.put("to_user_id", activity.topic.userId);
        if (activity.topic.attentionRelation == 0) {
            TopicApi.followUser(activity, httpEntity);
            AppUtils.broadcastAttended(activity, activity.topic.userId,
                    AppUtils.toStateCode(State.ATTENDED));
        } else {
            TopicApi.unfollowUser(activity, httpEntity);
            AppUtils.broadcastAttended(activity, activity.topic.userId,
                    AppUtils.toStateCode(State.UN_ATTEND));
        }
    }

    static void likeTopic(FaceDetailActivity activity) {
        HttpEntity httpEntity = new HttpEntity();
        httpEntity.who = activity;
        httpEntity.params = new HashMap<>();
        httpEntity.params.put("user_id", BaseApplication.localUser.userId);
        httpEntity.params.put("topic_id", activity.topicId);
        // the topic owner is only notified when someone else likes the topic
        if (!TextUtils.equals(BaseApplication.localUser.userId, activity.topic.userId)) {
            httpEntity.params.put("IM_upload", activity.topic.upFile);
            httpEntity.params.put("IM_user_id", activity.topic.userId);
        }
        TopicApi.likeTopic(activity, httpEntity);
        // Once the request call returns, AppUtils.praiseTopic is called with the topic id.
        AppUtils.praiseTopic(activity, activity.topicId);
    }

    /**
     * Sets both reply fields to empty strings rather than null, restores the default hint, and
     * clears the text and focus.
     */
    final void resetCommentInput() {
        responseName = responseUserId = "";
        commentInput.setHint(R.string.detail_comment_tip);
        commentInput.setText("");
        commentInput.clearFocus();
    }


    /**
     * Replaces the adapter contents with page one. The divider shows only when there are no
     * comments.
     */
    @Override
    protected final void onRefreshSuccess(String responseString) {
        List<Comment> comments = JsonParser.fromJsonArray(responseString, Comment.class);
        commentAdapter.refresh(comments);
        updateFooter(comments.size());
        if (comments.isEmpty())
            headerViews.divider.setVisibility(View.VISIBLE);
        else
            headerViews.divider.setVisibility(View.GONE);
    }

    @Override
    protected final void onRefreshFailure(String responseTip) {
        updateFooter(0);
        headerViews.divider.setVisibility(View.VISIBLE);
        Log.w(tag, "获取评论列表失败 responseTip=" + responseTip);
    }

    /**
     * Appends the next page. The divider is left alone because the list already has rows.
     */
    @Override
    protected final void onLoadMoreSuccess(String responseString) {
        List<Comment> comments = JsonParser.fromJsonArray(responseString, Comment.class);
        commentAdapter.append(comments);
        updateFooter(comments.size());
    }

    /**
     * initData runs first, then the topic request is sent with the "data" key and
     * TopicLoadListener. Only after that does super.loadData start the comment request.
     */
    @Override
    protected final void loadData() {
        initData();
        HttpEntity httpEntity = new HttpEntity();
        httpEntity.who = FaceDetailActivity.this;
        httpEntity.params = new HashMap<>();
        httpEntity.params.put("user_id", BaseApplication.localUser.userId);
        httpEntity.params.put("topic_id", topicId);
        httpEntity.httpListener = new TopicLoadListener(this);
        HttpRequests.send(FaceDetailActivity.this, HttpEntity.Method.GET, httpEntity,
                "https://www.sample-app.example/?m=api&c=topic&a=article", "data");
        super.loadData();
    }

    @Override
    protected final void onLoadMoreFailure(String responseTip) {
        updateFooter(0);
        Log.w(tag, "获取评论列表失败 responseTip=" + responseTip);
    }

    @Override
    protected final String getRequestUrl() {
        return "https://www.sample-app.example/?m=api&c=topic_comment&a=index";
    }

    @Override
    protected final Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", BaseApplication.localUser.userId);
        params.put("topic_id", topicId);
        // pageIndex is kept by BaseListActivity and sent as a decimal string.
        params.put("page_num", pageIndex + "");
        return params;
    }

    /**
     * Clears any reply target before reloading, so a stale reply doesn't carry over to the fresh
     * list.
     */
    @Override
    protected final void refresh() {
        resetCommentInput();
        super.refresh();
    }

    /**
     * The header footer (id shareToQQ, shown only to the topic owner) opens the delete-topic
     * dialog. llLike (the header likeText) opens ReportActivity. shareToWeiXin (the top bar share
     * button) opens the share dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.shareToQQ:
                deleteTopicDialog.show();
                break;
            case R.id.sendButton: {
                // An isBeShielded value of 1 blocks commenting with a toast and leaves the input
                // untouched.
                if (topic.isBeShielded == 1) {
                    Toast.makeText(FaceDetailActivity.this, R.string.black_tip2, Toast.LENGTH_SHORT).show();
                } else {
                    hideSoftInput();
                    // Builds a local copy of the comment for instant display. createTime is in
                    // seconds, matching server timestamps.
                    Comment item = new Comment();
                    item.nickName = BaseApplication.localUser.nickName;
                    item.upFileHead = BaseApplication.localUser.upFileHead;
                    item.createTime = System.currentTimeMillis() / 1000L;

                    HttpEntity httpEntity = new HttpEntity();
                    httpEntity.who = FaceDetailActivity.this;
                    httpEntity.params = new HashMap<>();
                    httpEntity.params.put("user_id", BaseApplication.localUser.userId);
                    httpEntity.params.put("topic_id", topicId);
                    httpEntity.params.put("content", item.content = commentInput.getText().toString());
                    // A reply notifies the replied-to user and records the target on the local
                    // item. Otherwise the topic owner is notified, unless the commenter is the
                    // owner.
                    if (!TextUtils.isEmpty(responseUserId)) {
                        httpEntity.params.put("response_user_id", responseUserId);
                        httpEntity.params.put("IM_upload", topic.upFile);
                        httpEntity.params.put("IM_user_id", responseUserId);
                        item.responseUserId = responseUserId;
                        item.responseName = responseName;
                    } else if (!TextUtils.equals(topic.userId, BaseApplication.localUser.userId)) {
                        httpEntity.params.put("IM_upload", topic.upFile);
                        httpEntity.params.put("IM_user_id", topic.userId);
                    }
                    TopicApi.commentTopic(FaceDetailActivity.this, httpEntity);
                    // Adds the comment to the adapter before any server reply, hides the divider,
                    // and sizes the footer from the adapter's total count.
                    commentAdapter.addNewComment(item);
                    headerViews.divider.setVisibility(View.GONE);
                    updateFooter(commentAdapter.getCount());
                    resetCommentInput();
                }
                break;
            }
            case R.id.llLike: {
                Intent reportIntent = new Intent(this, ReportActivity.class);
                reportIntent.putExtra("reportId", topicId);
                reportIntent.putExtra("resport.user.picture", "action.report.picture");
                startActivity(reportIntent);
                break;
            }
            case R.id.shareToWeiXin:
                shareDialog.show();
                break;
        }
    }

    /**
     * className and maxCount are assigned before super.onCreate, so the base class already has
     * them set when its onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        className = "颜详情";
        maxCount = 1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_detail);
        getWindow().setSoftInputMode(242);
        // topicId comes only from the "topicId" intent extra, and every request for this screen
        // uses it.
        topicId = getIntent().getStringExtra("topicId");

        backButton = findViewById(R.id.backButton);
        shareButton = (ImageView) findViewById(R.id.shareToWeiXin);
        listView = (ListView) findViewById(R.id.messageList);
        TextView titleText = (TextView) findViewById(R.id.titleText);
        commentInput = (EditText) findViewById(R.id.editInput);
        sendButton = findViewById(R.id.sendButton);

        titleText.setText(R.string.detail_title);
        shareButton.setImageResource(R.drawable.share);
        shareDialog = new ShareDialog(this, shareListener);

        // Confirming runs CommentDeleteConfirmListener; cancelling runs ClearSelectionListener.
        deleteCommentDialog = new AlertDialog.Builder(this).setTitle(R.string.delete).setMessage("是否删除此评论？")
                .setPositiveButton(R.string.delete, new CommentDeleteConfirmListener(this))
                .setNegativeButton(R.string.cancel, new ClearSelectionListener(this))
                .create();

        deleteTopicDialog = new AlertDialog.Builder(this).setTitle(R.string.delete).setMessage("是否删除此话题？")
                .setPositiveButton(R.string.delete, new TopicDeleteConfirmListener(this))
                .setNegativeButton(R.string.cancel, null)
                .create();
        // The header is inflated without a parent and added as the list's only header. Because of
        // this, list positions in onItemClick are offset by getHeaderViewsCount.
        View headerView = getLayoutInflater().inflate(R.layout.header_face_detail, null);
        headerViews.rootView = headerView.findViewById(R.id.rootView);
        headerViews.nameText = (TextView) headerView.findViewById(R.id.nameText);
        headerViews.contentText = (TextView) headerView.findViewById(R.id.contentText);
        headerViews.attentionButton = (AttentionButton) headerView.findViewById(R.id.attentionButton);
        headerViews.timeText = (TextView) headerView.findViewById(R.id.timeText);
        headerViews.countText = (TextView) headerView.findViewById(R.id.countText);
        headerViews.commentText = (TextView) headerView.findViewById(R.id.commentText);
        headerViews.locationText = (TextView) headerView.findViewById(R.id.locationText);
        headerViews.likeText = (TextView) headerView.findViewById(R.id.llLike);
        headerViews.avatarImage = (ImageView) headerView.findViewById(R.id.avatarImage);
        headerViews.thumbImage = (ImageView) headerView.findViewById(R.id.thumbImage);
        headerViews.badgeImage = (ImageView) headerView.findViewById(R.id.badgeImage);
        headerViews.imageGrid = (GridLayout) headerView.findViewById(R.id.imageGrid);
        headerViews.divider = headerView.findViewById(R.id.divider);
        // The view with id shareToQQ acts as the delete-topic trigger through onClick; showTopic
        // sets its visibility.
        headerViews.footer = headerView.findViewById(R.id.shareToQQ);
        headerViews.footer.setOnClickListener(this);
        // Makes the topic image square, with both sides set to the share image options' width.
        final ViewGroup.LayoutParams layoutParams = headerViews.thumbImage.getLayoutParams();
        layoutParams.width = layoutParams.height = AppUtils.shareImageOptions.width;
        headerViews.thumbImage.setLayoutParams(layoutParams);
        headerView.setOnClickListener(new ViewImageClickListener(this));
        listView.addHeaderView(headerView);

        commentAdapter = new CommentAdapter(this, actionClickListener);
        setupListView(commentAdapter);

        // Listens for follow and like changes; FaceDetailReceiver holds this activity.
        topicChangeReceiver = new FaceDetailReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.topic.attended");
        intentFilter.addAction("action.topic.love");
        registerReceiver(topicChangeReceiver, intentFilter);

        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        headerViews.avatarImage.setOnClickListener(AppUtils.userDetailClickListener);
        headerViews.likeText.setOnClickListener(this);
        commentInput.addTextChangedListener(new InputWatcher(this));
        // Called last, so all views, the adapter and the listeners exist before any data arrives.
        refresh();
    }

    /**
     * unregisterReceiver throws if the receiver isn't registered, so any exception here is ignored
     * and super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(topicChangeReceiver);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * Converts the list position to an adapter index, skipping header and footer rows. With one
     * header, position 3 maps to comment 2. Tapping another user's comment makes it the reply
     * target and opens the keyboard; tapping your own does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= listView.getHeaderViewsCount()) {
            int index = position - listView.getHeaderViewsCount();
            if (index < commentAdapter.getCount()) {
                Comment item = commentAdapter.getItem(index);
                if (!TextUtils.equals(item.userId, BaseApplication.localUser.userId)) {
                    responseUserId = item.userId;
                    responseName = item.nickName;
                    commentInput.setHint("回复" + responseName + ":");
                    commentInput.requestFocus();
                    showSoftInput();
                }
            }
        }
    }


    /**
     * Field initializers run before onCreate's body, so this is set by the time onCreate passes it
     * to ShareDialog.
     */
    private ShareListener shareListener = new ShareSelectListener(this);
}
