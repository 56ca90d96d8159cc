/*
 * Runs on the handler's thread to show the loaded clause text and close the progress indicator,
 * skipping both once the activity reference has been cleared.
 */
package cn.cydador.cydador.activity.user;

final class ClauseTextUpdater implements Runnable {
	final ClauseLoader loader;
	final StringBuilder text;
	ClauseTextUpdater(ClauseLoader loader,StringBuilder text){
		this.loader=loader;
		this.text=text;
	}
	@Override
	public final void run() {
		if (loader.activity.activityRef.get() == null) {
			return;
		}
		loader.activity.agreementText.setText(text.toString());
		loader.activity.dismissProgress();
	}
}
