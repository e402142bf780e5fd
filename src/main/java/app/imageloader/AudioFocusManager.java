/*
 * Handles audio focus for a player. `requestFocus` decides whether playback may go on and asks the
 * system `AudioManager` for focus, through a cached `AudioFocusRequest` from API 26 (O) or the
 * stream-based call before that. System focus changes reach `AudioFocusHandler`, which posts them
 * to the event handler's thread. `setFocusState` records the state, derives a volume multiplier
 * and pushes the scaled volume to the `PlayerImpl` behind `focusListener`, which must be a
 * `PlayerImpl.Holder`. `audioAttributes` must be set before a request is made, or `requireNonNull`
 * throws.
 */
package app.imageloader;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.Nullable;

import audio.AudioAttributesConfig;
import util.Util;

import java.util.Objects;

public final class AudioFocusManager {
    public final AudioManager audioManager;
    public final AudioFocusHandler audioFocusChangeListener;
    @Nullable
    public FocusStateListener focusListener;
    @Nullable
    public AudioAttributesConfig audioAttributes;
    /**
     * Passed as the focus gain of each request; only a value of 1 makes `requestFocus` request
     * focus, and `releaseAudioAttributes` resets it to 0.
     */
    public int focusGain;
    public AudioFocusRequest audioFocusRequest;

    /**
     * State 1 means focus is held and 0 means none; state 3 scales the volume down.
     */
    public int focusState;
    public float volumeMultiplier = 1.f;
    public AudioFocusManager(Context context, Handler eventHandler, FocusStateListener listener) {

        AudioManager audioManager =(AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        Objects.requireNonNull(audioManager);
        this.audioManager = audioManager;
        this.focusListener = listener;
        this.audioFocusChangeListener = new AudioFocusHandler(eventHandler);
        this.focusState = 0;
    }

    /**
     * Returns 1 when playback may go on and -1 when it may not. Focus is only requested when playbackState is
     * not 1 and focusGain is 1. In every other case held focus is dropped. If focus is already
     * held, 1 is returned without a new request.
     */
    public final int requestFocus(boolean playWhenReady, int playbackState) {
        boolean shouldAbandon = true;
        // Example: playbackState 2 with focusGain 1 takes the request path, while focusGain 0
        // after `releaseAudioAttributes` drops focus and returns 1 whenever playWhenReady is true.
        if (playbackState != 1 && this.focusGain == 1) {
            shouldAbandon = false;
        }
        if (shouldAbandon) {
            // Drop any held focus and answer without a new request
            abandonFocus();
            return playWhenReady ? 1 : -1;
        } else if (!playWhenReady) {
            return -1;
        } else {
            if (focusState != 1) {
                int result;
                if (Util.SDK_INT >= Build.VERSION_CODES.O) {
                    // The request is built only on the first call and reused after that, so later
                    // attribute changes do not reach it.
                    if (this.audioFocusRequest == null) {
                        AudioFocusRequest.Builder builder = this.audioFocusRequest == null ? new AudioFocusRequest.Builder(this.focusGain) : new AudioFocusRequest.Builder(this.audioFocusRequest);
                        // Only attributes whose type is 1 ask the system to pause instead of duck.
                        boolean willPauseWhenDucked = audioAttributes != null && audioAttributes.type == 1;
                        Objects.requireNonNull(audioAttributes);
                        this.audioFocusRequest = builder.setAudioAttributes(audioAttributes.getAttributes().attributes).setWillPauseWhenDucked(willPauseWhenDucked).setOnAudioFocusChangeListener(this.audioFocusChangeListener).build();
                    }
                    result = this.audioManager.requestAudioFocus(this.audioFocusRequest);
                } else {
                    Objects.requireNonNull(audioAttributes);
                    // The older API needs the listener and a stream type derived from the
                    // attributes' usage.
                    result = audioManager.requestAudioFocus(audioFocusChangeListener, Util.streamTypeForUsage(audioAttributes.usage), this.focusGain);
                }
                // Any other result clears the state and refuses playback.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    setFocusState(1);
                    return 1;
                } else {
                    setFocusState(0);
                    return -1;
                }
            } else {
                return 1;
            }
        }
    }

    /**
     * Only PlayerImpl.Holder listeners are supported. The focus command playerCommand is handed on as the
     * play-when-ready change.
     */
    public final void notifyFocusState(int playerCommand) {
        // Keeps the player's current playWhenReady and lets `PlayerImpl` pick the change reason
        // for this command.
        FocusStateListener focusStateListener = this.focusListener;
        if (focusStateListener != null) {
            PlayerImpl.Holder holder = (PlayerImpl.Holder) focusStateListener;
            boolean playWhenReady = holder.player.getPlayWhenReady();
            holder.player.updatePlayWhenReady(playWhenReady, playerCommand, PlayerImpl.getPlayWhenReadyChangeReason(playWhenReady, playerCommand));
        }
    }

    public final void setFocusState(int state) {
        if(this.focusState == state) {
            return;
        }
        this.focusState = state;
        // Example: entering state 3 with player volume 1.0 sends 0.2, and leaving it sends 1.0
        // again; a move from 0 to 1 keeps the multiplier at 1.0, so no message is sent.
        float multiplier = state == 3 ? 0.2f : 1.0f;
        if (this.volumeMultiplier == multiplier)
            return;
        this.volumeMultiplier = multiplier;
        FocusStateListener focusStateListener = this.focusListener;
        if (focusStateListener != null) {
            PlayerImpl player = ((PlayerImpl.Holder) focusStateListener).player;
            // Sends the player's volume already multiplied by the new multiplier.
            player.sendMessage(1, 2, player.volume * player.audioFocusManager.volumeMultiplier);
        }
    }

    public final void abandonFocus() {
        // With no focus held there is nothing to abandon, so no system call is made.
        if (this.focusState == 0) {
            return;
        }
        if (Util.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later only a request that was built can be abandoned.
            if (this.audioFocusRequest != null) {
                this.audioManager.abandonAudioFocusRequest(this.audioFocusRequest);
            }
        } else {
            this.audioManager.abandonAudioFocus(this.audioFocusChangeListener);
        }
        // Resetting the state through `setFocusState` also restores full volume after ducking.
        setFocusState(0);
    }

    public final void releaseAudioAttributes() {
        // When the attributes are already null, nothing changes; otherwise focusGain drops to 0
        // too, so the next `requestFocus` abandons focus instead of requesting it.
        if (Util.areEqual(this.audioAttributes, null)) {
            return;
        }
        this.audioAttributes = null;
        this.focusGain = 0;
    }

    public interface FocusStateListener {
    }

    public final class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {

        public final Handler eventHandler;

        public AudioFocusHandler(Handler eventHandler) {
            this.eventHandler = eventHandler;
        }

        @Override
        public final void onAudioFocusChange(int focusChange) {
            // Posting moves the system callback onto the thread of `eventHandler`, so focus
            // changes are handled there.
            this.eventHandler.post(new FocusChangeRunnable(this, focusChange));
        }
    }
}
