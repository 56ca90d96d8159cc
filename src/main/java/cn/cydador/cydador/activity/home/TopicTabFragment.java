/*
 * Topic page of the home screen: a ViewPager with three child fragments, plus a gender filter
 * popup and a search button. The three fragments are RecommendFragment, AttentionTopicFragment for
 * the local user and RankingFragment. The chosen gender is held in the static genderValue. On each
 * choice it is saved in the "gender" preference and sent in an "action.gender.change" broadcast.
 * At creation the saved value is restored; when none is saved, a value is derived from the local
 * user's sex. A receiver for the list-to-top broadcast lives from onViewCreated to onDestroy.
 */
package cn.cydador.cydador.activity.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.base.PageTrackingFragment;
import cn.cydador.cydador.activity.topic.AttentionTopicFragment;
import cn.cydador.cydador.activity.topic.RankingFragment;
import cn.cydador.cydador.activity.topic.RecommendFragment;
import cn.cydador.cydador.activity.topic.SearchActivity;
import cn.cydador.cydador.adapter.GenderAdapter;
import cn.cydador.cydador.adapter.TabPagerAdapter;
import cn.cydador.cydador.bean.Gender;
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.util.PreferenceUtil;
import cn.cydador.cydador.widget.TabView;

import java.util.ArrayList;
import java.util.List;

