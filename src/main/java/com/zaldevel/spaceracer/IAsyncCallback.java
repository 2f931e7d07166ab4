/*
 * Callback pair of a unit of work and a completion hook, which Main hands to AsyncTaskLoader.
 */
package com.zaldevel.spaceracer;

public interface IAsyncCallback {
	void workToDo();	
	void onComplete();
}
