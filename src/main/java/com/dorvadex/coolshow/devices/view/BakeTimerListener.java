package com.dorvadex.coolshow.devices.view;

/**
 * The bake screen's view of the progress ring's clock: each tick with the progress and the total
 * time, its start and its finish; pausing, resuming and stopping need no answer.
 */
public abstract class BakeTimerListener implements RoundProgressListener {

    public void onTick(int progress, int max) {
    }

    @Override
    public void onProgress(int progress, int maxValue) {
        onTick(progress, maxValue);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
