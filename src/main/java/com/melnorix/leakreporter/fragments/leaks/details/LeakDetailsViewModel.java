package com.melnorix.leakreporter.fragments.leaks.details;

import android.view.View;

import com.melnorix.leakreporter.databinding.FragmentLeakDetailsBinding;

import cz.garberix.jakub.viewmodelbinding.ViewModel;

/**
 * View model to bind view with fragment
 */
public class LeakDetailsViewModel extends ViewModel<FragmentLeakDetailsBinding> {


    /**
     * Reference to the fragment
     */
    public LeakDetailsFragment fragment;

    /**
     * Open big picture from leak
     * @param view the view
     */
    public void onClickBigPicture(View view){
        // Index 0 is the first image in showPictures, the big or distant one.
        fragment.showPictures(0);
    }

    /**
     * Open close picture from leak
     * @param view the view
     */
    public void onClickClosePicture(View view){
        // Index 1 is the second image in showPictures, the close one.
        fragment.showPictures(1);
    }
}
