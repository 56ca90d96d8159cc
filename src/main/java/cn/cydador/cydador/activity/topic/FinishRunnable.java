/*
 * Runnable that finishes TopicAddActivity; finishDelayed posts it to the activity's handler 2000
 * ms later.
 */
package cn.cydador.cydador.activity.topic;

final class FinishRunnable implements Runnable {

    final TopicAddActivity activity;

    FinishRunnable(TopicAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
