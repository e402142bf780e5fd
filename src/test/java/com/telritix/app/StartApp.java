package com.telritix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.telritix.app.activity.FirstActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (see the README): launches the launcher screen under Robolectric against the
 * stand-in server, lets it run, prints what it shows and writes target/screen-N.png; then follows
 * each screen it opens.
 */
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirstActivity.class);
        // At most three screens; the loop stops early when a screen opens none.
        for (int n = 1; intent != null && n <= 3; n++) {
            @SuppressWarnings("unchecked")
            Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // its main looper and the network run for a while; then it is shown, and followed if it opens
            // another screen within ten seconds more
            run(activity, Integer.getInteger("seconds", 2) * 10);
            show(activity, n);
            run(activity, 100);
            // This takes the intent that run only peeked at, so it is read just once here.
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) System.out.println("opens " + intent.getComponent().getClassName());
        }
    }

    private static void run(Activity activity, int tenths) throws InterruptedException {
        // Stops early once the activity has started another; peeking leaves that intent in place.
        for (int i = 0; i < tenths && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // A real sleep beside the fake clock, so network threads can answer.
            Thread.sleep(100);
        }
    }

    private static void show(Activity activity, int n) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sized from the decor view; a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // a second frame, once the fade-ins the first one started have run
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream creates no
        // directories.
        try (FileOutputStream out = new FileOutputStream("target/screen-" + n + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getName());
        print(root, "  ");
        System.out.println("   picture: target/screen-" + n + ".png");
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        try {
            if (view.getId() != View.NO_ID) id = " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            // an id made in code has no name
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            // Each level indents two more spaces.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
