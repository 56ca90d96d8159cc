package cn.cydador.cydador.activity.base;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.cydador.cydador.activity.user.UserAttentionActivity;

/**
 * Opens the attention list for the topic id held in the clicked view's tag, with type 3; empty
 * tags do nothing.
 */
final class UserAttentionClickListener implements android.view.View.OnClickListener
{

    final BaseApplication application;

    UserAttentionClickListener(BaseApplication baseapplication)
    {
        application = baseapplication;
    }

    @Override
    public final void onClick(View view)
    {
        String s = (String) view.getTag();
        Log.i(application.TAG, (new StringBuilder("click topicId=")).append(s).toString());
        if (!TextUtils.isEmpty(s))
        {
            Intent intent = new Intent(application.getApplicationContext(), UserAttentionActivity.class);
            intent.putExtra("topicId", s);
            intent.putExtra("type", 3);
            // NEW_TASK is required to start an activity from an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }
    }
}
