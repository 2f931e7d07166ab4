/*
 * Callbacks run in argument order on one worker thread, and every workToDo finishes before the
 * first onComplete; an exception from any workToDo ends the task before any onComplete runs.
 */
package com.zaldevel.spaceracer;

import android.os.AsyncTask;

/**
 * Runs each callback's workToDo off the main thread, then each onComplete back on it.
 */
public class AsyncTaskLoader extends AsyncTask<IAsyncCallback, Void, IAsyncCallback[]> {
	@Override
	protected IAsyncCallback[] doInBackground(IAsyncCallback... callbacks) {
		for(IAsyncCallback callback : callbacks){
			callback.workToDo();
		}
		return callbacks;
	}

	@Override
	protected void onPostExecute(IAsyncCallback[] callbacks) {
		for(IAsyncCallback callback : callbacks){
			callback.onComplete();
		}
	}
}
