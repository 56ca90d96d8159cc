/*
 * Shows the signed-in user's profile page and opens the related screens from it. onCreateView
 * binds the views, and onViewCreated sets up the honors row from the cached user and routes every
 * click to onClick. onResume, and becoming visible again, call loadUserInfo, which requests fresh
 * data at most once every two seconds. UserInfoHttpListener passes the reply to showUserInfo,
 * which merges it into the global BaseApplication.localUser, saves it and fills the views. The
 * views that showUserInfo writes are package-visible because it is static and reaches them through
 * the fragment argument.
 */
package cn.cydador.cydador.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydador.cydador.EMChat.utils.SmileUtils;
import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.base.PageTrackingFragment;
import cn.cydador.cydador.api.UserApi;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.util.AppUtils;
import cn.cydador.cydador.util.UserStore;

import java.util.HashMap;

/** user center */
public class UserCenterFragment extends PageTrackingFragment implements View.OnClickListener {

    /**
     * Clickable rows; onViewCreated makes this fragment their click listener.
     */
    private View honorsRow;
    private View goRow;
    private View topicRow;
    private View exchangeRow;
    private View followingRow;
    private View fansRow;
    private View settingRow;
    private View introduceRow;

    /**
     * Filled by showUserInfo from each server reply.
     */
    TextView nicknameView;
    TextView locationView;
    TextView likeCountView;
    TextView likeConsumeCountView;
    TextView likeNowCountView;
    TextView attentionCountView;
    TextView fansCountView;
    TextView descriptionView;
    /**
     * Set only in onViewCreated, from the cached user's topTimes; showUserInfo does not touch it.
     */
    private TextView topTimesView;
    ImageView avatarView;
    /**
     * Badge area. showUserInfo makes it INVISIBLE when topTimes is "0", so its layout space is
     * kept.
     */
    View topBadgeContainer;
    ImageView topBadgeView;
    /**
     * Shows the rank number only for ranks that have no fixed badge image.
     */
    TextView topBestView;

    // last refresh millis
    private long lastRefreshMillis;

    /** refresh user center data */
    private void loadUserInfo() {
        // The field starts at 0, so the first call always goes through. A second call within 2000
        // ms returns without a request, for example onResume followed 500 ms later by
        // onHiddenChanged(false).
        long current = System.currentTimeMillis();
        if (current - lastRefreshMillis < 2000L) {
            return;
        }
        // Stamped before sending, so the two-second window counts from the request, not the reply,
        // and a failed request still blocks retries for two seconds.
        lastRefreshMillis = current;
        HttpEntity entity = new HttpEntity();
        entity.who = this;
        entity.params = new HashMap<>();
        // user_id and get_user_id are both the local user's id, so the user fetches their own
        // profile, authenticated by auth_token.
        entity.params.put("user_id", BaseApplication.localUser.userId);
        entity.params.put("auth_token", BaseApplication.localUser.authToken);
        entity.params.put("get_user_id", BaseApplication.localUser.userId);
        entity.httpListener = new UserInfoHttpListener(this);
        // Runs asynchronously; the result reaches showUserInfo through UserInfoHttpListener.
        UserApi.getUserInfo(getActivity(), entity);
    }

