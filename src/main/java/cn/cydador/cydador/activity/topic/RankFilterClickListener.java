/*
 * Opens the ranking filter dialog when the filter icon is tapped. It builds three single-choice
 * icon groups for time, range and sex, and preselects each one from the fragment's current
 * RankParam. It hands the groups and the dialog to a RankFilterConfirmListener. The chosen
 * RankParam comes back through RankFilterResultCallback, which holds this listener so it can reach
 * the owning RankingFragment.
 */
package cn.cydador.cydador.activity.topic;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.cydador.cydador.R;
import cn.cydador.cydador.bean.RankParam;
import cn.cydador.cydador.util.ImageSelectGroup;
import cn.cydador.cydador.util.RankFilterConfirmListener;

final class RankFilterClickListener implements View.OnClickListener {

    final RankingFragment ownerFragment;

    RankFilterClickListener(RankingFragment ownerFragment) {
        this.ownerFragment = ownerFragment;
    }

    @Override
    public final void onClick(View view) {
        Context context = ownerFragment.getActivity();
        // A new callback is created on each click; it reaches the fragment through this listener's
        // ownerFragment field.
        Handler.Callback callback = new RankFilterResultCallback(this);
        RankParam rankParam = ownerFragment.rankParam;

        final Dialog dialog = new Dialog(context, R.style.popDialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the dialog layout to that new LinearLayout and
        // returns it, so contentView is the wrapper and findViewById searches inside it.
        View contentView = inflater.inflate(R.layout.dialog_rank_filter, new LinearLayout(context));

        ImageView timeIcon1 = (ImageView) contentView.findViewById(R.id.icon_time_day);
        ImageView timeIcon2 = (ImageView) contentView.findViewById(R.id.icon_time_week);
        ImageView timeIcon3 = (ImageView) contentView.findViewById(R.id.icon_time_month);

        ImageView rangeIcon1 = (ImageView) contentView.findViewById(R.id.icon_range_all);
        ImageView rangeIcon2 = (ImageView) contentView.findViewById(R.id.icon_range_city);

        ImageView sexIcon1 = (ImageView) contentView.findViewById(R.id.icon_sex_girl);
        ImageView sexIcon2 = (ImageView) contentView.findViewById(R.id.icon_sex_boy);

        Button confirm = (Button) contentView.findViewById(R.id.btn_confirm);
        int checkedResId = R.drawable.btn_selected;
        int uncheckedResId = R.drawable.btn_unselected;
        // All three groups use the same checked and unchecked drawables, so the three rows look
        // alike.
        final ImageSelectGroup timeGroup = new ImageSelectGroup(checkedResId, uncheckedResId, timeIcon1, timeIcon2, timeIcon3);
        final ImageSelectGroup rangeGroup = new ImageSelectGroup(checkedResId, uncheckedResId, rangeIcon1, rangeIcon2);
        final ImageSelectGroup sexGroup = new ImageSelectGroup(checkedResId, uncheckedResId, sexIcon1, sexIcon2);
        // Each group is preselected from values already in rankParam, so reopening the dialog
        // shows the filter that was last confirmed.
        timeGroup.select(rankParam.getTime(rankParam.getTime()));
        rangeGroup.select(rankParam.getRange(rankParam.getRange()));
        sexGroup.select(rankParam.getSex(rankParam.getSex()));

        confirm.setOnClickListener(new RankFilterConfirmListener(
            rankParam, timeGroup, rangeGroup, sexGroup, callback, dialog)
        );

        dialog.setContentView(contentView);
        dialog.show();
        // Touching outside the dialog closes it without pressing confirm.
        dialog.setCanceledOnTouchOutside(true);
    }
}
