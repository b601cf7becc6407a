/*
 * Boots LoginActivity under Robolectric and prints its visible text to standard output instead of
 * asserting anything. The server and chat properties are set before the activity is built, so they
 * are in place for anything that reads them during setup.
 */
package com.lorlalor.provider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlalor.provider.Activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, pointed at the running stand-ins (the app's server
 * -Dlorlalor.server, default http://127.0.0.1:8092/, the chat -Dlorlalor.chat, default
 * 127.0.0.1:8093), and prints what its first screen shows:
 *
 *     mvn -B surefire:test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // Setting each property to its own current value or the default keeps a value passed with
        // -D and fills in the default otherwise.
        System.setProperty("lorlalor.server", System.getProperty("lorlalor.server", "http://127.0.0.1:8092/"));
        System.setProperty("lorlalor.chat", System.getProperty("lorlalor.chat", "127.0.0.1:8093"));
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println(first.getClass().getSimpleName() + " (server " + System.getProperty("lorlalor.server") + ") shows:");
        print(first.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth-first in child order; a view that is not VISIBLE is skipped
     * together with its whole subtree, hidden children included.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        // EditText is tested before TextView because it is a subclass of it; a field prints its
        // hint, not typed text.
        if (view instanceof EditText) {
            System.out.println("  [" + ((EditText) view).getHint() + " field]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Only non-empty text is printed, and a clickable view is marked as a button.
            System.out.println("  " + ((TextView) view).getText() + (view.isClickable() ? "  (button)" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
