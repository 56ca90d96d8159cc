/*
 * Worker thread that lists one directory through the scanner's image filter and sorts the file
 * paths by modification time. It then hands the list to the activity for display.
 */
package cn.cydador.cydador.activity.base;

import cn.cydador.cydador.util.LocalImageScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class FolderScanThread extends Thread
{
    final ImageSelectorActivity activity;
    final String dir;
    
    FolderScanThread(ImageSelectorActivity activity, String dir)
    {
        this.activity = activity;
        this.dir = dir;
    }
    
    @Override
    public final void run()
    {
        LocalImageScanner scanner = activity.imageScanner;
        List<String> images = new ArrayList<String>();
        File[] files = new File(this.dir).listFiles(scanner.imageFilter);
        for (File file : files)
        {
            images.add(file.getAbsolutePath());
        }
        scanner.sortByModifiedTime(images);
        // An empty placeholder path is inserted ahead of the sorted images, so the real images
        // begin at position 1.
        images.add(0, "");
        ImageSelectorActivity.showFolderImages(activity, images);
    }
}
