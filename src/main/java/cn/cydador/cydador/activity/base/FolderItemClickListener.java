/*
 * Handles a tap in the album folder popup. The popup is closed, then row 0 reloads all images
 * under the "all" title, while any other row shows its folder's name and loads that folder's
 * directory.
 */
package cn.cydador.cydador.activity.base;

import android.view.View;
import android.widget.AdapterView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.adapter.FolderAdapter;
import cn.cydador.cydador.bean.ImageFolder;

final class FolderItemClickListener implements AdapterView.OnItemClickListener
{
    final ImageSelectorActivity activity;
    
    FolderItemClickListener(ImageSelectorActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id)
    {
        activity.folderPopup.dismiss();
        // Position 0 is the "all images" entry, so it is never looked up in the adapter as a
        // folder.
        if (position == 0)
        {
            activity.albumView.setText(R.string.title_image_selector_all);
            activity.loadImages();
        }
        else
        {
            FolderAdapter adapter = (FolderAdapter) parent.getAdapter();
            ImageFolder folder = adapter.getItem(position);
            activity.albumView.setText(folder.getName());
            ImageSelectorActivity.loadFolderImages(activity, folder.getDir());
        }
    }
}
