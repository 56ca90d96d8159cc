/*
 * Shows blocked users as rows with a nickname, a gender icon and an avatar, plus a subtitle view
 * that carries the caller's click listener. The listener is attached when a row is created, and
 * the row position is put in the subtitle's tag at bind time. After handling a click, the caller
 * can pass the clicked view to updateItemUnblocked to change that row's label.
 */
package cn.cydador.cydador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.bean.BlackName;
import cn.cydador.cydador.util.AppUtils;

import com.cybevel.lib.adapter.BaseListAdapter;

public class BlackNameAdapter extends BaseListAdapter<BlackName, SimpleItemHolder> {
    private View.OnClickListener listener;


    public BlackNameAdapter(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(int position, BlackName item, SimpleItemHolder holder) {
        holder.titleText.setText(item.nickName);
        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                AppUtils.getGenderIcon(item.sex, false), 0);

        // The position is rewritten on each bind because recycled rows move; the subtitle's click
        // listener can read it from this tag.
        holder.subtitleText.setTag(position);

        imageLoadUtil.displayImage(holder.avatar, item.UpfileHead, AppUtils.blockImageOptions);
    }

    @Override
    protected SimpleItemHolder onCreateViewHolder(int position, ViewGroup parent, int type) {
        View layout = inflater.inflate(R.layout.item_list_black_name, null);
        SimpleItemHolder holder = new SimpleItemHolder(layout);
        holder.avatar = (ImageView) layout.findViewById(R.id.detail_comment_avatar_image);
        holder.titleText = (TextView) layout.findViewById(R.id.item_name_text);
        holder.subtitleText = (TextView) layout.findViewById(R.id.detail_date_text);

        holder.subtitleText.setOnClickListener(listener);
        return holder;
    }

    public void updateItemUnblocked(TextView view) {
        // The holder is taken from the tag of the clicked view's grandparent, so the subtitle must
        // sit exactly two levels below the view that holds the holder, or the cast fails. Only the
        // label changes; the backing list is left as is.
        SimpleItemHolder holder = (SimpleItemHolder) ((View) view.getParent().getParent()).getTag();
        holder.subtitleText.setText("已解除");
    }
}
