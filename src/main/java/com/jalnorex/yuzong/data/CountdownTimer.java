/*
 * Keeps one shared countdown state that shows the remaining seconds as minutes:seconds and reports
 * them to a single listener on the main thread. Every message the handler gets first sends a tick
 * with the current remaining time. Messages with what 1 or 2 then also call onFinish, passing true
 * only for 2. If a timer exists, cancel stops it, drops pending messages and posts what 1, so the
 * listener gets a last tick and then onFinish(false).
 */
package com.jalnorex.yuzong.data;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class CountdownTimer
{
    private int totalSeconds = 180;
    private int remainingSeconds;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    private CountdownListener listener;
    private Timer timer;
    private TimerTask timerTask;
    private int tickInterval = 3;
    private Handler handler;

    private static CountdownTimer instance;

    private CountdownTimer()
    {
        // The seconds are formatted as a moment after the epoch, so the zone must have no offset;
        // for example 90 s becomes 90000 ms and prints as "01:30".
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        handler = new Handler(Looper.getMainLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                if (listener != null)
                {
                    // The mm field wraps at one hour, so 125 prints as "02:05" and 3600 prints as
                    // "00:00".
                    listener.onTick(timeFormat.format(remainingSeconds * 1000));
                }
                if (msg.what == 1 || msg.what == 2)
                {
                    if (listener != null)
                    {
                        listener.onFinish(msg.what == 2);
                    }
                }
            }
        };
    }

    /**
     * The object is created on the first call, and later calls return the same one, so every
     * caller shares its listener and timer.
     */
    public static CountdownTimer getInstance()
    {
        if (instance == null)
        {
            instance = new CountdownTimer();
        }
        return instance;
    }

    public final void cancel()
    {
        if (timer != null)
        {
            timer.cancel();
            // Queued messages are removed before the finish message is sent, so an old tick cannot
            // reach the listener after onFinish.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(1);
        }
        if (timerTask != null)
        {
            timerTask.cancel();
        }
        timer = null;
        timerTask = null;
    }

    public interface CountdownListener
    {
        void onTick(String format);
        void onFinish(boolean actual);
    }
}
