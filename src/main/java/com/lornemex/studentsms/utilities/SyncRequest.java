/*
 * Runs JsonParser.getJSON off the main thread with the execute parameters and a 5000 timeout, then
 * passes the result to the delegate on the main thread.
 */
package com.lornemex.studentsms.utilities;

import android.app.Activity;
import android.os.AsyncTask;

import com.lornemex.studentsms.Interfaces.ProcessEndResponse;

import java.util.HashMap;

public class SyncRequest extends AsyncTask<Object, Object, Object> {

	/**
	 * onPostExecute calls this without a check, so it must be set before the task finishes.
	 */
	public ProcessEndResponse delegate = null;
	Activity mActivity;
	HashMap<String, String> data;

	public SyncRequest(Activity mActivity, ProcessEndResponse delegate) {
		this.mActivity = mActivity;
		this.delegate = delegate;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The result is wrapped in a one-element String array, so the delegate receives a String[]
		// rather than a String.
		return new String[]{ JsonParser.getJSON(mActivity, params, 5000) };
	}


	@Override
	protected void onPostExecute(Object json) {
		delegate.processFinish(json);
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

}
