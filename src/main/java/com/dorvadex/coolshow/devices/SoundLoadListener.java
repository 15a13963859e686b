/*
 * Once a sample finishes loading, plays sample 1, not the sampleId passed in, at full volume and
 * normal rate. It sets that stream to repeat twice, three plays in all.
 */
package com.dorvadex.coolshow.devices;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final BakeControlActivity activity;

    SoundLoadListener(BakeControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        soundPool.setLoop(soundPool.play(1, 1.0F, 1.0F, 0, 0, 1.0F), 2);
    }
}
