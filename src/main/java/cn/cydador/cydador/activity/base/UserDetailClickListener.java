/*
 * Shared click handler that reads a user id from the clicked view's tag and opens
 * UserDetailActivity for that user.
 */
package cn.cydador.cydador.activity.base;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.cydador.cydador.activity.user.UserDetailActivity;

final class UserDetailClickListener implements View.OnClickListener {

    final BaseApplication application;

    UserDetailClickListener(BaseApplication application)
    {
        this.application = application;
    }

    @Override
    public final void onClick(View view)
    {
        // Null or empty tags are ignored, and any tag that is not a String fails the cast.
        String userId = (String) view.getTag();
        Log.i(application.TAG, "click userId=" + userId);
        if (!TextUtils.isEmpty(userId))
        {
            Intent intent = new Intent(application.getApplicationContext(), UserDetailActivity.class);
            intent.putExtra("userId", userId);
            // Needed because the application, not an activity, starts the screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }
    }
}
