package com.pelverel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import com.pelverel.base.MainActivity;
import com.pelverel.listener.ADCallback;
import com.pelverel.manager.AdFactoryManager;
import com.pelverel.manager.UnityManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android and the Unity side do, and reads what reached Unity and the logs.
 */
public final class TestApp {
    public static final String GAME_OBJECT = "GameManager";

    private TestApp() {
    }

    /**
     * Application and MainActivity set up, the main looper run, then Unity's first call. A splash
     * container that the process keeps in a static from an earlier test's activity is dropped
     * first, as a new process would start without it.
     */
    public static MainActivity start() {
        clearStatic(AdFactoryManager.class, "mSplashAdContainer");
        // setup() runs create, start, resume and visible, so MainApplication and MainActivity are
        // fully up.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted to the main looper during setup before Unity's first call arrives.
        idle();
        UnityManager.initUnity(GAME_OBJECT);
        return activity;
    }

    private static void clearStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // The receiver is null because the field is static.
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test instead of leaving stale state between
            // tests.
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        // Advances the main looper clock and runs tasks due in that time, e.g. the 3000 ms splash
        // timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The messages logged under the tag, in order. */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** An ad callback that keeps each call as "message result". */
    public static ADCallback recorder(List<String> calls) {
        return new ADCallback() {
            @Override
            public void onCall(String msg, boolean isSuccess) {
                calls.add(msg + " " + isSuccess);
            }

            @Override
            public void onLoad(boolean isComplete) {
                calls.add("onLoad " + isComplete);
            }
        };
    }

    /** The window that UnityWindowView shows native ads in, at the bottom, or null. */
    public static View adWindow() {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            // Found by gravity alone, so any other window laid out at the bottom would be returned
            // instead.
            if (((WindowManager.LayoutParams) root.getLayoutParams()).gravity == Gravity.BOTTOM) {
                return root;
            }
        }
        return null;
    }

    /** What Unity received, one "gameObject method message" line each. */
    public static List<String> unity() {
        // Relies on each message sent to Unity being logged under the tag Unity.
        return logs("Unity");
    }
}
