/*
 * Shows UserWent entries as rows with a shop image, a shop title, the entry's content and a
 * relative creation time. Views are found once per row in onCreateViewHolder and filled in
 * onBindViewHolder. Shop images load at a fixed 320 by 240 size through the inherited image
 * loader.
 */
package cn.cydador.cydador.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.bean.UserWent;
import cn.cydador.cydador.util.AppUtils;

import com.cybevel.lib.adapter.BaseListAdapter;
import com.cybevel.lib.util.ImageOptions;

public class DetailWhereAdapter extends BaseListAdapter<UserWent, DetailWhereHolder>{

    /**
     * A single options object is shared by all rows, so every shop image is requested at 320 by
     * 240.
     */
    private ImageOptions outOptions = new ImageOptions(320, 240);
    public DetailWhereAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindViewHolder(int position, UserWent item,
                                    DetailWhereHolder holder) {
        holder.contentText.setText(item.content);

        // Logs the province and city joined with no separator, on every bind.
        Log.i("address",item.province + item.city);
        holder.titleText.setText(item.shopTitle);
        // createTime is in seconds and is scaled to milliseconds in long arithmetic before
        // formatting.
        holder.timeText.setText(AppUtils.formatRelativeTime(item.createTime * 1000L));
        imageLoadUtil.displayImage(holder.shopImage, item.shopUpFile, outOptions);

    }

    @Override
    protected DetailWhereHolder onCreateViewHolder(int position, ViewGroup parent, int type) {
        View layout = inflater.inflate(R.layout.item_detail_where, null);
        DetailWhereHolder holder = new DetailWhereHolder(layout);
        holder.shopImage = (ImageView) layout.findViewById(R.id.detail_comment_avatar_image);
        holder.contentText = (TextView) layout.findViewById(R.id.item_name_text);
        holder.titleText = (TextView) layout.findViewById(R.id.item_title_text);
        holder.timeText = (TextView) layout.findViewById(R.id.detail_brief_text);
        return holder;
    }
}
