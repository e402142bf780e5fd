/*
 * Plays a looping video from the wallpaper folder on the wallpaper's surface. Each engine
 * registers a receiver in onCreate and unregisters it in onDestroy; the receiver sets the volume
 * to 1 or 0 from the boolean extra "music". The player is created in onSurfaceCreated, paused and
 * resumed with visibility, and released in onSurfaceDestroyed. Its starting volume depends on
 * whether an "unmute" file sits beside the video.
 */
package com.telritix.app.videowallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;

import util.FileUtils;

/**
 * The video live wallpaper: loops file.mp4 of the wallpaper folder, with sound only while the folder
 * holds "unmute"; the broadcast com.example.livewallpaper (extra "music") switches the sound.
 */
public class VideoLiveWallpaper extends WallpaperService {
    public static int liveWallpaperFlag;

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine {
        private MediaPlayer player;
        private final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra counts as false, so a bare broadcast mutes.
                float volume = intent.getBooleanExtra("music", false) ? 1f : 0f;
                // The player is null before a surface exists and after it is destroyed, so the
                // broadcast is then ignored and the next surface reads the unmute file instead.
                if (player != null) player.setVolume(volume, volume);
            }
        };

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            IntentFilter filter = new IntentFilter("com.example.livewallpaper");
            // The export flag exists from API 33; RECEIVER_NOT_EXPORTED keeps broadcasts from
            // other apps out of this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
            else registerReceiver(receiver, filter);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            player = new MediaPlayer();
            player.setSurface(holder.getSurface());
            player.setLooping(true);
            // The volume is 1 when the unmute file exists and 0 otherwise, and it is set before
            // playback starts.
            float volume = new File(FileUtils.getWallpaperDir() + "/unmute").exists() ? 1f : 0f;
            player.setVolume(volume, volume);
            // prepare() blocks until the file is ready, and an IOException, such as a missing
            // file.mp4, is only logged and leaves the player unstarted.
            try {
                player.setDataSource(FileUtils.getWallpaperDir() + "/file.mp4");
                player.prepare();
                player.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Visibility can change while no surface is held, so a null player is skipped.
            if (player == null) return;
            if (visible) player.start();
            else player.pause();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Nulling the player after release stops the receiver and the visibility callback from
            // touching a released player.
            player.release();
            player = null;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Pairs with the registerReceiver in onCreate.
            unregisterReceiver(receiver);
        }
    }
}
