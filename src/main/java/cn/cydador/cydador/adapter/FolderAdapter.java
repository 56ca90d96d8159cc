/*
 * Lists image folders, with a first row that stands for all images and shows the total passed in.
 * Every other row shows the folder's name, its image count and its first image as a cover. Covers
 * load at a size taken from AppUtils.followImageOptions.
 */
package cn.cydador.cydador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.bean.ImageFolder;
import cn.cydador.cydador.util.AppUtils;

import com.cybevel.lib.adapter.BaseListAdapter;
import com.cybevel.lib.util.ImageOptions;

import java.util.List;

public class FolderAdapter extends BaseListAdapter<ImageFolder, FolderHolder> {

    private ImageOptions outOptions;
    /**
     * The total shown on the first row is passed in by the caller rather than summed from the
     * folders.
     */
    private int allCount;

    public FolderAdapter(Context context, List<ImageFolder> folders, int count) {
        super(context);
        // The caller's list is used directly; its first element stands for the "all" row.
        this.list = folders;
        this.allCount = count;

        // Cover thumbnails take their size from the shared followImageOptions dimensions, read once at
        // construction.
        outOptions = new ImageOptions(AppUtils.followImageOptions.width,AppUtils.followImageOptions.height);
    }

    @Override
    protected void onBindViewHolder(int position, ImageFolder item,
                                    FolderHolder holder) {
        // Row 0 ignores its item's data and always shows the fixed label, allCount and a
        // placeholder drawable, so the list's first entry is never displayed as a folder.
        if (position == 0) {
            holder.nameText.setText("全部图片");
            // Appending an empty string turns the count into text. Passing the int alone would
            // select setText(int), which treats the number as a string resource id.
            holder.countText.setText(allCount + "");
            holder.coverImage.setImageResource(R.drawable.icon_image_holder);
        } else {
            holder.nameText.setText(item.getName());
            holder.countText.setText(item.getCount() + "");
            imageLoadUtil.displayImage(holder.coverImage, item.getFirstImagePath(), outOptions);
        }
    }

    @Override
    protected FolderHolder onCreateViewHolder(int position, ViewGroup parent, int type) {
        View layout = inflater.inflate(R.layout.item_folder, null);
        FolderHolder holder = new FolderHolder(layout);
        holder.nameText = (TextView) layout.findViewById(R.id.folder_name_text);
        holder.countText = (TextView) layout.findViewById(R.id.folder_count_text);
        holder.coverImage = (ImageView) layout.findViewById(R.id.folder_cover_image);
        return holder;
    }
}
