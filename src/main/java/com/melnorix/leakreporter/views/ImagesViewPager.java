package com.melnorix.leakreporter.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be locked. While locked, touch events are left unconsumed.
 */
public class ImagesViewPager extends ViewPager {
    private boolean isLocked;
    private ImagesViewPagerOnClickListener mListener;
    private int lastEventAction = -1;

    public ImagesViewPager(Context context) {
        super(context);
        isLocked = false;
    }

    public ImagesViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        isLocked = false;
    }

    public void setListener(ImagesViewPagerOnClickListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A press released without a move in between is a tap, handed on to the listener.
        if (event.getAction() == MotionEvent.ACTION_UP && lastEventAction == MotionEvent.ACTION_DOWN && mListener != null) {
            mListener.imagesViewPagerOnClick();
        }
        lastEventAction = event.getAction();
        // While locked, ViewPager never sees the event, so no drag starts. Any exception from
        // ViewPager's handling is dropped, and the event counts as not intercepted.
        if (!isLocked) {
            try {
                return super.onInterceptTouchEvent(event);
            } catch (Exception e) {
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, returning false leaves the event unconsumed, so the pager does not page.
        if (!isLocked) {
            try {
                return super.onTouchEvent(event);
            } catch (Exception e) {
            }
        }
        return false;
    }

    public void toggleLock() {
        isLocked = !isLocked;
    }

    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public interface ImagesViewPagerOnClickListener {
        void imagesViewPagerOnClick();
    }
}
