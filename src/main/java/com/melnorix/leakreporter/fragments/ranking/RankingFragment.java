/*
 * Fragment for the ranking tab: ViewModelFragment builds it from fragment_ranking and a
 * RankingViewModel, and on each resume it sets the host's title when the host is MainActivity.
 */
package com.melnorix.leakreporter.fragments.ranking;

import android.os.Bundle;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.activities.MainActivity;
import com.melnorix.leakreporter.databinding.FragmentRankingBinding;

import cz.garberix.jakub.viewmodelbinding.ViewModelBindingConfig;
import cz.garberix.jakub.viewmodelbinding.ViewModelFragment;

/**
 * Ranking tab; RankingViewModel loads and refreshes the list itself.
 */
public class RankingFragment extends ViewModelFragment<FragmentRankingBinding, RankingViewModel> {

    /**
     * The empty Bundle means getArguments, and so getBundle, returns an empty bundle rather than
     * null.
     */
    public static RankingFragment newInstance() {
        Bundle args = new Bundle();
        RankingFragment fragment = new RankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewModelBindingConfig<RankingViewModel> getViewModelBindingConfig() {
        // ViewModelBindingHelper creates RankingViewModel with its no-argument constructor.
        return new ViewModelBindingConfig<>(R.layout.fragment_ranking, RankingViewModel.class);
    }

    @Override
    public void onResume() {
        // super comes first, so ViewModelFragment passes onResume to the view model before the
        // title is set.
        super.onResume();
        // A tab root, like campaigns and settings: no Up arrow.
        if(getActivity() instanceof MainActivity) {
            ((MainActivity)getActivity()).setTitle(R.string.title_ranking);
            ((MainActivity)getActivity()).setHomeEnable(false);
        }
    }
}
