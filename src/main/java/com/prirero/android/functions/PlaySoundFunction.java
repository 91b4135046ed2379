/*
 * Plays the default notification sound through a Ringtone and schedules a Handler message that
 * stops it two seconds later. The handler and ringtone are fields so the delayed message reaches
 * the ringtone this call started. Any failure while starting playback is logged and swallowed.
 */
package com.prirero.android.functions;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import common.AppContextHolder;
import o.ErrorLogger;

class PlaySoundFunction extends PrireRoFunction {

    protected Uri mNotification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    protected Ringtone mRingtone;

    protected Handler mHandler;

    @Override
    public void execute(Fragment fragment) {
        try {
            // The no-argument Handler binds to the calling thread's Looper. On a thread without
            // one the constructor throws, and the catch below logs it.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // A handler to stop a ringtone after 2 seconds
                    if (mRingtone != null && mRingtone.isPlaying()) {
                        mRingtone.stop();
                    }
                }
            };
            mRingtone = RingtoneManager.getRingtone(AppContextHolder.getContext(), mNotification);
            mRingtone.play();
            // The message code 0 is ignored by handleMessage; only the 2000 ms delay matters.
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } catch (Exception e) {
            ErrorLogger.error("PlaySoundFunction", "Unable to play sound notification!");
        }
    }

}
