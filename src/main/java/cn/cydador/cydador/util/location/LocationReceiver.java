/*
 * Handles each Baidu location callback: builds a readable log of the fix, copies coordinates and
 * address parts into LocationHelper.userLocation only for GPS or network results, then stops the
 * helper's client, so one start lasts until one callback arrives.
 */
package cn.cydador.cydador.util.location;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 
 * 百度定位回调接口类的实现。
 * 
 */
public final class LocationReceiver implements BDLocationListener {

	final LocationHelper helper;

	public LocationReceiver(LocationHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		// The text is only logged; GPS fixes add speed, satellite count, address and direction,
		// network fixes add address and operator, and other result types log just the common
		// fields.
		StringBuilder sb = new StringBuilder();
		sb.append("time : ");
		sb.append(location.getTime());
		sb.append("\nerror code : ");
		sb.append(location.getLocType());
		sb.append("\nlatitude : ");
		sb.append(location.getLatitude());
		sb.append("\nlontitude : ");
		sb.append(location.getLongitude());
		sb.append("\nradius : ");
		sb.append(location.getRadius());
		sb.append("\nprovince : ");
		sb.append(location.getProvince());
		sb.append("\ncity : ");
		sb.append(location.getCity());
		sb.append("\ndistrict : ");
		sb.append(location.getDistrict());
		if (location.getLocType() == BDLocation.TypeGpsLocation) {
			sb.append("\nspeed : ");
			sb.append(location.getSpeed());
			sb.append("\nsatellite : ");
			sb.append(location.getSatelliteNumber());
			sb.append("\naddr : ");
			sb.append(location.getAddrStr());
			sb.append("\ndirection : ");
			sb.append(location.getDirection());
		} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
			sb.append("\naddr : ");
			sb.append(location.getAddrStr());
			// 运营商信息
			sb.append("\noperationers : ");
			sb.append(location.getOperators());
		}

		// Only a GPS or network fix is stored; a failed one keeps the last good location.
		if (location.getLocType() == BDLocation.TypeGpsLocation
				|| location.getLocType() == BDLocation.TypeNetWorkLocation) {
			LocationHelper.userLocation.latitude = location.getLatitude();
			LocationHelper.userLocation.longitude = location.getLongitude();
			LocationHelper.userLocation.address = location.getAddrStr();
			LocationHelper.userLocation.province = location.getProvince();
			LocationHelper.userLocation.city = location.getCity();
			LocationHelper.userLocation.district = location.getDistrict();
		}

		// Stopping here lets LocationStarter's isStarted check pass on its next run, so that run
		// starts a fresh request.
		helper.client.stop();
		Log.i(helper.tag, "stop");
		Log.i(helper.tag, sb.toString());
	}

}
