/*
 * Runs the decibel meter against the shadowed microphone Mic, whose amplitude is fixed at 1000.
 * One test grants the microphone through the rationale dialog and follows the needle easing toward
 * the measured level. The other refuses it and checks that cancelling the rationale, shown again
 * on resume, closes the screen. grant, used by both, taps the rationale's 授权 button, checks that
 * RECORD_AUDIO was requested, and replays the system's answer through onRequestPermissionsResult.
 */
package com.telritix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.telritix.app.AppTest;
import com.telritix.app.widget.CompassServant;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.lang.reflect.Field;
import java.time.Duration;

import compass.CompassState;

/**
 * Mic replaces MediaRecorder's shadow for every test in this class.
 */
@Config(shadows = DecibelActivityTest.Mic.class)
public class DecibelActivityTest extends AppTest {
    /** A microphone that hears a steady amplitude of 1000, i.e. 60 dB. */
    @Implements(MediaRecorder.class)
    public static class Mic extends ShadowMediaRecorder {
        @Implementation
        protected int getMaxAmplitude() {
            // The level the dial settles near by the end of the first test.
            return 1000;
        }
    }

    // the rationale shown on resume without the microphone; taps 授权 and answers the system's dialog
    private static DecibelActivity grant(ActivityController<DecibelActivity> controller, boolean allow) {
        DecibelActivity activity = controller.get();
        ShadowEnvironment.addExternalDir("storage"); // a volume, so that all-files access can be asked about
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("取消", rationale.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        Button grant = rationale.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("授权", grant.getText().toString());
        grant.performClick();
        // The request made by tapping 授权, whose code and permissions are handed back below.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        // Granting on the application shadow before the callback lets later permission checks
        // agree with the answer.
        if (allow) shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        return activity;
    }

    @Test
    public void grantedMicrophoneMovesTheDialTowardTheLevel() throws Exception {
        ActivityController<DecibelActivity> controller = open("分贝仪", DecibelActivity.class);
        DecibelActivity activity = grant(controller, true);
        assertEquals("授权成功", Tools.toast());

        // back from the system's dialog the screen records; each 100 ms the needle moves a fifth of the way
        CompassState.lastDecibel = 40;
        controller.pause().resume();
        // The dial's private decibel field is the whole number it shows.
        Field shown = CompassServant.class.getDeclaredField("decibel");
        shown.setAccessible(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Starting from 40 toward 60: 40 + (60 − 40) / 5 = 44.
        assertEquals(44f, CompassState.lastDecibel, 0.01f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Then 44 + (60 − 44) / 5 = 47.2.
        assertEquals(47.2f, CompassState.lastDecibel, 0.01f);
        // The dial shows 47.2 as 47.
        assertEquals(47, shown.getInt(activity.binding.compassServant));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Another 50 steps over five seconds bring it within 1 of 60.
        assertEquals(60, shown.getInt(activity.binding.compassServant), 1);
    }

    @Test
    public void refusedMicrophoneFailsAndCancelCloses() {
        ActivityController<DecibelActivity> controller = open("分贝仪", DecibelActivity.class);
        DecibelActivity activity = grant(controller, false);
        assertEquals("授权失败", Tools.toast());

        // Resuming still without the microphone shows the rationale again.
        controller.pause().resume();
        // Lets the rationale dialog show before its button is read.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Cancelling the rationale finishes the screen.
        assertTrue(activity.isFinishing());
    }
}
