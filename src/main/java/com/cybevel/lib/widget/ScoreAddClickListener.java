/*
 * On each click, raises the linked ScoreView by one by passing its value field plus one to
 * setValue.
 */
package com.cybevel.lib.widget;

import android.view.View;

/**
 * 加分按钮
 */
final class ScoreAddClickListener implements View.OnClickListener {

    final ScoreView scoreView;

    ScoreAddClickListener(ScoreView scoreView) {
        this.scoreView = scoreView;
    }

    @Override
    public final void onClick(View v) {
        scoreView.setValue(scoreView.value + 1);
    }
}
