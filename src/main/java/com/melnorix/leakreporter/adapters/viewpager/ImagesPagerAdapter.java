/*
 * Supplies a ViewPager with one zoomable PhotoView page per entry in an Image array, and loads
 * each picture through the shared PicassoCache instance. When the pager makes a page primary, the
 * adapter remembers that view unless it was tagged as a placeholder. It then posts an
 * ImageShareEvent on the default EventBus saying whether a shareable image is showing. getDrawable
 * reads from the remembered view, so its answer depends on setPrimaryItem having run for the
 * current page.
 */
package com.melnorix.leakreporter.adapters.viewpager;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.models.Image;
import com.melnorix.leakreporter.network.PicassoCache;
import com.melnorix.leakreporter.utils.Events;

import org.greenrobot.eventbus.EventBus;

public class ImagesPagerAdapter extends PagerAdapter {

	private Image[] mImages;
	/**
	 * Sized to match mImages, so getDrawable can index it by the same page position.
	 */
	private Drawable[] mDrawables;
	/**
	 * Stays null until a page becomes primary, and is reset to null whenever the primary page is a
	 * placeholder.
	 */
	private PhotoView currentImageView = null;

	public ImagesPagerAdapter(Image[] images) {
		mImages = images;
		// images must be non-null; its length fixes the page count for the adapter's whole life.
		mDrawables = new Drawable[images.length];
	}

	@Override
	public int getCount() {
		return mImages.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {

		final PhotoView photoView = new PhotoView(container.getContext());
		final int padding = container.getContext().getResources().getDimensionPixelSize(R.dimen.vertical_margin);
		photoView.setPadding(padding, padding, padding, padding);
		Image image = mImages[position];
		// A null entry skips the placeholder check but is still handed to loadImage; a path
		// containing missing.png marks the page as having nothing to share.
		if ((image != null) && (image.getOriginalPath().contains("missing.png"))) {
			photoView.setTag("no-data");
		}
		PicassoCache.getInstance().loadImage(mImages[position], photoView, true);
		// Index 0 is fine because the pager matches pages to views through isViewFromObject, not
		// by child order.
		container.addView(photoView, 0);
		return photoView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// Remember the current PhotoView
		if (object instanceof PhotoView) {
			final PhotoView photoView = (PhotoView) object;
			// The tag is cast to String, so any tag set on these views must be a String or this
			// cast throws.
			if ((photoView.getTag() != null) && ((String)photoView.getTag()).contains("no-data"))
				currentImageView = null;
			else
				currentImageView = photoView;
		}
		// Posted on every call, even when object is not a PhotoView; in that case the previously
		// remembered view decides the flag.
		EventBus.getDefault().post(new Events.ImageShareEvent(currentImageView != null));
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return "";
	}

	public Drawable getDrawable(int position) {
		// While a real image is primary, its live drawable is returned and the position argument
		// is ignored.
		if (currentImageView != null)
			return currentImageView.getDrawable();

		// Return the original drawable in any other case
		return mDrawables[position];
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page object is its own view, so identity comparison is enough.
		return view == object;
	}
}