    /**
     * Copies the profile fields into the existing localUser instead of replacing it, so fields not
     * copied here, such as the id, token and top times, keep their cached values. The merged user
     * is then saved and shown.
     */
    static void showUserInfo(UserCenterFragment fragment, User user) {
        BaseApplication.localUser.nickName = user.nickName;
        BaseApplication.localUser.sex = user.sex;
        BaseApplication.localUser.province = user.province;
        BaseApplication.localUser.city = user.city;
        BaseApplication.localUser.likeCount = user.likeCount;
        BaseApplication.localUser.likeConsumeCount = user.likeConsumeCount;
        BaseApplication.localUser.likeNowCount = user.likeNowCount;
        BaseApplication.localUser.attentionCount = user.attentionCount;
        BaseApplication.localUser.fansCount = user.fansCount;
        BaseApplication.localUser.upFileHead = user.upFileHead;
        BaseApplication.localUser.upFileHeadAuth = user.upFileHeadAuth;
        BaseApplication.localUser.upFileHeadAuthType = user.upFileHeadAuthType;
        BaseApplication.localUser.description = user.description;
        UserStore.saveUser(BaseApplication.localUser);
        // 昵称添加性别图标
        Spannable span = SmileUtils.getSmiledText(fragment.getActivity(), user.nickName);
        fragment.nicknameView.setText(span, TextView.BufferType.SPANNABLE);
        // The gender icon goes in the end (right) drawable slot of the nickname view.
        int icon = AppUtils.getGenderIcon(user.sex, false);
        fragment.nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        // Location text comes from the R.string.location template with province and city filled
        // in.
        fragment.locationView.setText(fragment.getActivity().getString(R.string.location, user.province, user.city));
        // Appending "" passes a String, so setText never reads a count as a string resource id.
        fragment.likeCountView.setText(user.likeCount + "");
        fragment.likeConsumeCountView.setText(user.likeConsumeCount + "");
        fragment.likeNowCountView.setText(user.likeNowCount + "");
        fragment.attentionCountView.setText(user.attentionCount + "");
        fragment.fansCountView.setText(user.fansCount + "");

        // A null or empty description hides the view with GONE instead of leaving a blank line.
        if (!TextUtils.isEmpty(user.description)) {
            fragment.descriptionView.setVisibility(View.VISIBLE);
            Spannable smiledText = SmileUtils.getSmiledText(fragment.getActivity(), user.description);
            fragment.descriptionView.setText(smiledText, TextView.BufferType.SPANNABLE);
        } else {
            fragment.descriptionView.setVisibility(View.GONE);
        }

        // The avatar is loaded from user.upFileHead with the shared AppUtils.followImageOptions.
        fragment.imageLoader.displayImage(fragment.avatarView, user.upFileHead, AppUtils.followImageOptions);
        // topTimes is compared as text, so only the exact string "0" hides the badge.
        if (user.topTimes.equals("0")) {
            fragment.topBadgeContainer.setVisibility(View.INVISIBLE);
        } else {
            // topBestView is hidden first and shown again only in the default branch, so a rank of
            // 1 to 3 never keeps a number left over from an earlier reply.
            fragment.topBestView.setVisibility(View.GONE);
            fragment.topBadgeContainer.setVisibility(View.VISIBLE);
            switch (user.topBest) {
                case "1":
                    fragment.topBadgeView.setImageResource(R.drawable.ic_badge_1);
                    break;
                case "2":
                    fragment.topBadgeView.setImageResource(R.drawable.ic_badge_2);
                    break;
                case "3":
                    fragment.topBadgeView.setImageResource(R.drawable.ic_badge_3);
                    break;
                // Any other rank, for example "7", gets the generic badge with "7" written beside
                // it in topBestView.
                default:
                    fragment.topBadgeView.setImageResource(R.drawable.ic_badge_n);
                    fragment.topBestView.setVisibility(View.VISIBLE);
                    fragment.topBestView.setText(user.topBest);
                    break;
            }
        }
    }

