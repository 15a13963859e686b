/*
 * Runs on the looper passed in, which is the main looper for RoundProgressBar, and turns the
 * timer's message codes into UI changes. Codes 200 and 202 to 204 show the pause icon, while 201,
 * 203 and 205 show the play icon. Each code calls the matching RoundProgressListener method when a
 * listener is set.
 */
package com.dorvadex.coolshow.devices.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.LogUtils;

class RoundProgressHandler extends Handler {
    final RoundProgressBar owner;

    RoundProgressHandler(RoundProgressBar owner_, Looper dafaultLooper) {
        super(dafaultLooper);
        owner = owner_;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 200:
                //Start
                LogUtils.info(owner.logTag, "start");
                owner.setImage(R.drawable.ic_model_pause);
                if(owner.progressListener != null)
                    owner.progressListener.onStart();
                break;
            case 201:
                //Pause
                LogUtils.info(owner.logTag, "Pause");
                owner.setImage(R.drawable.ic_model_play);
                if(owner.progressListener != null)
                    owner.progressListener.onPause();
                break;
            case 202:
                //Resume
                LogUtils.info(owner.logTag, "Resume");
                owner.setImage(R.drawable.ic_model_pause);
                if(owner.progressListener != null)
                    owner.progressListener.onResume();
                break;
            case 203:
                //Stop
                LogUtils.info(owner.logTag, "Stop");
                owner.setImage(R.drawable.ic_model_play);
                // This is the only place that rewinds progress to 0 and resets the time text, so
                // the next start counts the full max again.
                owner.progress = 0;
                owner.textProgress = "00:00";
                if(owner.progressListener != null)
                    owner.progressListener.onStop();
                break;
            case 204:
                //Progress
                owner.setImage(R.drawable.ic_model_pause);
                if(owner.progressListener != null)
                    owner.progressListener.onProgress(owner.progress, owner.max);
                break;
            case 205:
                //Finish
                LogUtils.info(owner.logTag, "Finish");
                owner.setImage(R.drawable.ic_model_play);
                if(owner.progressListener != null)
                    owner.progressListener.onFinish();
                break;
        }
        // Every message, even an unknown code, ends in a redraw; this is how each tick from the
        // timer thread reaches the screen.
        owner.invalidate();
    }
}
