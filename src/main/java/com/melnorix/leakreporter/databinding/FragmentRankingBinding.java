/*
 * Base binding for the ranking layout. It holds the list and swipe-to-refresh views plus the
 * ranking view model, and offers static factories that inflate or bind fragment_ranking. Factories
 * without a component argument use DataBindingUtil's default component. setViewModel is left to a
 * subclass.
 */
package com.melnorix.leakreporter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.fragments.ranking.RankingViewModel;

public abstract class FragmentRankingBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout refresh;

  /**
   * The subclass's setViewModel stores this. getViewModel returns it, or null before one is set.
   */
  @Bindable
  protected RankingViewModel mViewModel;

  protected FragmentRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refresh = refresh;
  }

  public abstract void setViewModel(@Nullable RankingViewModel viewModel);

  @Nullable
  public RankingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root, as with LayoutInflater.
   */
  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentRankingBinding>inflateInternal(inflater, R.layout.fragment_ranking, root, attachToRoot, bindingComponent);
  }
  /**
   * No parent is given and nothing is attached, so the caller must place the returned root view.
   */
  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentRankingBinding>inflateInternal(inflater, R.layout.fragment_ranking, null, false, bindingComponent);
  }
  /**
   * Binds a view already inflated from fragment_ranking, using the default component.
   */
  public static FragmentRankingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentRankingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentRankingBinding)bind(bindingComponent, view, R.layout.fragment_ranking);
  }
}