public class TopicTabFragment extends PageTrackingFragment implements View.OnClickListener, AdapterView.OnItemClickListener
{
	/**
	 * 选项卡
	 */
	protected TabView tabView;
	ImageView genderIcon;
	protected ViewPager viewPager;
	protected TabPagerAdapter pagerAdapter;
	private PopupWindow genderPopup;
	/**
	 * "0" carries the more icon, "1" the female icon and "2" the male icon. It is public and
	 * static, so it can be read without a fragment reference.
	 */
	public static String genderValue = "0";
	/**
	 * Registered on the hosting activity, not the fragment, so onDestroy must unregister it there.
	 */
	ListTopBroadcastReceiver listTopReceiver;
	/**
	 * 生成内容视图
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.pageName = "首页";
		return inflater.inflate(R.layout.fragment_topic, null);
	}
	
	/**
	 * 在这里生成对象和绑定事件，及第一次加载数据
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		this.tabView = (TabView) view.findViewById(R.id.tab_view);
		genderIcon = (ImageView) view.findViewById(R.id.icon_gender);
		View searchButton = view.findViewById(R.id.search_button);
		
		this.tabView.setShouldExpand(true);
		//绑定viewPager
		this.viewPager = (ViewPager) view.findViewById(R.id.topic_viewPager);
		this.viewPager.addOnPageChangeListener(new HomePageChangeListener(this));
		//绑定pagerAdapter
		this.pagerAdapter = new TabPagerAdapter(super.getChildFragmentManager(), tabView, viewPager);
		//RecommendFragment
		Bundle arguments = new Bundle();
		this.pagerAdapter.addTab(getString(R.string.string_tab_topic_hot), getString(R.string.string_tab_topic_hot), RecommendFragment.class, null);
		//AttentionFragment 我的关注
		arguments.putString("userId", BaseApplication.localUser.userId);
		this.pagerAdapter.addTab(getString(R.string.title_activity_attention), getString(R.string.title_activity_attention), AttentionTopicFragment.class, arguments);
		//RankingFragment
		this.pagerAdapter.addTab(getString(R.string.string_tab_rank), getString(R.string.string_tab_rank), RankingFragment.class, null);
		//更新UI
		this.pagerAdapter.notifyDataSetChanged();
		//性别筛选
		//popup
		ListView genderPopupList = (ListView) super.getActivity().getLayoutInflater().inflate(R.layout.popup_gender, null);
		// Items are added in value order 0, 1, 2, so list position equals value, which the
		// setItemChecked calls below rely on.
		List<Gender> genderItems = new ArrayList<Gender>();
		Gender more = new Gender(R.drawable.more_icon_on, "0");
		Gender female = new Gender(R.drawable.female_icon_on, "1");
		Gender male = new Gender(R.drawable.male_icon_on, "2");
		genderItems.add(more);
		genderItems.add(female);
		genderItems.add(male);
		genderPopupList.setAdapter(new GenderAdapter(getActivity(), genderItems));
		genderPopupList.setOnItemClickListener(this);
		
		//读取保存的性别筛选
		String savedGender = (String) PreferenceUtil.getPreference(getActivity(), "gender", "");
		// An empty string means nothing is saved yet. A saved value other than 0, 1 or 2 falls
		// back to "0".
		if(!TextUtils.isEmpty(savedGender))
		{
			switch(savedGender)
			{
				case "0":
					genderValue = "0";
					genderPopupList.setItemChecked(0, true);
					genderIcon.setImageResource(R.drawable.more_icon_on);
					break;
				case "1":
					genderValue = "1";
					genderPopupList.setItemChecked(1, true);
					genderIcon.setImageResource(R.drawable.female_icon_on);
					break;
				case "2": 
					genderValue = "2";
					genderPopupList.setItemChecked(2, true);
					genderIcon.setImageResource(R.drawable.male_icon_on);
					break;
				default:
					genderValue = "0";
					genderPopupList.setItemChecked(0, true);
					genderIcon.setImageResource(R.drawable.more_icon_on);
					break;
			}
		}else
		{
			// With nothing saved, a male user gets "2" and any other sex value gets "1". This
			// default is not written to the preferences here.
			if(BaseApplication.localUser.sex == User.MALE)
			{
				genderValue = "2";
				genderPopupList.setItemChecked(2, true);
				genderIcon.setImageResource(R.drawable.male_icon_on);
			}else
			{
				genderValue = "1";
				genderPopupList.setItemChecked(1, true);
				genderIcon.setImageResource(R.drawable.female_icon_on);
			}
		}
		// The popup reuses the album popup dimensions.
		int width = (int)getResources().getDimension(R.dimen.album_popup_width);
		int height = (int)getResources().getDimension(R.dimen.album_popup_height);
		genderPopup = new PopupWindow(genderPopupList, 
	             width, height, true);
		genderPopup.setOutsideTouchable(true);
		// A background drawable is set because on older Android versions a PopupWindow ignores
		// outside touches without one.
		genderPopup.setBackgroundDrawable(new BitmapDrawable());
		genderPopup.setAnimationStyle(R.style.popup_animation_style);
		
		genderIcon.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		//接收列表回到顶部的广播
		IntentFilter filterTop = new IntentFilter();
		filterTop.addAction("action.notice.child.listview.top.broadcast");
		listTopReceiver = new ListTopBroadcastReceiver(this);
		super.getActivity().registerReceiver(listTopReceiver, filterTop);
	}
	
	@Override
	public void onDestroy()
	{	
		try
		{
			// Swallowing the exception lets onDestroy finish even if the receiver is not
			// registered.
			super.getActivity().unregisterReceiver(listTopReceiver);
		}catch(Exception E){}
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.icon_gender:
				// The popup opens 10 px from the screen's left edge with its top at the icon's
				// bottom. For example, an icon top at y=120 with height 48 gives y=168.
				int iconHeight = v.getHeight();
				//获取在整个屏幕内的绝对坐标
		        int[] location = new int[2];
		        v.getLocationOnScreen(location);
		        
		        genderPopup.showAtLocation(v, 
		             Gravity.START | Gravity.TOP, 10, location[1] + iconHeight);
				break;
			case R.id.search_button:
				super.startActivity(new Intent(getActivity(), SearchActivity.class));
				break;
		
		}
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) 
	{
		// The popup closes before the new value is applied. The static field, the preference, the
		// icon and the broadcast all take the same selected value.
		genderPopup.dismiss();
		GenderAdapter adapter = (GenderAdapter) adapterView.getAdapter();
		Gender selected = adapter.getItem(position);
		genderValue = selected.value;
		//缓存数据
		PreferenceUtil.putPreference(getActivity(), "gender", selected.value);
		//显示在图标上
		if(selected.value.equals("0"))
			genderIcon.setImageResource(R.drawable.gender_all);
		else
			genderIcon.setImageResource(selected.imageSrc);
		//发送广播
		Intent intent = new Intent("action.gender.change");
		// Receivers must read this exact extra key, including its letter case.
		intent.putExtra("genderVaLue", selected.value);
		getActivity().sendBroadcast(intent);
		
	}
}
