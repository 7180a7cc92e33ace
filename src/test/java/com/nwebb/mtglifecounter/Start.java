/*
 * A command-line entry that runs one JUnit test under Robolectric. It builds MainActivity, taps
 * the views named in the arguments, idling after each tap, and prints every visible text and
 * background colour plus the latest toast. The taps reach the test through a system property,
 * because JUnitCore constructs and runs the class itself.
 */
package com.nwebb.mtglifecounter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start: Robolectric is its host here. Creates MainActivity as the host does, taps the
 * views whose id names are given (on the dialog that is open, else on the screen), then prints
 * what shows: each text, each background colour, and the latest toast.
 * Run: mvn -q test-compile exec:java -Dexec.args="p1DownBtn lifeBtn life_btn_40"
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // The property is set before JUnit starts, so Robolectric sees it when it sets up.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // The arguments are joined with spaces here and split again in start().
        System.setProperty("start.taps", String.join(" ", args));
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // The exit code is 0 only when the test passed. Failure traces go to standard error.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An empty property splits into one empty string, which is skipped, so with no arguments
        // the screen is printed as created.
        for (String tap : System.getProperty("start.taps", "").split(" +")) {
            if (tap.isEmpty()) {
                continue;
            }
            // An unknown name gives 0, which no view carries as its id, so the lookup ends in the
            // exception below.
            int id = activity.getResources().getIdentifier(tap, "id", activity.getPackageName());
            View view = openWindow(activity).findViewById(id);
            if (view == null) {
                throw new IllegalArgumentException("No view " + tap + " on screen");
            }
            System.out.println("tap " + tap);
            view.performClick();
            // Idling runs what the tap posted, such as a dialog opening or closing, before the
            // next name is looked up.
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("screen:");
        print(activity.getWindow().getDecorView());
        // The dialog section is printed only while a dialog is still showing after the last tap.
        if (openWindow(activity) != activity.getWindow().getDecorView()) {
            System.out.println("dialog:");
            print(openWindow(activity));
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static View openWindow(MainActivity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView();
    }

    private static void print(View view) {
        // An invisible or GONE view is skipped together with its children, so hidden counters are
        // never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id are printed as "-".
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "-";
        if (view.getBackground() instanceof ColorDrawable) {
            int color = ((ColorDrawable) view.getBackground()).getColor();
            // The mask drops the alpha, so 0xFFFF548D prints as #FF548D.
            System.out.println("  " + name + " colour: " + String.format("#%06X", color & 0xFFFFFF));
        }
        // Buttons are TextViews too, so their labels are printed as well.
        if (view instanceof TextView) {
            System.out.println("  " + name + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
