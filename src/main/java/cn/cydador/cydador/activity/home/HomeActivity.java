/*
 * Home screen with five bottom tabs; the middle one starts an activity instead of showing a page.
 * onCreate builds the tabs, sends touches on the first tab through a gesture detector and
 * registers two receivers. One returns to the first tab after a topic is added; the other updates
 * the unread badge or opens the message tab. Opening the message tab can also be requested through
 * the static pendingTabSwitch flag, which onResume consumes once. The "isBack" preference is set
 * true in onPause and false in onResume and onDestroy.
 */
package cn.cydador.cydador.activity.home;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.base.BaseFragmentActivity;
import cn.cydador.cydador.activity.base.ImageSelectorActivity;
import cn.cydador.cydador.activity.message.MessageFragment;
import cn.cydador.cydador.activity.preferential.PreferentialFragment;
import cn.cydador.cydador.activity.user.TipsPhotoActivity;
import cn.cydador.cydador.activity.user.UserCenterFragment;
import cn.cydador.cydador.util.PreferenceUtil;
import cn.cydador.cydador.util.UnreadMessageUtil;
import cn.cydador.cydador.widget.BottomTab;
import cn.cydador.cydador.widget.OnPageSelectListener;

import com.cybevel.lib.tab.TabSpec;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseFragmentActivity implements OnPageSelectListener
{
	/**
	 * Only read and cleared in this class. Each time it is set, the next onResume performs one
	 * switch to the message tab.
	 */
	public static boolean pendingTabSwitch;
	BottomTab bottomTab;
	private TopicAddReceiver topicReceiver;
	private ChatMessageReceiver chatReceiver;
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle saveInstance)
	{
		super.className = "首页";
		super.onCreate(saveInstance);
		setContentView(R.layout.activity_home);
		
		bottomTab = (BottomTab) findViewById(R.id.activity_home_bottomtab);
		
		List<TabSpec> items = new ArrayList<TabSpec>();
		String topicText = getString(R.string.string_home_tab_topic);
		items.add(new TabSpec(topicText, R.drawable.home_icon, R.drawable.home_icon_on, TopicTabFragment.class));
		String preferentialText = getString(R.string.string_home_tab_preferential);
		items.add(new TabSpec(preferentialText, R.drawable.class_icon, R.drawable.class_icon_on, PreferentialFragment.class));
		// The middle tab, index 2, has no title and no fragment class; onPageSelect handles a tap
		// on it by starting an activity.
		items.add(new TabSpec(null, R.drawable.photo2_icon, R.drawable.photo2_icon, null));
		String messageText = getString(R.string.string_home_tab_message);
		items.add(new TabSpec(messageText, R.drawable.message_icon, R.drawable.message_icon_on, MessageFragment.class));
		String userText = getString(R.string.string_home_tab_user);
		items.add(new TabSpec(userText, R.drawable.user_icon, R.drawable.user_icon_on, UserCenterFragment.class));
		// 设置事件
		
		bottomTab.setOnPageSelectListener(this);
		
		bottomTab.setTabItems(super.getSupportFragmentManager(), items, true);
		//首页选项卡：按下时切换到首页，双击时通知列表回到顶部
		// The first tab feeds a gesture detector: pressing it selects the home tab, and a double
		// tap broadcasts the scroll-to-top action.
		View topicTab = bottomTab.getTabs().getChildAt(0);
		GestureDetector detector = new GestureDetector(this, new HomeGestureListener(this));
		// HomeTouchListener returns false, so after the detector sees a touch the tab still runs
		// its own touch handling.
		topicTab.setOnTouchListener(new HomeTouchListener(this, detector));
		
		//注册广播，添加话题后切换到首页选项卡
		IntentFilter topicFilter = new IntentFilter();
		topicFilter.addAction("action.topic.add");
		topicReceiver = new TopicAddReceiver(this);
		registerReceiver(topicReceiver, topicFilter);
		//下方消息切换提示
		updateMessageTip();
		//收到消息广播
		chatReceiver = new ChatMessageReceiver(this);
		IntentFilter chatMessageFilter = new IntentFilter();
		chatMessageFilter.addAction("action.emchat.message");
		chatMessageFilter.addAction("action.emchat.message.click");
		registerReceiver(chatReceiver, chatMessageFilter);
		//自动更新
		UmengUpdateAgent.update(this);
		//禁用手势
		swipeBackLayout.setEnableGesture(false);
	
		
	}
	/**
	 * Index 3 is the message tab in the order built in onCreate. A count of zero or less hides the
	 * badge.
	 */
	final void updateMessageTip()
	{
		int count = UnreadMessageUtil.getTotalUnreadCount();
		Log.i(tag, "updateTip count="+count);
		if(count > 0)
		{
			bottomTab.showTip(3, count);
		}else
		{
			bottomTab.hiddenTip(3);
		}
	}
	final void selectMessageTab()
    {
    	//切换到消息选项卡
		bottomTab.selectItem(3);
    }
	@Override
	public void onDestroy()
	{
		BaseApplication.hxSDKHelper.popActivity(this);
		try
		{
			// Any exception from unregistering is swallowed so destruction goes on.
			unregisterReceiver(topicReceiver);
			unregisterReceiver(chatReceiver);
		}catch(Exception E){}
		// Cleared here as in onResume, so a destroyed screen does not leave the flag true from
		// onPause.
		PreferenceUtil.putPreference(this, "isBack", false);
		super.onDestroy();
	}
	@Override
	public void onPause()
	{
		super.onPause();
		Log.i(tag, "onPause");
		PreferenceUtil.putPreference(this, "isBack", true);
	}
	@Override
	public void onResume()
	{
		super.onResume();
		Log.i(tag, "onResume "+pendingTabSwitch);
		//有待切换到消息选项卡的请求
		if(pendingTabSwitch)
		{
			//将该状态置为假
			pendingTabSwitch = false;
			//切换
			selectMessageTab();
		}
		PreferenceUtil.putPreference(this, "isBack", false);
		
	}
	
	@Override
	public final boolean onPageSelect(int position)
	{
		// Only position 2 returns false; every other position returns true.
		boolean selectable = true;
		switch (position)
		{
			//点击中间按钮
			case 2:
				SharedPreferences appData = super.getSharedPreferences("appData", Context.MODE_PRIVATE);
				//第一次拍照
				if(appData.getBoolean("firstPhoto", true))
				{
					
					SharedPreferences.Editor editor = appData.edit();
					editor.putBoolean("firstPhoto", false);
					editor.apply();
					super.startActivity(new Intent(this, TipsPhotoActivity.class));
				}else
				{
					super.startActivity(new Intent(this, ImageSelectorActivity.class));
				}
				selectable = false;
				break;
		}
		return selectable;
	}
}
