package cn.cydador.cydador.activity.base;

import java.util.List;

/**
 * Applies a loaded image list to the adapter and then hides the progress dialog, in that order.
 */
final class ImageRefreshRunnable implements Runnable
{
    final ImageSelectorActivity activity;
    final List images;
    
    ImageRefreshRunnable(ImageSelectorActivity activity, List images)
    {
        this.activity = activity;
        this.images = images;
    }
    
    @Override
    public final void run()
    {
        activity.imageAdapter.refresh(images);
        activity.initListeners();
    }
}
