package com.melnorix.leakreporter.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.melnorix.leakreporter.utils.LocaleManager;

/**
 * BaseActivity
 * A base activity for setting up window parameters.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Content is drawn behind the status and navigation bars from here on, so any view that must
     * stay clear of them has to be padded in applyInsets.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // --- Enable edge-to-edge display ---
        // By calling this, the activity will be able to draw content behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        super.onCreate(savedInstanceState);

        // --- Status bar icon appearance ---
        WindowInsetsControllerCompat windowInsetsControllerCompat =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // Use light icons for status bar (set true if background is light)
        windowInsetsControllerCompat.setAppearanceLightStatusBars(false);

        // --- Listen to layout inset changes ---
        // Use android.R.id.content if the child view has no ID
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), new OnApplyWindowInsetsListener() {
            // The mask covers both bar and cutout insets, giving the larger value per side. For
            // example, a 24 px status bar under a 32 px top cutout gives top = 32.
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                // Get insets for system bars and display cutout
                Insets systemBarInsets = insets.getInsets(
                        WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout()
                );

                // Let subclass handle adjustments if needed
                applyInsets(systemBarInsets);

                // Return insets to allow propagation
                return insets;
            }
        });
    }

    /**
     * Apply the selected language to the base context
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // This runs before onCreate, so resources loaded later resolve in the language
        // LocaleManager returns.
        super.attachBaseContext(LocaleManager.updateLanguage(newBase));
    }

    /**
     * To override in child class to adapt his views with insets sizes
     */
    protected void applyInsets(Insets systemBarInsets) {
        // Override in subclasses to handle insets.
    }
}
