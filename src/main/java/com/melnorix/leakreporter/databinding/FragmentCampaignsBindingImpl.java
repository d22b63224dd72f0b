/*
 * Implements the fragment_campaigns binding. setViewModel registers the view model in observable
 * slot 0, stores it, sets dirty bit 0x1 and requests a rebind. executeBindings later takes and
 * clears the flags under the lock, then attaches or clears the two click listeners. Each listener
 * is a reused object that forwards clicks to one view model method, and a null view model leaves
 * both buttons without a handler. The constructor unpacks seven mapped views, clears their tags
 * and invalidates everything, so the first pass binds whatever view model is set by then.
 */
package com.melnorix.leakreporter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnorix.leakreporter.BR;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.fragments.campaigns.CampaignsViewModel;

/**
 * Binds CampaignsViewModel click handlers onto the floating button and the understood button.
 * Dirty bits are 0x1 for the view model and 0x2 for a full refresh; the single mask 0x3 covers
 * both.
 */
public class FragmentCampaignsBindingImpl extends FragmentCampaignsBinding {

  /**
   * There are no included layouts, so mapBindings only walks this layout's own views.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 3 to 6 hold views with ids but no binding expression. Slots 0 to 2 are the root, the
   * understood button and the floating button.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Keys are view ids and values are indexes into the bindings array; each index must stay below
    // the 7 slots passed to mapBindings.
    sViewsWithIds.put(R.id.recyclerView, 3);
    sViewsWithIds.put(R.id.round, 4);
    sViewsWithIds.put(R.id.finger_pressed, 5);
    sViewsWithIds.put(R.id.empty_view, 6);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * These are kept across rebinds, so a new view model only swaps the target held inside them and
   * no new listener is allocated.
   */
  private OnClickListenerImpl mViewModelOnClickAddCampaignButtonAndroidViewViewOnClickListener;
  private OnClickListenerImpl1 mViewModelOnUnderstoodClickedAndroidViewViewOnClickListener;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentCampaignsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings scans root for tagged and id-listed views and fills an array of 7 slots, which
    // the private constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns 2 instead of OR-ing it in, so pending bits are replaced. Because 0x2 lies
      // inside the 0x3 mask, the next pass still rewires both listeners.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit counts, including the all-ones start value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other id returns false.
    if (BR.viewModel == variableId) {
      // If a non-null object of another type is passed for BR.viewModel, the cast throws
      // ClassCastException.
      setViewModel((CampaignsViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CampaignsViewModel ViewModel) {
    // Moves slot 0's observer from the previous view model to this one, so its change
    // notifications reach onFieldChange. A null argument only unregisters.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered field, which matches the field count of 1 given to the
    // superclass.
    switch (localFieldId) {
      case 0:
        return onChangeViewModel((CampaignsViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(CampaignsViewModel ViewModel, int fieldId) {
    // Only a whole-object change triggers a rebind, since no single view model
    // property is read.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared under the lock the setters use. A change made during binding
    // therefore sets fresh bits and leads to another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.melnorix.leakreporter.fragments.campaigns.CampaignsViewModel viewModel = mViewModel;
    OnClickListenerImpl viewModelOnClickAddCampaignButtonAndroidViewViewOnClickListener = null;
    OnClickListenerImpl1 viewModelOnUnderstoodClickedAndroidViewViewOnClickListener = null;

    // Example: after setViewModel alone, dirtyFlags is 0x1; after invalidateAll, it is 0x2. Both
    // 0x1 & 0x3 and 0x2 & 0x3 are nonzero, so either path rebuilds the listeners.
    if ((dirtyFlags & 0x3L) != 0) {



        if (viewModel != null) {
            if (mViewModelOnClickAddCampaignButtonAndroidViewViewOnClickListener == null) {
                mViewModelOnClickAddCampaignButtonAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            viewModelOnClickAddCampaignButtonAndroidViewViewOnClickListener = mViewModelOnClickAddCampaignButtonAndroidViewViewOnClickListener.setValue(viewModel);
            if (mViewModelOnUnderstoodClickedAndroidViewViewOnClickListener == null) {
                mViewModelOnUnderstoodClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
            }
            viewModelOnUnderstoodClickedAndroidViewViewOnClickListener = mViewModelOnUnderstoodClickedAndroidViewViewOnClickListener.setValue(viewModel);
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Passing null removes any earlier listener from the button.
      this.floatingButton.setOnClickListener(viewModelOnClickAddCampaignButtonAndroidViewViewOnClickListener);
      this.understood.setOnClickListener(viewModelOnUnderstoodClickedAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  // callback impls
  public static class OnClickListenerImpl implements android.view.View.OnClickListener {

    private com.melnorix.leakreporter.fragments.campaigns.CampaignsViewModel value;

    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the clicked view unchanged to the view model stored by the last setValue call.
      this.value.onClickAddCampaignButton(arg0);
    }

    public OnClickListenerImpl setValue(com.melnorix.leakreporter.fragments.campaigns.CampaignsViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
  }
  /**
   * Follows the same pattern as OnClickListenerImpl, but calls onUnderstoodClicked for the
   * understood button.
   */
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {

    private com.melnorix.leakreporter.fragments.campaigns.CampaignsViewModel value;

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onUnderstoodClicked(arg0);
    }

    public OnClickListenerImpl1 setValue(com.melnorix.leakreporter.fragments.campaigns.CampaignsViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
  }



  private FragmentCampaignsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the superclass parameter order: empty_view 6, finger_pressed 5,
    // floatingButton 2, recyclerView 3, round 4, understood 1.
    super(bindingComponent, root, 1
        , (ImageView) bindings[6]
        , (TextView) bindings[5]
        , (FloatingActionButton) bindings[2]
        , (RecyclerView) bindings[3]
        , (ImageView) bindings[4]
        , (Button) bindings[1]
        );
    // Clears the layout's binding tags on the views that carry expressions, after mapBindings has
    // read them.
    this.floatingButton.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.understood.setTag(null);
    // Stores this binding on the root so DataBindingUtil.getBinding can find it.
    setRootTag(root);
    // This comes last because the rebind it schedules reads floatingButton, understood and the
    // listener fields, which must all be set first.
    invalidateAll();
  }

}
