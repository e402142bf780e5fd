package media;

import android.media.MediaPlayer;

/**
 * Nothing to do when playback ends; the player stays ready for the next reset.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * Stateless, so one shared instance serves every player.
     */
    public static final CompletionListener INSTANCE = new CompletionListener();

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
    }
}
