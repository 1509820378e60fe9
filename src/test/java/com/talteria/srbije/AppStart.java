/*
 * Starts the app's screens under Robolectric from system properties and reports what a user would
 * see. start builds the intent, brings up the home screen, then optionally the named activity and
 * the picks, calling settle after each step so answers posted from other threads are applied.
 * printTexts then walks the view tree and the newly shown dialogs, and the decor view is drawn
 * into a bitmap. The dialog count taken before the second activity keeps the home screen's dialogs
 * out of the report.
 */
package com.talteria.srbije;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.ui.PutevUtils;

/**
 * The app's start under Robolectric, its host here (not a test: tools/start-app.sh runs it).
 * Starts MainActivity and lets its data load finish; then opens the activity named by
 * -Dapp.activity, if another, with the intent extras of -Dapp.extras ("key=value,key=value";
 * whole numbers are ints, true/false booleans), in the language of -Dapp.lang if given, and makes
 * the choices of -Dapp.pick. Prints the visible texts of the last screen and
 * its dialogs, and writes target/screen-NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("app.activity", "MainActivity");
        // A bare class name such as MainActivity gets the app's package in front; a full name is
        // kept.
        if (!name.startsWith("com.talteria.srbije.")) name = "com.talteria.srbije." + name;
        Intent intent = new Intent();
        intent.setClassName("com.talteria.srbije", name);
        String extras = System.getProperty("app.extras", "");
        for (String pair : extras.split(",")) {
            // An empty property splits into one empty string with no '=', so it is skipped, as is
            // any pair with an empty key.
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            // Split at the first '=' only: "title=a=b" puts the string "a=b", "tab_index=2" an int
            // and "debug=true" a boolean.
            String key = pair.substring(0, eq), value = pair.substring(eq + 1);
            if (value.matches("-?\\d+")) intent.putExtra(key, Integer.parseInt(value));
            else if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
        // Class.forName throws for a name that does not load, before any activity is started.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        String language = System.getProperty("app.lang", "");
        if (!language.isEmpty()) {
            // The device's language, and the same chosen in the app, as after its restart.
            RuntimeEnvironment.setQualifiers(language);
            PutevUtils.setUserLanguage(RuntimeEnvironment.getApplication(), language);
        }
        // As a user would: the home screen and its data load first, then the screen named.
        Activity activity = Robolectric.buildActivity(MainActivity.class,
                type == MainActivity.class ? intent : null).setup().get();
        // The home screen got the built intent only if it is itself the target, otherwise none, so
        // the extras go to the second activity.
        settle();
        int before = 0;
        if (type != MainActivity.class) {
            // Dialogs shown so far belong to the home screen and are not printed; with the home
            // screen as target this stays 0 and all its dialogs count.
            before = ShadowDialog.getShownDialogs().size();
            activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
        }
        // As a user's choices: "spinnerId=item" picks that item, "drawerId=open" opens the drawer.
        for (String pick : System.getProperty("app.pick", "").split(",")) {
            int eq = pick.indexOf('=');
            if (eq <= 0) continue;
            // The id is looked up by its resource name.
            View view = activity.findViewById(activity.getResources().getIdentifier(
                    pick.substring(0, eq), "id", activity.getPackageName()));
            // A Spinner gets its matching item selected and a DrawerLayout is opened on its end
            // edge at once, not animated; any other view is left alone and the loop only settles.
            if (view instanceof Spinner) {
                Spinner spinner = (Spinner) view;
                for (int i = 0; i < spinner.getCount(); i++) {
                    // Items compare by their trimmed string; there is no break, so with several
                    // matches the last one is selected.
                    if (String.valueOf(spinner.getItemAtPosition(i)).trim().equals(pick.substring(eq + 1))) {
                        spinner.setSelection(i);
                    }
                }
            } else if (view instanceof DrawerLayout) {
                ((DrawerLayout) view).openDrawer(Gravity.END, false);
            }
            settle();
        }
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (Dialog dialog : dialogs.subList(before, dialogs.size())) {
            // Dialogs already dismissed are skipped.
            if (!dialog.isShowing()) continue;
            System.out.println("=== dialog ===");
            printTexts(dialog.getWindow().getDecorView());
        }
        int width = 1080, height = 1920;
        // Exact specs force a 1080 × 1920 layout whatever the activity asks; the native graphics
        // mode makes the draw produce real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target", "screen-" + activity.getClass().getSimpleName() + ".png");
        // The target directory must already exist, or FileOutputStream throws; PNG is lossless, so
        // quality 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: " + png.getAbsolutePath());
    }

    /**
     * The network answers on other threads and posts to the main looper: idles it until no
     * progress dialog shows (at least one second, at most 30).
     */
    private static void settle() throws InterruptedException {
        long start = System.currentTimeMillis();
        while (System.currentTimeMillis() - start < 30000) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean loading = false;
            // Any progress dialog still showing keeps the loop going.
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                loading |= shown instanceof ProgressDialog && shown.isShowing();
            }
            // At least one second passes even with no loader shown, so answers posted a little
            // late are still applied.
            if (!loading && System.currentTimeMillis() - start > 1000) break;
            Thread.sleep(100);
        }
        // At the 30-second limit the loop ends without any error; this last idle runs whatever was
        // posted meanwhile.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are skipped; the rest print in depth-first order.
            if (text != null && text.toString().trim().length() > 0) System.out.println(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
