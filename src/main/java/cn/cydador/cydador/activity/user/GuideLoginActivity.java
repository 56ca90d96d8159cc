/*
 * Entry screen for signing in: a three-page swipe guide with a row of dots, the first marked
 * selected, plus buttons for phone login, register and WeChat login. WeChat results arrive as
 * broadcasts with a success or failure action, handled by a receiver registered in onCreate and
 * unregistered in onDestroy. loginWithWechat takes an authorization result, sets authorized and
 * sends its access token and openid to UserApi.login. onResume uses authorized to decide whether
 * to drop the loading prompt shown when the WeChat button was tapped.
 */
package cn.cydador.cydador.activity.user;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseActivity;
import cn.cydador.cydador.adapter.GuidePagerAdapter;
import cn.cydador.cydador.api.LoginListener;
import cn.cydador.cydador.api.UserApi;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.util.share.WeChatShare;
import cn.cydador.cydador.wxapi.WXEntryActivity;

import com.umeng.update.UmengUpdateAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户中心-》登录页面
 * 
 */
public class GuideLoginActivity extends BaseActivity implements View.OnClickListener {
	private View loginButton;
	private View wechatButton;
	private View registerButton;
	private ViewPager viewPager;
	private WechatLoginReceiver wechatReceiver;

	ImageView[] dots;

	/**
	 * Becomes true once a WeChat grant is being used to log in; it is never reset in this class,
	 * so from then on onResume leaves the loading prompt up.
	 */
	boolean authorized;

	WeakReference<GuideLoginActivity> selfRef = new WeakReference<GuideLoginActivity>(this);

	LoginListener listener = new GuideLoginCallbacks(this);

	// 用微信授权结果登录
	static void loginWithWechat(GuideLoginActivity who, WXEntryActivity.Auth auth) {
		who.showLoading();
		who.authorized = true;
		HttpEntity entity = new HttpEntity();
		entity.who = who;
		entity.params = new HashMap<>();
		entity.params.put("access_token", auth.access_token);
		entity.params.put("open_id", auth.openid);
		entity.httpListener = new WechatLoginHttpListener(who);
		// The true argument selects the WeChat form of the login call, unlike LoginActivity, which
		// passes false with a phone and password.
		UserApi.login(who, entity, true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		className = "登录指导";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_login);

		// 此页有提示时，提示内容
		boolean conflict = getIntent().getBooleanExtra("conflict", false);
		boolean accountRemoved = getIntent().getBooleanExtra("account_removed", false);
		// Both extras default to false, so a plain launch shows no toast; if both are set, both
		// toasts show.
		if (conflict) {
			Toast.makeText(this, "账号已在其他地方登录", Toast.LENGTH_LONG).show();
		}
		if (accountRemoved) {
			Toast.makeText(this, "账号已被删除", Toast.LENGTH_LONG).show();
		}

		// 注册微信登陆广播
		wechatReceiver = new WechatLoginReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("wechat.login.success");
		filter.addAction("wechat.login.failure");
		// Registered before any button can start WeChat login, so a result broadcast is not
		// missed.
		registerReceiver(wechatReceiver, filter);

		loginButton = findViewById(R.id.login_button);
		wechatButton = findViewById(R.id.wechat_button);
		registerButton = findViewById(R.id.register_button);

		setupPager();

		loginButton.setOnClickListener(this);
		wechatButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		// 检查更新
		UmengUpdateAgent.update(this);
	}

	@Override
	protected void onDestroy() {
		try {
			// Any exception, such as one for a receiver that is not registered, is ignored so
			// teardown still reaches super.onDestroy.
			unregisterReceiver(wechatReceiver);
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	private void setupPager() {
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		LinearLayout pointsLayout = (LinearLayout) findViewById(R.id.points_layout);

		List<Integer> resIds = new ArrayList<Integer>();
		resIds.add(R.drawable.ic_login_guide_1);
		resIds.add(R.drawable.ic_login_guide_2);
		resIds.add(R.drawable.ic_login_guide_3);

		GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this, resIds);

		// One dot per drawable, so adding a guide image also adds a dot; the first starts selected
		// to match the pager's first page.
		dots = new ImageView[resIds.size()];
		for (int i = 0; i < resIds.size(); i++) {
			ImageView point = new ImageView(this);

			// Size and margins are raw pixel counts, not density-scaled units.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
			params.setMargins(10, 10, 10, 0);
			point.setLayoutParams(params);

			dots[i] = point;

			if (i == 0) {
				dots[i].setBackgroundResource(R.drawable.page_selected);
			} else {
				dots[i].setBackgroundResource(R.drawable.page_unselected);
			}
			pointsLayout.addView(dots[i]);
		}

		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_button:
			startActivity(new Intent(this, RegisterActivity.class));
			break;

		case R.id.wechat_button:
			showLoading();
			WeChatShare.loginWithWeChat(this);
			break;

		case R.id.login_button:
			startActivity(new Intent(this, LoginActivity.class));
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 尚未开始微信登录时，关闭加载提示
		if (!authorized) {
			dismissLoading();
		}

	}
}
