/*
 * Hosts a RecommendFragment whose userId argument is the logged-in user's id, so the fragment gets
 * this user's topics. The screen's only control is a back button that finishes it.
 */
package cn.cydador.cydador.activity.user;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.base.BaseFragmentActivity;
import cn.cydador.cydador.activity.topic.RecommendFragment;

/**
 * 用户中心-》我的话题列表页
 * 
 */
public class MyTopicActivity extends BaseFragmentActivity implements View.OnClickListener {
	private View backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		className = "我的话题";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_topic);

		backButton = findViewById(R.id.back_button);
		TextView titleText = (TextView) findViewById(R.id.title_text);

		titleText.setText(R.string.my_topic);

		backButton.setOnClickListener(this);

		// 插入“我的话题”的列表
		Bundle args = new Bundle();
		args.putString("userId", BaseApplication.localUser.userId);

		RecommendFragment myTopicFragment = new RecommendFragment();
		// Arguments are set before the fragment is committed, so they are in place when it is
		// attached.
		myTopicFragment.setArguments(args);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// replace swaps out whatever is in right_layout; commit schedules the change rather than
		// running it at once.
		fragmentTransaction.replace(R.id.right_layout, myTopicFragment);
		fragmentTransaction.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		}
	}
}
