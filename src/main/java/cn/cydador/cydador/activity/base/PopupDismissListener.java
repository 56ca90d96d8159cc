package cn.cydador.cydador.activity.base;

import android.widget.PopupWindow;

import cn.cydador.cydador.R;

/**
 * When the folder popup closes, the album icon is put back on the album view.
 */
final class PopupDismissListener implements PopupWindow.OnDismissListener
{
    final ImageSelectorActivity activity;
    
    PopupDismissListener(ImageSelectorActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onDismiss()
    {
        activity.albumView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.album_icon, 0);
    }
}
