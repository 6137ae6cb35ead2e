/*
 * Drives the app from its launcher entry to as far as it goes on its own, against the stub server
 * that AppTestSupport provides, and records every screen it passes. Each screen is drawn to a PNG
 * and its visible texts are printed. The next screen is the activity the current one started,
 * taken from its Robolectric shadow. The sign-in form is filled in whenever it appears. The walk
 * stops at the first screen that starts nothing.
 */
package com.dordevio.jvm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dordevio.jvm.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README): the host's part. Starts the stub server, points the app at it, launches the launcher activity as
 * Android would, signs in with the seeded account, and saves each screen it reaches under target/screens/ with its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestSupport {

    @Test
    public void start() throws Exception {
        // The action and category match a real launcher start, so WelcomeActivity receives the
        // same intent Android would give it.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app(), WelcomeActivity.class);
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        show(screen);
        // The lambda needs an effectively final copy, because screen is reassigned in the loop
        // below.
        Activity welcome = screen;
        // The main looper is idled in 500 ms steps until the welcome screen has queued a start;
        // peek leaves the intent in place for next() to take.
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(welcome).peekNextStartedActivity() != null;
        });
        while ((screen = next(screen)) != null) {
            show(screen);
            EditText phone = screen.findViewById(R.id.login_uname_et);
            // Only the sign-in screen has this field. On that screen the form is filled in and
            // submitted, then the loop waits for the start it triggers so next() has an intent to
            // follow.
            if (phone != null) {
                phone.setText("13800138000");
                ((EditText) screen.findViewById(R.id.login_pwd_et)).setText("123456");
                screen.findViewById(R.id.login_btn).performClick();
                Activity login = screen;
                waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
            }
        }
    }

    /** The activity the screen started, created and shown as Android would, or null. */
    private static Activity next(Activity from) throws Exception {
        // getNextStartedActivity consumes the intent, so each started screen is followed only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        waitFor(() -> true);
        // A second of clock lets delayed posts run before the screen is drawn and its texts are
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Both sizes are clamped to at least 1, because createBitmap rejects a zero width or
        // height, which a decor view that was never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The file is named by simple class name, so a later visit to the same activity overwrites
        // the earlier PNG.
        String name = activity.getClass().getSimpleName();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        texts(root, texts);
        System.out.println("== " + name + " (target/screens/" + name + ".png):" + texts);
    }

    /**
     * Walks the tree depth-first and skips an invisible or gone view together with all its
     * children. It appends every non-empty TextView text as [text]; EditText and Button are
     * TextViews, so their texts appear too.
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
