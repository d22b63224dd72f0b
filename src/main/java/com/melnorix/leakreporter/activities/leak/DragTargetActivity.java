/*
 * Lets the user drag a tinted marker over an image loaded from the "path" extra. The validate
 * button then captures the container view as a JPEG in app storage and returns the file's absolute
 * path to the caller. The validate click snapshots the container on the main thread and hands the
 * copy to takeScreenshot on a new thread. takeScreenshot writes the file and posts the result, the
 * dialog dismissal and finish back to the UI thread. mDialog is set before that thread starts, and
 * whichever branch of takeScreenshot runs dismisses it. Back does nothing, so the screen is left
 * through the finish calls in takeScreenshot.
 */
package com.melnorix.leakreporter.activities.leak;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.activities.BaseActivity;
import com.melnorix.leakreporter.utils.DialogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class DragTargetActivity extends BaseActivity {


    Button validate;
    MaterialDialog mDialog;
    /**
     * Display size in pixels, read once in onCreate; the drag handler keeps the marker's centre
     * inside it.
     */
    int windowwidth;
    int windowheight;


    /**
     * The "path" extra is the image source that onCreate hands to Glide; the same key carries the
     * saved file's path back in the result.
     */
    public static Intent newIntent(Context context, String path){
        Intent intent =  new Intent(context, DragTargetActivity.class);
        intent.putExtra("path", path);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag_target_activity);
        validate = findViewById(R.id.validate);
        ImageView image = findViewById(R.id.image);
        final ImageView target = findViewById(R.id.target);
        final View container = findViewById(R.id.container);

        validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog = DialogUtils.loadingDialog(DragTargetActivity.this, R.string.loading);
                // The container is drawn here, on the main thread that owns it; compressing and
                // writing the file run on a worker thread. Every UI change afterwards is posted
                // back with runOnUiThread.
                container.setDrawingCacheEnabled(true);
                final Bitmap bitmap = Bitmap.createBitmap(container.getDrawingCache());
                container.setDrawingCacheEnabled(false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        takeScreenshot(bitmap);
                    }
                }).start();
            }
        });

        // SRC_IN keeps the drawable's shape but paints it entirely in the accent colour.
        target.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.accent), PorterDuff.Mode.SRC_IN);

        String path = getIntent().getStringExtra("path");
        Glide.with(this).load(path).into(image);

        windowwidth = getWindowManager().getDefaultDisplay().getWidth();
        windowheight = getWindowManager().getDefaultDisplay().getHeight();

        target.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch (View v, MotionEvent event){

                // Only moves reposition the marker; down and up events skip to the return below.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {

                    // The finger's raw screen position is taken as the marker's desired centre.
                    int x_cord = (int) event.getRawX();
                    int y_cord = (int) event.getRawY();

                    //for bottom right corner
                    if (x_cord > windowwidth - (target.getWidth()/2)) {
                        x_cord = windowwidth - (target.getWidth()/2);
                    }
                    if (y_cord > windowheight - (target.getHeight()/2)) {
                        y_cord = windowheight - (target.getHeight()/2);
                    }

                    //for top left corner
                    if (x_cord < target.getWidth() / 2) {
                        x_cord = target.getWidth() / 2;
                    }
                    if (y_cord < target.getHeight() / 2) {
                        y_cord = target.getHeight() / 2;
                    }

                    // Converts the clamped centre back to the top-left position that setX and setY
                    // expect.
                    target.setX(x_cord - (target.getWidth()/2));
                    target.setY(y_cord - (target.getHeight()/2));
                    target.invalidate();
                }

                // Consuming every event, ACTION_DOWN included, is what makes the view keep
                // receiving the following ACTION_MOVE events.
                return true;
            }
        });
    }

    @Override
    protected void applyInsets(Insets insets){
        // Sets the bottom system inset as the button's bottom margin so it sits above that inset;
        // the cast requires the button's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) validate.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, insets.bottom);
        validate.setLayoutParams(layoutParams);
        validate.requestLayout();
    }

    @Override
    public void onBackPressed() {
        return;
    }

    /**
     * Saves the captured container. It is copied with createBitmap before caching is turned off,
     * because disabling the cache releases the cached bitmap.
     */
    private void takeScreenshot(Bitmap bitmap) {
        try {
            // mkdirs creates both folders on first use and does nothing when they already exist.
            File path = new File(getFilesDir(), "/LEAKReporter/LEAKReporter Pictures");
            path.mkdirs();
            // Names the file by the current time in milliseconds, e.g. 1234.jpg, so successive
            // captures get distinct names unless two land in the same millisecond.
            String name = String.format("%d.jpg", System.currentTimeMillis());
            final File imageFile = new File(path, name);

            FileOutputStream fos = new FileOutputStream(imageFile);
            OutputStream os = new BufferedOutputStream(fos);
            try {
                // Writes a JPEG at quality 80. Closing the buffered stream in finally flushes it
                // and closes the file stream even if compress throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            } finally {
                os.close();
            }

            // setResult, dismiss and finish touch the activity and its dialog, so they run on the
            // UI thread; the caller receives RESULT_OK and reads the file from the "path" extra.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("path", imageFile.getAbsolutePath());
                    setResult(Activity.RESULT_OK, intent);
                    mDialog.dismiss();
                    finish();
                }
            });
        } catch (Exception e) {
            // Any failure while creating, writing or closing the file ends here.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDialog.dismiss();
                    // Back is swallowed here: the error's OK leaves the screen without a result.
                    DialogUtils.showErrorDialog(DragTargetActivity.this, R.string.error_unknown, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                }
            });
            Log.d("ITWLog",e.toString());
        }
    }
}
