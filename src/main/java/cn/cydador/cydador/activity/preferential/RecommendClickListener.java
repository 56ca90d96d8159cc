/*
 * Opens RecommendActivity from the fragment's host activity on click. The clicked view is not
 * read, so every view this is attached to behaves the same.
 */
package cn.cydador.cydador.activity.preferential;

import android.content.Intent;
import android.view.View;

final class RecommendClickListener implements View.OnClickListener {

    final PreferentialFragment fragment;

    RecommendClickListener(PreferentialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // 我要推荐页面
        Intent intent = new Intent(fragment.getActivity(), RecommendActivity.class);
        fragment.getActivity().startActivity(intent);
    }

}
