/*
 * Registered as a MediaPlayer's OnPreparedListener, so the player calls onPrepared once prepare or
 * prepareAsync completes, and start then begins playback.
 */
package media;

import android.media.MediaPlayer;

/**
 * Starts playback once the player has prepared.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final Object owner;

    public PreparedListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
