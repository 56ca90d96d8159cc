/*
 * On each click, lowers the linked ScoreView by one by passing its value field minus one to
 * setValue.
 */
package com.cybevel.lib.widget;

import android.view.View;

/**
 * 减分按钮
 */
final class ScoreReduceClickListener implements View.OnClickListener {

    final ScoreView scoreView;

    ScoreReduceClickListener(ScoreView scoreView) {
        this.scoreView = scoreView;
    }

    @Override
    public final void onClick(View v) {
        scoreView.setValue(scoreView.value - 1);
    }
}
