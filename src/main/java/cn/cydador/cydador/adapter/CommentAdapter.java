/*
 * Lists the comments on a topic, showing either the author or a reply-from-to line, the content
 * with emoticons, a relative time and a delete control. Whether the delete control shows depends
 * on who is viewing. addNewComment and deleteComment change the backing list and redraw it.
 * setTopicUserId must be called before rows are bound for the topic owner's delete rights to
 * apply. The delete view carries the row position and the avatar carries the author's id as tags
 * for the shared listeners.
 */
package cn.cydador.cydador.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydador.cydador.EMChat.utils.SmileUtils;
import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.bean.Comment;
import cn.cydador.cydador.util.AppUtils;

import com.cybevel.lib.adapter.BaseListAdapter;

import java.util.Iterator;

public class CommentAdapter extends BaseListAdapter<Comment, CommentHolder> {
    private View.OnClickListener listener;

    private String topicUserId;

    public CommentAdapter(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Appends to the end of the list, so the new comment appears as the last row.
     */
    public void addNewComment(Comment comment) {
        list.add(comment);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first comment with a matching id, then redraws even if nothing was removed.
     */
    public void deleteComment(String id) {
        Iterator<Comment> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next().id, id)) {
                iterator.remove();
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void onBindViewHolder(int position, Comment item, CommentHolder holder) {
        // A comment with no responseUserId shows only the author's name; otherwise both names go
        // into the reply_from_to string.
        if (TextUtils.isEmpty(item.responseUserId)) {
            Spannable span = SmileUtils.getSmiledText(context, item.nickName);
            holder.nameText.setText(span, TextView.BufferType.SPANNABLE);
        } else {
            holder.nameText.setText(context.getString(R.string.reply_from_to, item.nickName,
                    item.responseName));
        }

        Spannable span = SmileUtils.getSmiledText(context, item.content);
        holder.contentText.setText(span, TextView.BufferType.SPANNABLE);
        // createTime is multiplied by 1000 to get the milliseconds that formatRelativeTime takes,
        // as message times elsewhere use. The L suffix makes the product a long, so an int count
        // of 1,500,000,000 becomes 1,500,000,000,000 instead of overflowing.
        holder.timeText.setText(AppUtils.formatRelativeTime(item.createTime * 1000L));

        // the topic owner may delete any user's comment, everyone else only their own
        if (! TextUtils.equals(BaseApplication.localUser.userId, topicUserId)
                || TextUtils.isEmpty(item.userId)) {
            // Worked cases: viewer u1, topic owner u1 and author u2 take the outer else, so delete
            // shows. Viewer u2, owner u1 and author u3 reach this check, so delete is hidden. If
            // setTopicUserId was never called, topicUserId is null, and a viewer with a non-null
            // id always ends up here, so they can delete only their own comments.
            if (! TextUtils.equals(BaseApplication.localUser.userId, item.userId)) {
                holder.deleteView.setVisibility(View.GONE);
            } else {
                holder.deleteView.setVisibility(View.VISIBLE);
                // The tag gives the delete listener the row position and is reset on each bind
                // because rows are recycled.
                holder.deleteView.setTag(position);
            }
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setTag(position);
        }

        holder.avatar.setTag(item.userId);
        imageLoadUtil.displayImage(holder.avatar, item.upFileHead,AppUtils.blockImageOptions);
    }

    @Override
    protected CommentHolder onCreateViewHolder(int position, ViewGroup parent, int type) {
        // The layout is inflated with a null parent, so the root's layout_ attributes from the XML
        // are not applied.
        View layout = inflater.inflate(R.layout.item_comment, null);
        CommentHolder holder = new CommentHolder(layout);
        holder.avatar = (ImageView) layout.findViewById(R.id.detail_comment_avatar_image);
        holder.nameText = (TextView) layout.findViewById(R.id.detail_comment_avatar_name);
        holder.timeText = (TextView) layout.findViewById(R.id.detail_comment_time);
        holder.contentText = (TextView) layout.findViewById(R.id.detail_comment_text);

        holder.deleteView = layout.findViewById(R.id.detail_comment_delete);
        holder.deleteView.setOnClickListener(listener);

        holder.avatar.setOnClickListener(AppUtils.userDetailClickListener);
        return holder;
    }

    public void setTopicUserId(String topicUserId) {
        this.topicUserId = topicUserId;
    }

}
