/*
 * Forwards image-selection callbacks to AcceptWhoActivity: a selection calls its static
 * updateChatLevel with the chosen index, a fresh AcceptWho and the tapped ImageView, while a
 * deselection does nothing.
 */
package cn.cydador.cydador.activity.user;

import android.widget.ImageView;

import cn.cydador.cydador.bean.AcceptWho;
import cn.cydador.cydador.util.OnImageSelectListener;

final class LevelChangeListener implements OnImageSelectListener {

    final AcceptWhoActivity activity;
    LevelChangeListener(AcceptWhoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(int index, ImageView imageView) {
        AcceptWhoActivity.updateChatLevel(activity, index, new AcceptWho(), imageView);
    }

    @Override
    public final void onDeselected(int index, ImageView imageView) {

    }
}
