/*
 * Item click callback for PreferentialImageActivity: tapping any item, whatever its position,
 * simply finishes that activity.
 */
package cn.cydador.cydador.activity.preferential;

import cn.cydador.cydador.adapter.OnItemClickCallback;

final class PreferentialImageCallback implements OnItemClickCallback {

    final PreferentialImageActivity activity;

    PreferentialImageCallback(PreferentialImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        activity.finish();
    }

}
