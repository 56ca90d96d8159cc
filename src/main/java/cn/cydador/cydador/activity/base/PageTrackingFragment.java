/*
 * Reports each fragment to analytics as a page, starting it in onResume and ending it in onPause
 * under pageName, which defaults to the runtime class name.
 */
package cn.cydador.cydador.activity.base;

import com.cybevel.lib.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

public class PageTrackingFragment extends BaseFragment
{
    public String pageName = getClass().getName();

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }
}
