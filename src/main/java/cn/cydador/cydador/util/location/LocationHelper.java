/*
 * Sets up a Baidu LocationClient in high-accuracy mode with bd09ll coordinates and address lookup,
 * wired to a LocationReceiver; LocationStarter starts the client and the receiver stops it after a
 * fix.
 */
package cn.cydador.cydador.util.location;

import android.content.Context;

import cn.cydador.cydador.bean.UserLocation;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * 
 * 实现定位的工具类
 * 
 */
public final class LocationHelper {

	final String tag = getClass().getSimpleName();
	
	/**
	 * Static, so every helper shares one record, which LocationReceiver overwrites on each good
	 * fix.
	 */
	public static UserLocation userLocation = new UserLocation();

	public static ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);

	LocationClient client;

	public final int interval = 5 * 60 * 1000;

	public LocationHelper(Context appContext) {
		client = new LocationClient(appContext);
		client.registerLocationListener(new LocationReceiver(this));
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll"); // 设置返回的定位结果坐标系
		option.setIsNeedAddress(true); // 设置是否需要地址信息
		option.setTimeOut(interval);// 设置定位超时时间
		client.setLocOption(option);
	}

}
