/*
 * Callbacks for the ring timer's start, pause, resume, stop, per-second progress and finish,
 * delivered on the main thread.
 */
package com.dorvadex.coolshow.devices.view;

public interface RoundProgressListener {
	public void onProgress(int progress, int maxValue);

	public void onResume();
	
	public void onPause();
	
	public void onStop();

	public void onStart();

	public void onFinish();

}