    /**
     * Each row opens its own screen. The following and fans rows share UserAttentionActivity and
     * differ only in the "type" extra: 1 for following, 2 for fans. Ids not listed do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.introduce:
                Intent introduceIntent = new Intent(getActivity(), PlayIntroduceActivity.class);
                getActivity().startActivity(introduceIntent);
                break;
            case R.id.honors:
                startActivity(new Intent(getActivity(), MyHonorsActivity.class));
                break;
            case R.id.my_go:
                startActivity(new Intent(getActivity(), MyGoActivity.class));
                break;
            case R.id.topic:
                startActivity(new Intent(getActivity(), MyTopicActivity.class));
                break;
            case R.id.exchange:
                Intent exchangeIntent = new Intent(getActivity(), ExchangeActivity.class);
                getActivity().startActivity(exchangeIntent);
                break;
            case R.id.following:
                Intent followingIntent = new Intent(getActivity(), UserAttentionActivity.class);
                followingIntent.putExtra("type", 1);
                getActivity().startActivity(followingIntent);
                break;
            case R.id.fans:
                Intent fansIntent = new Intent(getActivity(), UserAttentionActivity.class);
                fansIntent.putExtra("type", 2);
                getActivity().startActivity(fansIntent);
                break;
            case R.id.avatar:
                Intent editIntent = new Intent(getActivity(), EditPrivateActivity.class);
                getActivity().startActivity(editIntent);
                break;
            case R.id.setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        pageName = "我";
        View layout = inflater.inflate(R.layout.fragment_user_center, null);
        honorsRow = layout.findViewById(R.id.honors);
        goRow = layout.findViewById(R.id.my_go);
        topicRow = layout.findViewById(R.id.topic_row);
        exchangeRow = layout.findViewById(R.id.exchange_row);
        followingRow = layout.findViewById(R.id.following);
        fansRow = layout.findViewById(R.id.fans);
        exchangeRow = layout.findViewById(R.id.exchange);
        topicRow = layout.findViewById(R.id.topic);
        settingRow = layout.findViewById(R.id.setting);
        descriptionView = (TextView) layout.findViewById(R.id.description);
        nicknameView = (TextView) layout.findViewById(R.id.nickname);
        locationView = (TextView) layout.findViewById(R.id.location);
        likeCountView = (TextView) layout.findViewById(R.id.like_count);
        likeConsumeCountView = (TextView) layout.findViewById(R.id.like_consume);
        likeNowCountView = (TextView) layout.findViewById(R.id.like_now);
        attentionCountView = (TextView) layout.findViewById(R.id.following_count);
        fansCountView = (TextView) layout.findViewById(R.id.fans_count);
        avatarView = (ImageView) layout.findViewById(R.id.avatar);
        introduceRow = layout.findViewById(R.id.introduce);
        topTimesView = (TextView) layout.findViewById(R.id.success_times);
        topBadgeContainer = layout.findViewById(R.id.success_badge_holder);
        topBadgeView = (ImageView) layout.findViewById(R.id.success_badge);
        topBestView = (TextView) layout.findViewById(R.id.success_best);
        return layout;
    }

    /**
     * Hiding and showing a fragment does not call onResume, so the data is refreshed here when the
     * fragment is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadUserInfo();
        }
    }

    /**
     * Refreshes on every resume; the two-second throttle in loadUserInfo merges calls that come
     * close together.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadUserInfo();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stays 0 when the cached topTimes is null or not a number, and 0 hides the honors rows.
        int topTimes = 0;
        try {
            topTimes = Integer.valueOf(BaseApplication.localUser.topTimes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 成功次数若为0，隐藏“成功记录”行
        if (topTimes == 0) {
            honorsRow.setVisibility(View.GONE);
            // honors_row is a separate view from the clickable honors view; the two are hidden or
            // shown together.
            view.findViewById(R.id.honors_row).setVisibility(View.GONE);
        } else {
            honorsRow.setVisibility(View.VISIBLE);
            view.findViewById(R.id.honors_row).setVisibility(View.VISIBLE);
            topTimesView.setText(BaseApplication.localUser.topTimes);
            // The click listener is attached only when there are top times, so a hidden honors row
            // never gets one.
            honorsRow.setOnClickListener(this);
        }


        // The remaining rows are wired every time, and onClick tells them apart by view id.
        goRow.setOnClickListener(this);
        topicRow.setOnClickListener(this);
        exchangeRow.setOnClickListener(this);
        settingRow.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        followingRow.setOnClickListener(this);
        fansRow.setOnClickListener(this);
        introduceRow.setOnClickListener(this);
    }
}
