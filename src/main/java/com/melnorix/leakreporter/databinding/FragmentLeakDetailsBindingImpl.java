/*
 * Binds a leak, its campaign and a details view model to the leak details layout. Each setter
 * stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits under the object lock and refreshes only the view groups whose bits are
 * set. Bit 0x1 is the view model, 0x2 the campaign, 0x4 the leak and 0x8 a full refresh, so each
 * group's mask also includes 0x8. The view model is also observed, so a whole-object change
 * notification sets 0x1 again.
 */
package com.melnorix.leakreporter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melnorix.leakreporter.BR;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.fragments.leaks.details.LeakDetailsViewModel;
import com.melnorix.leakreporter.models.Campaign;
import com.melnorix.leakreporter.models.Gas;
import com.melnorix.leakreporter.models.Leak;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentLeakDetailsBindingImpl extends FragmentLeakDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.textView3, 13);
    sViewsWithIds.put(R.id.textview_localisation_date, 14);
    sViewsWithIds.put(R.id.textview_fixed_date, 15);
    sViewsWithIds.put(R.id.textview_sensor, 16);
    sViewsWithIds.put(R.id.distance, 17);
    sViewsWithIds.put(R.id.textview_loss_unit, 18);
    sViewsWithIds.put(R.id.loss_per_hour, 19);
    sViewsWithIds.put(R.id.view, 20);
    sViewsWithIds.put(R.id.textview_loss_devise, 21);
    sViewsWithIds.put(R.id.textview_power, 22);
    sViewsWithIds.put(R.id.textview_status, 23);
    sViewsWithIds.put(R.id.textview_fixed, 24);
  }

  // views
  @NonNull
  private final NestedScrollView mboundView0;
  /**
   * Each view is named for its slot in the bindings array and is written only in executeBindings.
   */
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView10;
  @NonNull
  private final TextView mboundView11;
  @NonNull
  private final TextView mboundView12;
  @NonNull
  private final TextView mboundView4;
  @NonNull
  private final TextView mboundView5;
  @NonNull
  private final TextView mboundView7;
  @NonNull
  private final TextView mboundView9;

  /**
   * These listener objects are created on first need and reused on later binds by pointing them at
   * the current view model.
   */
  private OnClickListenerImpl mViewModelOnClickBigPictureAndroidViewViewOnClickListener;
  private OnClickListenerImpl1 mViewModelOnClickClosePictureAndroidViewViewOnClickListener;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Collects the layout's 25 views into slots 0 to 24, then hands them to the private constructor,
   * which casts them into fields.
   */
  public FragmentLeakDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces every pending bit with 0x8, which every mask in executeBindings includes, so the
      // next pass refreshes all views.
      mDirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Stays true from any setter, view model change or invalidateAll until executeBindings clears
    // the bits.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id is ignored and reported as false.
    boolean variableSet = true;
    if (BR.campaign == variableId) {
      // Each cast throws ClassCastException if the id matches but the object is of another type.
      setCampaign((Campaign) variable);
    } else if (BR.leak == variableId) {
      setLeak((Leak) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((LeakDetailsViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCampaign(@Nullable Campaign Campaign) {
    // The field is stored before bit 0x2 is marked, so the rebind reads the new campaign. The
    // campaign is not observed, so changes inside it show only after another set or invalidateAll.
    this.mCampaign = Campaign;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.campaign);
    super.requestRebind();
  }

  @Override
  public void setLeak(@Nullable Leak Leak) {
    // Bit 0x4 drives only the leak group. For example, a dirty value of 0x4 refreshes note,
    // localisation and the leak figures, while the campaign texts and listeners are left alone.
    this.mLeak = Leak;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.leak);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable LeakDetailsViewModel ViewModel) {
    // Observes the view model in slot 0, so its notifications reach onFieldChange with
    // localFieldId 0.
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
    // Slot 0 is the only one registered, which matches the local field count of 1 given to the
    // superclass.
    switch (localFieldId) {
      case 0:
        return onChangeViewModel((LeakDetailsViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(LeakDetailsViewModel ViewModel, int fieldId) {
    // Only a whole-object change counts. Other ids are ignored because no single view
    // model property is read here.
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
    // Reading and clearing the bits in one locked step means a setter running during this pass
    // sets fresh bits for the next pass instead of losing them.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults stay in place when the source object is null: null strings, zero numbers and
    // null listeners.
    java.lang.String campaignName = null;
    Double campaignHourPerYear = null;
    Double campaignKWh = null;
    java.lang.String localisation = null;
    double leakLossPerYear = 0.0;
    float leakDbuLevel = 0f;
    double leakRoundedLiterPerHour = 0.0;
    Campaign campaign = mCampaign;
    Leak leak = mLeak;
    java.lang.String gasName = null;
    LeakDetailsViewModel viewModel = mViewModel;
    Gas gas = null;
    java.lang.String note = null;
    java.lang.String leakLabelNumber = null;
    java.lang.String stringValueOfLeakLossPerYear = null;
    java.lang.String stringValueOfLeakDbuLevel = null;
    java.lang.String stringValueOfLeakRoundedLiterPerHour = null;
    java.lang.String stringValueOfCampaignHourPerYear = null;
    java.lang.String stringValueOfCampaignKWh = null;
    OnClickListenerImpl viewModelOnClickBigPictureAndroidViewViewOnClickListener = null;
    OnClickListenerImpl1 viewModelOnClickClosePictureAndroidViewViewOnClickListener = null;

    // Mask 0xa is the campaign bit 0x2 or the full refresh bit 0x8.
    if ((dirtyFlags & 0xaL) != 0) {


      // With a null campaign the two Doubles stay null, and safeUnbox turns them into 0.0, so the
      // kWh and hours views show "0.0".
      if (campaign != null) {
        // read campaign.name
        campaignName = campaign.getName();
        // read campaign.hourPerYear
        campaignHourPerYear = campaign.getHourPerYear();
        // read campaign.KWh
        campaignKWh = campaign.getKWh();
      }


      // read String.valueOf(campaign.hourPerYear)
      stringValueOfCampaignHourPerYear = String.valueOf(ViewDataBinding.safeUnbox(campaignHourPerYear));
      // read String.valueOf(campaign.KWh)
      stringValueOfCampaignKWh = String.valueOf(ViewDataBinding.safeUnbox(campaignKWh));
    }
    // Mask 0xc is the leak bit 0x4 or 0x8. With a null leak the numbers stay 0.0 and 0f, so their
    // views show "0.0", while localisation, note, label number and gas name stay null.
    if ((dirtyFlags & 0xcL) != 0) {


      if (leak != null) {
        // read leak.localisation
        localisation = leak.getLocalisation();
        // read leak.lossPerYear
        leakLossPerYear = leak.getLossPerYear();
        // read leak.dbuLevel
        leakDbuLevel = leak.getDbuLevel();
        // read leak.roundedLiterPerHour
        leakRoundedLiterPerHour = leak.getRoundedLiterPerHour();
        // read leak.note
        note = leak.getNote();
        // read leak.labelNumber
        leakLabelNumber = leak.getLabelNumber();
        // read leak.gas
        gas = leak.getGas();
      }


      // read String.valueOf(leak.lossPerYear)
      stringValueOfLeakLossPerYear = String.valueOf(leakLossPerYear);
      // read String.valueOf(leak.dbuLevel)
      stringValueOfLeakDbuLevel = String.valueOf(leakDbuLevel);
      // read String.valueOf(leak.roundedLiterPerHour)
      stringValueOfLeakRoundedLiterPerHour = String.valueOf(leakRoundedLiterPerHour);

      // gasName is set only when both the leak and its gas are non-null.
      if (gas != null) {
        // read leak.gas.name
        gasName = gas.getName();
      }
    }
    // Mask 0x9 is the view model bit 0x1 or 0x8. setValue returns the cached object for a non-null
    // view model, so the listeners are retargeted rather than rebuilt.
    if ((dirtyFlags & 0x9L) != 0) {
      if (viewModel != null) {
        if (mViewModelOnClickBigPictureAndroidViewViewOnClickListener == null) {
          mViewModelOnClickBigPictureAndroidViewViewOnClickListener = new OnClickListenerImpl();
        }
        viewModelOnClickBigPictureAndroidViewViewOnClickListener = mViewModelOnClickBigPictureAndroidViewViewOnClickListener.setValue(viewModel);
        if (mViewModelOnClickClosePictureAndroidViewViewOnClickListener == null) {
          mViewModelOnClickClosePictureAndroidViewViewOnClickListener = new OnClickListenerImpl1();
        }
        viewModelOnClickClosePictureAndroidViewViewOnClickListener = mViewModelOnClickClosePictureAndroidViewViewOnClickListener.setValue(viewModel);
      }
    }
    // With a null view model both locals are still null here, so the click listeners are removed
    // from the two image views.
    if ((dirtyFlags & 0x9L) != 0) {
      this.bigImageview.setOnClickListener(viewModelOnClickBigPictureAndroidViewViewOnClickListener);
      this.closeImageview.setOnClickListener(viewModelOnClickClosePictureAndroidViewViewOnClickListener);
    }
    // mboundView10 gets the campaign kWh and mboundView11 its hours per year, each as
    // String.valueOf of a double; for example, 1200 gives "1200.0".
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, campaignName);
      TextViewBindingAdapter.setText(this.mboundView10, stringValueOfCampaignKWh);
      TextViewBindingAdapter.setText(this.mboundView11, stringValueOfCampaignHourPerYear);
    }
    // textView shows the gas name and textView2 the rounded litres per hour. mboundView7 shows the
    // dBu level and mboundView9 the loss per year.
    if ((dirtyFlags & 0xcL) != 0) {
      TextViewBindingAdapter.setText(this.mboundView12, note);
      TextViewBindingAdapter.setText(this.mboundView4, localisation);
      TextViewBindingAdapter.setText(this.mboundView5, leakLabelNumber);
      TextViewBindingAdapter.setText(this.mboundView7, stringValueOfLeakDbuLevel);
      TextViewBindingAdapter.setText(this.mboundView9, stringValueOfLeakLossPerYear);
      TextViewBindingAdapter.setText(this.textView, gasName);
      TextViewBindingAdapter.setText(this.textView2, stringValueOfLeakRoundedLiterPerHour);
    }
  }
  // Listener Stub Implementations
  // callback impls
  public static class OnClickListenerImpl implements android.view.View.OnClickListener {

    /**
     * Holds the view model that clicks are forwarded to. executeBindings sets it before attaching
     * the listener.
     */
    private com.melnorix.leakreporter.fragments.leaks.details.LeakDetailsViewModel value;

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickBigPicture(arg0);
    }

    /**
     * Returns null for a null view model, so the caller attaches no listener. Otherwise it returns
     * this same instance.
     */
    public OnClickListenerImpl setValue(com.melnorix.leakreporter.fragments.leaks.details.LeakDetailsViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
  }
  /**
   * Follows the same pattern as OnClickListenerImpl, but forwards clicks to onClickClosePicture.
   */
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {

    private com.melnorix.leakreporter.fragments.leaks.details.LeakDetailsViewModel value;

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickClosePicture(arg0);
    }

    public OnClickListenerImpl1 setValue(com.melnorix.leakreporter.fragments.leaks.details.LeakDetailsViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
  }



  private FragmentLeakDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 1 as the local field count for the single observed view model, then passes the views
    // exposed by the parent class, taken from their slots in the bindings array.
    super(bindingComponent, root, 1
        , (CircleImageView) bindings[2]
        , (CircleImageView) bindings[3]
        , (TextView) bindings[17]
        , (TextView) bindings[19]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        , (TextView) bindings[13]
        , (TextView) bindings[24]
        , (TextView) bindings[15]
        , (TextView) bindings[14]
        , (TextView) bindings[21]
        , (TextView) bindings[18]
        , (TextView) bindings[22]
        , (TextView) bindings[16]
        , (TextView) bindings[23]
        , (View) bindings[20]
        );
    // Clears each bound view's tag once the view has been picked up from the bindings array.
    this.bigImageview.setTag(null);
    this.closeImageview.setTag(null);
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView10 = (TextView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (TextView) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView12 = (TextView) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView7 = (TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView9 = (TextView) bindings[9];
    this.mboundView9.setTag(null);
    this.textView.setTag(null);
    this.textView2.setTag(null);
    // Marks the root with this binding. invalidateAll then overwrites the all-ones starting flags
    // with 0x8, so the first executeBindings fills every view.
    setRootTag(root);
    invalidateAll();
  }

}
