package com.lorvaro.eschool;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Repeating timer: after start the tick runs every interval ms on a background thread until stop.
 * start while running restarts the count, and a changed interval applies from the next start.
 */
public class IntervalTimer {
    private int interval = 1000;
    private Runnable tick;
    private Timer timer;

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setTick(Runnable tick) {
        this.tick = tick;
    }

    public synchronized void start() {
        stop();
        timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Runnable action = tick;
                if (action != null) {
                    action.run();
                }
            }
        }, interval, interval);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
