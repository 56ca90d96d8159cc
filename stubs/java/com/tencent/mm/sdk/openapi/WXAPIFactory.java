// Stand-in for the WeChat SDK's WXAPIFactory. No WeChat app is on this device: a share is not
// sent (sendReq answers false), and a sign-in request is answered at once, as WeChat answers:
// the app's <package>.wxapi.WXEntryActivity is started with the answer, which handleIntent
// gives to its handler. The answer is a refusal, unless a test has called authorizeNextLogin.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {

    private static final String EXTRA_ERR_CODE = "wxapi_err_code";
    private static final String EXTRA_CODE = "wxapi_code";
    private static final String EXTRA_STATE = "wxapi_state";
    private static final String EXTRA_TRANSACTION = "wxapi_transaction";

    private static String nextLoginCode;

    /** Test hook: the next sign-in request is consented to and answered with this code. */
    public static synchronized void authorizeNextLogin(String code) {
        nextLoginCode = code;
    }

    private static synchronized String takeLoginCode() {
        String code = nextLoginCode;
        nextLoginCode = null;
        return code;
    }

    /**
     * appId and checkSignature are ignored; WeChat checks its app's signature when checkSignature
     * is true.
     */
    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof SendAuth.Req)) {
                    return false;
                }
                String code = takeLoginCode();
                String packageName = context.getPackageName();
                Intent intent = new Intent().setClassName(packageName, packageName + ".wxapi.WXEntryActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(EXTRA_ERR_CODE, code == null ? BaseResp.ErrCode.ERR_AUTH_DENIED : BaseResp.ErrCode.ERR_OK);
                intent.putExtra(EXTRA_CODE, code);
                intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
                intent.putExtra(EXTRA_TRANSACTION, req.transaction);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                // Every answer reaches the handler as a SendAuth.Resp, and onReq is never called.
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_AUTH_DENIED);
                resp.errStr = resp.errCode == BaseResp.ErrCode.ERR_OK ? null : "用户拒绝授权";
                resp.code = intent.getStringExtra(EXTRA_CODE);
                resp.state = intent.getStringExtra(EXTRA_STATE);
                resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
