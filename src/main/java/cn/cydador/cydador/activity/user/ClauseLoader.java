/*
 * Reads the "userClause" asset line by line into a text buffer, then posts a ClauseTextUpdater to
 * the activity's handler half a second later to put the text on screen and end the progress
 * indicator.
 */
package cn.cydador.cydador.activity.user;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

final class ClauseLoader implements Runnable{
	final ServiceAgreementActivity activity;
	ClauseLoader(ServiceAgreementActivity activity){
		this.activity=activity;
	}
	@Override
	public final void run() {
		StringBuilder stringBuilder = new StringBuilder();
		InputStream in;
		BufferedReader reader=null;
		try {
			in = activity.getAssets().open("userClause");
			reader = new BufferedReader(new InputStreamReader(in));
			String line = null;
			// readLine strips line endings, so each line gets "\n" back; after an IOException
			// whatever was read so far is still posted.
			while ((line = reader.readLine()) != null) {
				stringBuilder.append(line).append("\n");
			}
		} catch (IOException e) {
			Log.e(activity.tag,e.getMessage(),e);
		} finally {
			if(reader!=null)try{
				reader.close();
			}catch(IOException ignore){
			}
		}
		activity.handler.postDelayed(new ClauseTextUpdater(this,stringBuilder), 500L);
	}
}
