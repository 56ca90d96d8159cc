/*
 * Runs a search with the field's current text when the keyboard's search action fires.
 */
package cn.cydador.cydador.activity.topic;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorListener implements TextView.OnEditorActionListener {

    final SearchActivity activity;

    SearchEditorListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean ret = false;

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            SearchActivity.search(activity, v.getText().toString());
            // True marks the search action as consumed; any other action returns false so it still
            // gets its default handling.
            ret = true;
        }

        return ret;
    }
}
