/*
 * Base for web screens. It registers with the shared stack, locks portrait, and maps the library's
 * initData and initListeners hooks to showing and hiding a progress dialog, both final here. It
 * tracks analytics on resume and pause but, unlike BaseActivity, neither restores the user nor
 * touches the chat helper.
 */
package cn.cydador.cydador.activity.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import cn.cydador.cydador.widget.LoadingDialog;

import com.cybevel.lib.base.LibBaseWebActivity;
import com.umeng.analytics.MobclickAgent;

public class BaseWebActivity extends LibBaseWebActivity
{

    public String simpleClassName;
    protected LoadingDialog progressDialog;

    public BaseWebActivity()
    {
        // Set in the constructor from the runtime class, so each subclass gets its own simple
        // name.
        simpleClassName = getClass().getSimpleName();
    }

    @Override
    public final void initData()
    {
        if (!progressDialog.isShowing() && !isFinishing())
        {
            progressDialog.show();
        }
    }

    @Override
    public final void initListeners()
    {
        if (progressDialog.isShowing() && !isFinishing())
        {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        BaseApplication.activityStackManager.addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Built before super.onCreate, because both hooks dereference it without a null check.
        progressDialog = new LoadingDialog(this);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy()
    {
        if (progressDialog != null)
        {
            initListeners();
        }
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
    }
}
