/*
 * Timer loop for RoundProgressBar that runs on its own thread. Each second while not stopped, it
 * adds one to progress, refreshes the remaining-time text and posts 204. Once progress reaches
 * max, it posts 205 and ends.
 */
package com.dorvadex.coolshow.devices.view;

import com.dorvadex.yibaker.util.LogUtils;

class RoundProgressTask implements Runnable {
    final RoundProgressBar owner;
    RoundProgressTask(RoundProgressBar owner_){
        owner = owner_;
    }

    @Override
    public void run(){
        LogUtils.info(owner.logTag, "start run progress !");
        try {
            do {
                if (!owner.stopped) {
                    owner.progress = owner.progress + 1;
                    owner.textProgress = owner.formatTime(owner.progress);
                    if (owner.progress >= owner.max) {
                        owner.handler.sendEmptyMessage(205);//finish
                        break;
                    } else {
                        owner.handler.sendEmptyMessage(204);//progress
                    }
                }
                // Sleeping while paused keeps the thread alive for resume, and an interrupt from
                // stopWithText throws here and ends the run. For example, with max 3 from 0, the
                // ticks post 204, 204, then 205.
                Thread.sleep(1000);
            } while (true);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
