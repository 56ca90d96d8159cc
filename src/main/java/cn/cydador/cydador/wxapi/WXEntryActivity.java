package cn.cydador.cydador.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat starts this activity with its answer to the sign-in request. The answer is broadcast to
 * the guide login screen ("wechat.login.success" with the authorisation, or "wechat.login.failure")
 * and the activity closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * The authorisation that the login_other request sends. The code WeChat hands back is kept as
	 * both token and open id: no exchange with WeChat's own servers is made here.
	 */
	public static class Auth implements Parcelable {
		public String access_token;
		public String openid;

		public static final Creator<Auth> CREATOR = new Creator<Auth>() {
			@Override
			public Auth createFromParcel(Parcel in) {
				Auth auth = new Auth();
				// Reads in the order writeToParcel writes, so both must change together.
				auth.access_token = in.readString();
				auth.openid = in.readString();
				return auth;
			}

			@Override
			public Auth[] newArray(int size) {
				return new Auth[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(access_token);
			dest.writeString(openid);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(getIntent(), this);
		// Shows nothing and closes right after handing over the intent.
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Failure is the default. Any error code, or a response other than a sign-in, is reported
		// as a failure.
		Intent intent = new Intent("wechat.login.failure");
		if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
			Auth auth = new Auth();
			auth.access_token = ((SendAuth.Resp) resp).code;
			auth.openid = auth.access_token;
			intent = new Intent("wechat.login.success").putExtra("wechatAuthData", auth);
		}
		// Limits the broadcast to this app's own receivers.
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}
}
