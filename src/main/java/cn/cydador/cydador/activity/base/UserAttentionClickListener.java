/*
 * Shared click handler that reads a topic id from the clicked view's tag and opens
 * UserAttentionActivity for it, started from the application context.
 */
package cn.cydador.cydador.activity.base;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.cydador.cydador.activity.user.UserAttentionActivity;

final class UserAttentionClickListener implements View.OnClickListener
{

    final BaseApplication application;

    UserAttentionClickListener(BaseApplication application)
    {
        this.application = application;
    }

    @Override
    public final void onClick(View view)
    {
        // The tag must be a String or null; a null or empty id opens nothing.
        String topicId = (String) view.getTag();
        Log.i(application.TAG, "click topicId=" + topicId);
        if (!TextUtils.isEmpty(topicId))
        {
            Intent intent = new Intent(application.getApplicationContext(), UserAttentionActivity.class);
            intent.putExtra("topicId", topicId);
            intent.putExtra("type", 3);
            // This flag is required because the intent is started from the application rather than
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }
    }
}
