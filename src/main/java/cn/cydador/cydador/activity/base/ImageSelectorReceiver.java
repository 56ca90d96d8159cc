/*
 * Opens the activity's folder popup for any broadcast it receives, without checking the action, so
 * the filter it is registered with decides what arrives.
 */
package cn.cydador.cydador.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ImageSelectorReceiver extends BroadcastReceiver
{
    final ImageSelectorActivity activity;
    
    ImageSelectorReceiver(ImageSelectorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        activity.showFolderPopup();   
    }
}
