package cn.cydador.cydador.util;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.cydador.cydador.bean.RankParam;

/**
 * Confirm button of the ranking filter dialog: takes the chosen time, range and sex into the
 * ranking parameters, hands them to the callback and closes the dialog.
 */
public final class RankFilterConfirmListener implements View.OnClickListener {

    final RankParam rankParam;
    final ImageSelectGroup timeGroup;
    final ImageSelectGroup rangeGroup;
    final ImageSelectGroup sexGroup;
    final Handler.Callback callback;
    final Dialog dialog;

    public RankFilterConfirmListener(RankParam rankParam, ImageSelectGroup timeGroup, ImageSelectGroup rangeGroup,
            ImageSelectGroup sexGroup, Handler.Callback callback, Dialog dialog) {
        this.rankParam = rankParam;
        this.timeGroup = timeGroup;
        this.rangeGroup = rangeGroup;
        this.sexGroup = sexGroup;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // RankParam turns each group's selected index into the value it stores.
        rankParam.setTime(rankParam.getTime(timeGroup.selectedIndex));
        rankParam.setRange(rankParam.getRange(rangeGroup.selectedIndex));
        rankParam.setSex(rankParam.getSex(sexGroup.selectedIndex));
        Message message = Message.obtain();
        // The same RankParam object is passed on, not a copy, so the callback sees the changed
        // instance.
        message.obj = rankParam;
        callback.handleMessage(message);
        // The dialog closes only after the callback has run.
        dialog.dismiss();
    }
}
