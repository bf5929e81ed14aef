/*
 * Holds at most one MediaPlayer looping the system default ringtone. play first releases any
 * earlier player, and stop releases and clears it, so repeated calls are harmless.
 */
package com.jalnorex.yuzong.util;

import android.media.MediaPlayer;
import android.media.RingtoneManager;

import com.blankj.utilcode.util.Utils;

/**
 * 来电/呼叫铃声：循环播放系统默认铃声，stop 可重复调用
 */
public class RingPlayer {

    private MediaPlayer player;

    public void play() {
        stop();
        try {
            player = new MediaPlayer();
            player.setDataSource(Utils.getApp(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            player.setLooping(true);
            player.prepare();
            player.start();
        } catch (Exception e) {
            // 没有可用铃声时不响
            e.printStackTrace();
            // Releases the half-built player when setup fails, so the next play or stop starts
            // from null.
            stop();
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
