/*
 * Robolectric test that launches the app's launcher activity after TestApp.freshInstall and
 * expects it to finish and route to LanguageActivity. It checks the text of the picker's eight
 * language buttons, then draws the screen to target/start.png.
 */
package com.melnorix.leakreporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import com.melnorix.leakreporter.activities.language.LanguageActivity;
import com.melnorix.leakreporter.databinding.ActivityLanguageBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: the launcher intent on a fresh install, with the stand-in server up, leads to the
 * language picker; its screen is written to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherRoutesAFreshInstallToTheLanguagePicker() throws Exception {
        TestApp.freshInstall();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity class is read from the launch intent's component, so the test follows
        // whatever activity the manifest marks as launcher; setup takes it through create, start
        // and resume.
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The launcher has finished itself by the end of setup, so its only job here is to route.
        assertTrue(launcher.isFinishing());

        LanguageActivity screen = TestApp.follow(launcher);
        ActivityLanguageBinding binding = screen.getBinding();
        // buttons and labels are paired by index, so the two arrays must keep the same order and
        // length.
        Button[] buttons = {binding.frenchButton, binding.englishButton, binding.germanButton, binding.italianButton,
                binding.polishButton, binding.russianButton, binding.turkishButton, binding.swedishButton};
        String[] labels = {"français", "English", "Deutsch", "italiano", "polski", "русский", "Türkçe", "svenska"};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(labels[i], buttons[i].getText().toString());
        }

        View root = screen.getWindow().getDecorView();
        // The decor view must already be laid out with a nonzero size, or createBitmap throws.
        // NATIVE graphics mode makes draw produce real pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist. PNG is lossless, so the quality value 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
