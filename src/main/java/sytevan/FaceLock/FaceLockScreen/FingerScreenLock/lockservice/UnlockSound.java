/*
 * Plays the unlock tone without waiting for it, freeing each player when playback completes.
 */
package sytevan.FaceLock.FaceLockScreen.FingerScreenLock.lockservice;

import android.content.Context;
import android.media.MediaPlayer;

import sytevan.FaceLock.FaceLockScreen.FingerScreenLock.R;

/**
 * The tone played when the lock page opens.
 */
public class UnlockSound {

    public static void play(Context context) {
        // Using the application context keeps the player from holding the calling screen.
        MediaPlayer mediaPlayer = MediaPlayer.create(context.getApplicationContext(), R.raw.unlock);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
    }
}
