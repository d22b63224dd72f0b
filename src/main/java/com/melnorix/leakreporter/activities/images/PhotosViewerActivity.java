/*
 * Shows a swipeable gallery of Image objects passed in an Intent and lets the user share the
 * current one once sharing is switched on. onCreate copies the intent's list into an array that
 * feeds ImagesPagerAdapter, sets the ImagesViewPager's starting page and keeps the toolbar title
 * in "current/total" form through onPageSelected. The share item stays hidden until an
 * ImageShareEvent arrives on the EventBus. The share action turns the page's drawable into a
 * bitmap, writes it as a JPEG under app storage and hands a FileProvider URI to a chooser. Taps on
 * the pager toggle immersive full screen.
 */
package com.melnorix.leakreporter.activities.images;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.activities.BaseActivity;
import com.melnorix.leakreporter.adapters.viewpager.ImagesPagerAdapter;
import com.melnorix.leakreporter.models.Image;
import com.melnorix.leakreporter.utils.DialogUtils;
import com.melnorix.leakreporter.utils.Events;
import com.melnorix.leakreporter.views.ImagesViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotosViewerActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, ImagesViewPager.ImagesViewPagerOnClickListener {
    private ImagesViewPager mPager;
    private Image[] photos;
    /**
     * Toggled by imagesViewPagerOnClick; true while the system bars and toolbar are hidden.
     */
    private Boolean isFullScreen = false;
    private ImagesPagerAdapter mAdapter;
    /**
     * Set only from ImageShareEvent and read by onCreateOptionsMenu; starts false, so the share
     * action is absent until an event enables it.
     */
    private boolean shareEnabled = false;

    /**
     * The extra keys "images" and "position" must match the ones onCreate reads back.
     */
    public static Intent newIntent(Context context, ArrayList<Image> photos, int position) {
        Intent intent = new Intent(context, PhotosViewerActivity.class);
        intent.putParcelableArrayListExtra("images", photos);
        intent.putExtra("position", position);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos_viewer);
        // Registered here and unregistered in onDestroy, so onEvent is delivered only between
        // these two calls.
        EventBus.getDefault().register(this);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ArrayList<Image> intentImages = getIntent().getParcelableArrayListExtra("images");
        // Copied into a plain array because ImagesPagerAdapter takes Image[] and the title needs
        // the count.
        photos = new Image[intentImages.size()];
        for (int i = 0; i < intentImages.size(); i++) {
            photos[i] = intentImages.get(i);
        }
        int position = getIntent().getIntExtra("position", 0);

        mPager = findViewById(R.id.photos_viewpager);
        mAdapter = new ImagesPagerAdapter(photos);
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(this);
        mPager.setCurrentItem(position);
        mPager.setListener(this);
        // Called directly so the title is set for the starting page.
        onPageSelected(position);
        // The title is then rewritten with the position clamped to the count: with 3 photos and
        // position 5 it reads 3/3, and with an empty list it reads 0/0.
        int curPosition = position + 1;
        if (curPosition > photos.length) {
            curPosition = photos.length;
        }
        getSupportActionBar().setTitle(curPosition + "/" + photos.length);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onPageSelected(int position) {
        // Pages are zero-based, so page 0 of 4 shows 1/4.
        getSupportActionBar().setTitle((position + 1) + "/" + photos.length);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // invalidateOptionsMenu in onEvent runs this method again, so the share item appears or
        // disappears as shareEnabled changes.
        if (shareEnabled) {
            getMenuInflater().inflate(R.menu.menu_share, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Drawable drawable = mAdapter.getDrawable(mPager.getCurrentItem());
        // A page whose drawable is not yet available gives null, and then no share starts.
        if (item.getItemId() == R.id.action_share && drawable != null) {
            Bitmap bitmap = drawableToBitmap(drawable);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            Uri uri = getLocalBitmapUri(bitmap);
            // Without a written file there is nothing to share.
            if (uri == null) {
                DialogUtils.showErrorDialog(this, R.string.error_unknown);
                return true;
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // The app picked in the chooser needs read permission on the content URI to open the
            // file.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share Image"));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns null when the folder cannot be created or the JPEG cannot be written; otherwise
     * returns a content URI for the new file.
     */
    public Uri getLocalBitmapUri(Bitmap bmp) {
        File storageDir = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_images");

        if (!storageDir.exists()) {
            if (!storageDir.mkdirs()) {
                return null;
            }
        }
        // The millisecond timestamp gives each share its own file name, so earlier files are not
        // overwritten.
        File file =  new File(storageDir, "LeakReporter_share_image_" + System.currentTimeMillis() + ".jpg");

        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; the format has no alpha channel.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // FileProvider.getUriForFile needs a provider declared with this authority whose paths
        // cover the share_images folder, or it throws.
        String FILE_PROVIDER_AUTHORITY = this.getPackageName() + ".fileprovider";
        return FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()), FILE_PROVIDER_AUTHORITY, file);
    }

    /**
     * When the drawable already wraps a bitmap, that same bitmap is returned, so the result may be
     * shared with the drawable.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if(bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        // Drawables without an intrinsic size, such as a plain color, report -1 and are drawn into
        // a 1x1 bitmap instead.
        if(drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Bounds are set to the canvas size so the drawable fills the whole bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void imagesViewPagerOnClick() {
        // Leaving full screen sets only LAYOUT_STABLE, which clears the hide flags set below.
        if (isFullScreen) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getSupportActionBar().show();
        }
        else {
            // IMMERSIVE keeps the bars hidden until the user swipes from an edge; the LAYOUT_
            // flags lay content out as if the bars were gone, so the image does not jump.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getSupportActionBar().hide();
        }

        // Flipped after the change, so the field describes the state just applied.
        isFullScreen = !isFullScreen;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, where the options menu may be invalidated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Events.ImageShareEvent event) {
        shareEnabled = event.share;
        invalidateOptionsMenu();
    }
}
