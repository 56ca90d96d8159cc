/*
 * Base for the app's plain screens. On create it registers with the shared activity stack, locks
 * portrait, restores the signed-in user from saved state, and builds a progress dialog and a
 * login-expired dialog. The library hooks initData and initListeners are turned into showing and
 * hiding the progress dialog, and six final aliases route to them. The lifecycle callbacks pair
 * analytics resume and pause, and push and pop the activity on the shared chat helper. onDestroy
 * closes the dialogs and undoes the stack registration.
 */
package cn.cydador.cydador.activity.base;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.util.AppUtils;
import cn.cydador.cydador.widget.LoadingDialog;

import com.cybevel.lib.base.LibBaseActivity;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends LibBaseActivity
{

    /**
     * Public and not final, so a subclass can replace it before calling super.onCreate, as
     * ImageSelectorActivity does.
     */
    public String className = getClass().getName();
    protected LoadingDialog progressDialog;
    private Dialog loginExpiredDialog;

    public final void showLoginExpiredDialog()
    {
        if (loginExpiredDialog != null && !loginExpiredDialog.isShowing())
        {
            loginExpiredDialog.show();
        }
    }

    @Override
    public void initData()
    {
        // Skipped while the dialog is already showing or once the activity is finishing, so a late
        // call does not try to show a window on a closing screen.
        if (!progressDialog.isShowing() && !isFinishing())
        {
            progressDialog.show();
        }
    }

    @Override
    public void initListeners()
    {
        if (progressDialog.isShowing() && !isFinishing())
        {
            progressDialog.dismiss();
        }
    }

    /**
     * The names the screens use for showing and hiding the progress dialog.
     */
    public final void showLoading()
    {
        initData();
    }

    public final void dismissLoading()
    {
        initListeners();
    }

    public final void dismissProgress()
    {
        initListeners();
    }

    public final void dismissLoadingDialog()
    {
        initListeners();
    }

    public final void showProgressDialog()
    {
        initData();
    }

    public final void hideProgressDialog()
    {
        initListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        BaseApplication.activityStackManager.addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (savedInstanceState != null)
        {
            User user = (User) savedInstanceState.getParcelable("user");
            // Only an empty process-wide user is filled, so a value already set in this process
            // wins over the saved copy. The key matches the one onSaveInstanceState writes.
            if (user != null && BaseApplication.localUser == null)
            {
                BaseApplication.localUser = user;
            }
        }
        // Created before super.onCreate, because initData and initListeners dereference it with no
        // null check.
        progressDialog = new LoadingDialog(this);
        super.onCreate(savedInstanceState);
        this.loginExpiredDialog = AppUtils.createLoginExpiredDialog(this);
    }

    @Override
    protected void onDestroy()
    {
        if (this.loginExpiredDialog != null && this.loginExpiredDialog.isShowing())
        {
            this.loginExpiredDialog.dismiss();
        }
        initListeners();
        BaseApplication.activityStackManager.removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
        // Pushed on resume and popped in onStop, so the helper holds this activity from resume
        // until stop.
        BaseApplication.hxSDKHelper.pushActivity(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saved only when a user is signed in; onCreate reads the same "user" key back after the
        // activity is recreated.
        if (BaseApplication.localUser != null)
        {
            outState.putParcelable("user", BaseApplication.localUser);
        }
    }

    @Override
    protected void onStop()
    {
        BaseApplication.hxSDKHelper.popActivity(this);
        super.onStop();
    }

}
