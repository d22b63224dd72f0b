/*
 * Generated data-binding class that attaches the SettingsViewModel's click handlers to the
 * disclaimer, contact and delete-account texts. The public constructor has mapBindings collect the
 * layout's views into an 8-slot array, and the private constructor stores them and schedules a
 * first bind. setViewModel and whole-object change notices set bits in mDirtyFlags, which every
 * reader and writer guards with synchronized(this). executeBindings then takes and clears those
 * bits and points three cached listener stubs at the current view model. A null view model leaves
 * the three texts with no click listener.
 */
package com.melnorix.leakreporter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnorix.leakreporter.BR;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.fragments.settings.SettingsViewModel;

/**
 * Binds SettingsViewModel click handlers onto the disclaimer, contact and delete-account texts.
 * The language row is wired by the view model itself. Dirty bits are 0x1 for the view model and
 * 0x2 for a full refresh; the single mask 0x3 covers both.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

  /**
   * Null because the layout has no included layouts, so mapBindings fills no include slots.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 4 to 7 hold views with ids but no binding expression. Slots 0 to 3 are the root, the
   * disclaimer, the contact text and the delete-account text.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // mapBindings stores the view found with each id at the given index of the bindings array.
    sViewsWithIds.put(R.id.language, 4);
    sViewsWithIds.put(R.id.textViewLanguage, 5);
    sViewsWithIds.put(R.id.pseudoTextView, 6);
    sViewsWithIds.put(R.id.versionTextView, 7);
  }

  // views
  @NonNull
  private final ViewGroup mboundView0;
  /**
   * The delete-account text is kept here because the superclass has no field for it, and
   * executeBindings needs it to set its listener.
   */
  @NonNull
  private final TextView mboundView3;

  /**
   * Each stub is created on the first bind with a non-null view model and then reused; later binds
   * only repoint it with setValue.
   */
  private OnClickListenerImpl mViewModelOnContactUsButtonPressedAndroidViewViewOnClickListener;
  private OnClickListenerImpl1 mViewModelOnDisclamerButtonPressedAndroidViewViewOnClickListener;
  private OnClickListenerImpl2 mViewModelOnDeleteAccountPressedAndroidViewViewOnClickListener;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Used when the layout is inflated or bound, and passes the array that mapBindings filled to the
   * private constructor.
   */
  public FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 8 is the size of the bindings array, covering indices 0 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    // Assigning 2 replaces a pending 0x1, but executeBindings tests the mask 0x3, so all three
    // listeners are still rebound: after setViewModel the flags are 0x1, invalidateAll makes them
    // 0x2, and 0x2 & 0x3 = 2 passes.
    synchronized (this) {
      mDirtyFlags = 2;
    }
    // The rebind is requested outside the lock, so executeBindings can take the lock itself.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The flags are read under the same lock the writers use, so a bit set on another thread is
    // seen.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 4 is the view model id. Any other id returns false.
    if (BR.viewModel == variableId) {
      setViewModel((SettingsViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SettingsViewModel ViewModel) {
    // Watches the view model as local field 0, so its change notices reach onFieldChange with
    // localFieldId 0.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized (this) {
      // The bit is set before the rebind request, so the coming executeBindings sees it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // setValue registers only slot 0, so any other id returns false and causes no rebind.
    switch (localFieldId) {
      case 0:
        return onChangeViewModel((SettingsViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(SettingsViewModel ViewModel, int fieldId) {
    // Only a whole-object notice marks the binding dirty. The listeners depend only on the view
    // model reference, not on any of its properties, so a single-property change returns false.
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
    // The flags are copied and cleared in one locked step, so bits set while the bind runs are
    // kept for the next pass and not lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The field is read once, so all three listeners point at the same instance even if
    // setViewModel runs meanwhile.
    com.melnorix.leakreporter.fragments.settings.SettingsViewModel viewModel = mViewModel;
    OnClickListenerImpl viewModelOnContactUsButtonPressedAndroidViewViewOnClickListener = null;
    OnClickListenerImpl1 viewModelOnDisclamerButtonPressedAndroidViewViewOnClickListener = null;
    OnClickListenerImpl2 viewModelOnDeleteAccountPressedAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null view model leaves all three listeners null, which detaches the clicks below.
        if (viewModel != null) {
            if (mViewModelOnContactUsButtonPressedAndroidViewViewOnClickListener == null) {
                mViewModelOnContactUsButtonPressedAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            // setValue returns the same cached stub, now pointing at viewModel.
            viewModelOnContactUsButtonPressedAndroidViewViewOnClickListener = mViewModelOnContactUsButtonPressedAndroidViewViewOnClickListener.setValue(viewModel);
            if (mViewModelOnDisclamerButtonPressedAndroidViewViewOnClickListener == null) {
                mViewModelOnDisclamerButtonPressedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
            }
            viewModelOnDisclamerButtonPressedAndroidViewViewOnClickListener = mViewModelOnDisclamerButtonPressedAndroidViewViewOnClickListener.setValue(viewModel);
            if (mViewModelOnDeleteAccountPressedAndroidViewViewOnClickListener == null) {
                mViewModelOnDeleteAccountPressedAndroidViewViewOnClickListener = new OnClickListenerImpl2();
            }
            viewModelOnDeleteAccountPressedAndroidViewViewOnClickListener = mViewModelOnDeleteAccountPressedAndroidViewViewOnClickListener.setValue(viewModel);
        }
    }
    // Sets the listeners even when they are null, which takes the clicks off the views after the
    // view model is removed.
    if ((dirtyFlags & 0x3L) != 0) {
      this.contactUs.setOnClickListener(viewModelOnContactUsButtonPressedAndroidViewViewOnClickListener);
      this.disclaimer.setOnClickListener(viewModelOnDisclamerButtonPressedAndroidViewViewOnClickListener);
      this.mboundView3.setOnClickListener(viewModelOnDeleteAccountPressedAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  // callback impls
  public static class OnClickListenerImpl implements android.view.View.OnClickListener {

    /**
     * The view model whose handler onClick calls. setValue sets it before the stub is attached to
     * a view.
     */
    private com.melnorix.leakreporter.fragments.settings.SettingsViewModel value;

    @Override
    public void onClick(android.view.View arg0) {
      // The clicked view is passed on to the view model's handler.
      this.value.onContactUsButtonPressed(arg0);
    }

    /**
     * Returns null for a null view model so the caller clears the click.
     */
    public OnClickListenerImpl setValue(com.melnorix.leakreporter.fragments.settings.SettingsViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
  }
  /**
   * Same pattern as OnClickListenerImpl, for the disclaimer handler.
   */
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {

    private com.melnorix.leakreporter.fragments.settings.SettingsViewModel value;

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onDisclamerButtonPressed(arg0);
    }

    public OnClickListenerImpl1 setValue(com.melnorix.leakreporter.fragments.settings.SettingsViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
  }
  /**
   * Same pattern, for the delete-account handler.
   */
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {

    private com.melnorix.leakreporter.fragments.settings.SettingsViewModel value;

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onDeleteAccountPressed(arg0);
    }

    public OnClickListenerImpl2 setValue(com.melnorix.leakreporter.fragments.settings.SettingsViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
  }



  private FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the superclass parameter order: contactUs 2, disclaimer 1, language 4,
    // pseudoTextView 6, textViewLanguage 5, versionTextView 7.
    super(bindingComponent, root, 1
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[7]
        );
    // These are the tags mapBindings used to find the views; they are cleared now that the views
    // are held in fields.
    this.contactUs.setTag(null);
    this.disclaimer.setTag(null);
    this.mboundView0 = (ViewGroup) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    // Marks the root so that the binding can later be looked up from the root view.
    setRootTag(root);
    // Sets the flags to 2 and requests a rebind, so the first executeBindings runs even before a
    // view model is set and leaves the texts without listeners.
    invalidateAll();
  }

}
