/*
 * A background task whose doInBackground returns an empty String array, which onPostExecute then
 * passes to the delegate on the main thread.
 */
package com.lornemex.studentsms.utilities;

import android.os.AsyncTask;

import com.lornemex.studentsms.Interfaces.ProcessEndResponse;

public class SyncRequestFCM extends AsyncTask<Object, Object, Object> {
	public ProcessEndResponse delegate = null;
	public SyncRequestFCM( ProcessEndResponse delegate) {
		this.delegate = delegate;
	}

	@Override
	protected void onPostExecute(Object json) {
		delegate.processFinish(json);
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The params are ignored, so the result is a zero-length array on every call.
		return new String[]{};
	}
}
