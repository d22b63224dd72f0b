/*
 * Wires the add-leak form to its view model and Leak. It fills the level, location and note fields
 * from the Leak, and it routes eight widgets' clicks to view model methods. Edits to location and
 * note are written back into the Leak. The setters and the observer callback share the mDirtyFlags
 * mask (0x1 view model, 0x4 leak, 0x8 everything), which is guarded by synchronized(this). They
 * set bits and request a rebind; executeBindings then takes a snapshot of the mask, clears it and
 * refreshes only the groups whose bits were set. The campaign is stored but never read during
 * binding.
 */
package com.melnorix.leakreporter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melnorix.leakreporter.BR;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.activities.leak.AddLeakViewModel;
import com.melnorix.leakreporter.models.Campaign;
import com.melnorix.leakreporter.models.Leak;

public class ActivityAddLeakBindingImpl extends ActivityAddLeakBinding  {

    /**
     * No included layouts exist, so no nested bindings are created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 12–27 of the bindings array, for views that are found only by
        // their id. Slots 0–11 are filled from the views' binding tags, which is why the
        // constructor clears those tags afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.scrollView, 13);
        sViewsWithIds.put(R.id.til_sensor, 14);
        sViewsWithIds.put(R.id.til_distance, 15);
        sViewsWithIds.put(R.id.til_gaz_type, 16);
        sViewsWithIds.put(R.id.til_level, 17);
        sViewsWithIds.put(R.id.lossm2, 18);
        sViewsWithIds.put(R.id.lossm2_calc, 19);
        sViewsWithIds.put(R.id.losseuro, 20);
        sViewsWithIds.put(R.id.losseuro_calc, 21);
        sViewsWithIds.put(R.id.til_tag, 22);
        sViewsWithIds.put(R.id.input_tag, 23);
        sViewsWithIds.put(R.id.til_location, 24);
        sViewsWithIds.put(R.id.til_note, 25);
        sViewsWithIds.put(R.id.til_status, 26);
        sViewsWithIds.put(R.id.til_fixed, 27);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelOnClickBigPictureAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mViewModelOnDistanceClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mViewModelOnGazClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mViewModelOnCaptorClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl4 mViewModelOnFixedClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl5 mViewModelOnClickClosePictureAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl6 mViewModelOnClickHelpAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl7 mViewModelOnStatusClickedAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener inputLocationandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of leak.localisation
            //         is leak.setLocalisation((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputLocation);
            // localize variables for thread safety
            // leak != null
            boolean leakJavaLangObjectNull = false;
            // leak
            Leak leak = mLeak;

            leakJavaLangObjectNull = (leak) != (null);
            if (leakJavaLangObjectNull) {
                leak.setLocalisation(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Does the same for the note field: the current text goes to setNote only if a Leak is
     * present.
     */
    private InverseBindingListener inputNoteandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of leak.note
            //         is leak.setNote((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputNote);
            // localize variables for thread safety
            // leak != null
            boolean leakJavaLangObjectNull = false;
            // leak
            Leak leak = mLeak;

            leakJavaLangObjectNull = (leak) != (null);
            if (leakJavaLangObjectNull) {
                leak.setNote(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * Starts with all bits set, so the binding counts as pending until the first executeBindings
     * clears the mask.
     */
    private long mDirtyFlags = -1L;
    public ActivityAddLeakBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 28-element array, slots 0 to 27, which is one slot per view
        // referenced below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityAddLeakBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 1 means only one observed field exists: slot 0, the view model. Each cast
        // index must agree with the id map. For example, the toolbar is slot 12 both here and in
        // sViewsWithIds, and a mismatch would cast the wrong view.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.Button) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[26]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[12]
            );
        // Clears the binding tags read by mapBindings from the tagged views.
        this.bigImageview.setTag(null);
        this.buttonHelp.setTag(null);
        this.closeImageview.setTag(null);
        this.inputDistance.setTag(null);
        this.inputFixed.setTag(null);
        this.inputGazType.setTag(null);
        this.inputLevel.setTag(null);
        this.inputLocation.setTag(null);
        this.inputNote.setTag(null);
        this.inputSensor.setTag(null);
        this.inputStatus.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // invalidateAll schedules the first full bind, which also attaches the text watchers.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 rather than OR-ing it. Every group test in executeBindings includes
                // 0x8 (0xc = 0x4|0x8 and 0x9 = 0x1|0x8), so a full pass refreshes everything
                // regardless of other bits.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still pending. With no included bindings, nothing
            // else needs checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id and returns false for ids this layout does not declare, so callers
        // can tell that the variable was ignored.
        boolean variableSet = true;
        if (BR.campaign == variableId) {
            setCampaign((Campaign) variable);
        }
        else if (BR.leak == variableId) {
            setLeak((Leak) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((AddLeakViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the campaign. It sets no dirty bit, sends no notification and requests no
     * rebind, so a new campaign does not change any view.
     */
    public void setCampaign(@Nullable Campaign Campaign) {
        this.mCampaign = Campaign;
    }
    public void setLeak(@Nullable Leak Leak) {
        // The field is assigned before the bit is set, so the next pass reads the new Leak. The
        // Leak is not registered for observation, which means changes made inside the same Leak
        // object reach the fields only through another setLeak or invalidateAll.
        this.mLeak = Leak;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies this binding's own property listeners, then schedules executeBindings.
        notifyPropertyChanged(BR.leak);
        super.requestRebind();
    }
    public void setViewModel(@Nullable AddLeakViewModel ViewModel) {
        // Registers the view model in observed slot 0, so its change notifications come back
        // through onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AddLeakViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(AddLeakViewModel ViewModel, int fieldId) {
        // Only a whole-object notification (BR._all) marks the view model dirty and returns true.
        // A notification for a single property returns false, so the listeners are not refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing the mask under the lock lets setters that run during
            // this pass set fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        float leakDbuLevel = 0f;
        java.lang.String leakNote = null;
        java.lang.String leakLocalisation = null;
        com.melnorix.leakreporter.activities.leak.AddLeakViewModel viewModel = mViewModel;
        com.melnorix.leakreporter.models.Leak leak = mLeak;
        java.lang.String stringValueOfLeakDbuLevel = null;
        OnClickListenerImpl viewModelOnClickBigPictureAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnDistanceClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelOnGazClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 viewModelOnClickHelpAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 viewModelOnFixedClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl7 viewModelOnStatusClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 viewModelOnCaptorClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 viewModelOnClickClosePictureAndroidViewViewOnClickListener = null;

        // Runs when the leak bit 0x4 or the full-pass bit 0x8 is set. With a null Leak,
        // leakDbuLevel stays 0f and the note and location stay null, so the level field shows
        // "0.0" and the other two are cleared.
        if ((dirtyFlags & 0xcL) != 0) {



                if (leak != null) {
                    // read leak.dbuLevel
                    leakDbuLevel = leak.getDbuLevel();
                    // read leak.note
                    leakNote = leak.getNote();
                    // read leak.localisation
                    leakLocalisation = leak.getLocalisation();
                }


                // read String.valueOf(leak.dbuLevel)
                stringValueOfLeakDbuLevel = java.lang.String.valueOf(leakDbuLevel);
        }
        // Runs when the view model bit 0x1 or the full-pass bit is set. If the view model is null,
        // every listener local stays null and the click handlers are removed below.
        if ((dirtyFlags & 0x9L) != 0) {



                if (viewModel != null) {
                    // read viewModel::onClickBigPicture
                    viewModelOnClickBigPictureAndroidViewViewOnClickListener = (((mViewModelOnClickBigPictureAndroidViewViewOnClickListener == null) ? (mViewModelOnClickBigPictureAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickBigPictureAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onDistanceClicked
                    viewModelOnDistanceClickedAndroidViewViewOnClickListener = (((mViewModelOnDistanceClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnDistanceClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnDistanceClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onGazClick
                    viewModelOnGazClickAndroidViewViewOnClickListener = (((mViewModelOnGazClickAndroidViewViewOnClickListener == null) ? (mViewModelOnGazClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnGazClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickHelp
                    viewModelOnClickHelpAndroidViewViewOnClickListener = (((mViewModelOnClickHelpAndroidViewViewOnClickListener == null) ? (mViewModelOnClickHelpAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mViewModelOnClickHelpAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onFixedClicked
                    viewModelOnFixedClickedAndroidViewViewOnClickListener = (((mViewModelOnFixedClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnFixedClickedAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewModelOnFixedClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onStatusClicked
                    viewModelOnStatusClickedAndroidViewViewOnClickListener = (((mViewModelOnStatusClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnStatusClickedAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mViewModelOnStatusClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onCaptorClicked
                    viewModelOnCaptorClickedAndroidViewViewOnClickListener = (((mViewModelOnCaptorClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnCaptorClickedAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnCaptorClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickClosePicture
                    viewModelOnClickClosePictureAndroidViewViewOnClickListener = (((mViewModelOnClickClosePictureAndroidViewViewOnClickListener == null) ? (mViewModelOnClickClosePictureAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mViewModelOnClickClosePictureAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Only level, location and note receive values from the Leak. The other inputs get
            // click handlers but no text from this binding.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputLevel, stringValueOfLeakDbuLevel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputLocation, leakLocalisation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputNote, leakNote);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Each widget is wired to its own view model method. For example, the help button
            // calls onClickHelp and the sensor field calls onCaptorClicked.
            this.bigImageview.setOnClickListener(viewModelOnClickBigPictureAndroidViewViewOnClickListener);
            this.buttonHelp.setOnClickListener(viewModelOnClickHelpAndroidViewViewOnClickListener);
            this.closeImageview.setOnClickListener(viewModelOnClickClosePictureAndroidViewViewOnClickListener);
            this.inputDistance.setOnClickListener(viewModelOnDistanceClickedAndroidViewViewOnClickListener);
            this.inputFixed.setOnClickListener(viewModelOnFixedClickedAndroidViewViewOnClickListener);
            this.inputGazType.setOnClickListener(viewModelOnGazClickAndroidViewViewOnClickListener);
            this.inputSensor.setOnClickListener(viewModelOnCaptorClickedAndroidViewViewOnClickListener);
            this.inputStatus.setOnClickListener(viewModelOnStatusClickedAndroidViewViewOnClickListener);
        }
        // The watchers are attached only on full passes, because the inverse listener objects
        // never change. The level field gets no watcher, so edits to it are not written back to
        // the Leak.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputLocation, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputLocationandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputNote, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputNoteandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Set only through setValue during binding. onClick assumes this is non-null, which holds
         * because a null view model leaves the listener uninstalled.
         */
        private com.melnorix.leakreporter.activities.leak.AddLeakViewModel value;
        public OnClickListenerImpl setValue(com.melnorix.leakreporter.activities.leak.AddLeakViewModel value) {
            this.value = value;
            // Returning null for a null view model makes the caller install no listener at all,
            // rather than one that would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickBigPicture(arg0); 
        }
    }
    /**
     * Forwards a click on the distance field to onDistanceClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.melnorix.leakreporter.activities.leak.AddLeakViewModel value;
        public OnClickListenerImpl1 setValue(com.melnorix.leakreporter.activities.leak.AddLeakViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDistanceClicked(arg0); 
        }
    }
    /**
     * Forwards a click on the gas type field to onGazClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.melnorix.leakreporter.activities.leak.AddLeakViewModel value;
        public OnClickListenerImpl2 setValue(com.melnorix.leakreporter.activities.leak.AddLeakViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onGazClick(arg0); 
        }
    }
    /**
     * Forwards a click on the sensor field to onCaptorClicked.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.melnorix.leakreporter.activities.leak.AddLeakViewModel value;
        public OnClickListenerImpl3 setValue(com.melnorix.leakreporter.activities.leak.AddLeakViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCaptorClicked(arg0); 
        }
    }
    /**
     * Forwards a click on the fixed field to onFixedClicked.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.melnorix.leakreporter.activities.leak.AddLeakViewModel value;
        public OnClickListenerImpl4 setValue(com.melnorix.leakreporter.activities.leak.AddLeakViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFixedClicked(arg0); 
        }
    }
    /**
     * Forwards a click on the close image to onClickClosePicture.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.melnorix.leakreporter.activities.leak.AddLeakViewModel value;
        public OnClickListenerImpl5 setValue(com.melnorix.leakreporter.activities.leak.AddLeakViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickClosePicture(arg0); 
        }
    }
    /**
     * Forwards a click on the help button to onClickHelp.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.melnorix.leakreporter.activities.leak.AddLeakViewModel value;
        public OnClickListenerImpl6 setValue(com.melnorix.leakreporter.activities.leak.AddLeakViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickHelp(arg0); 
        }
    }
    /**
     * Forwards a click on the status field to onStatusClicked.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.melnorix.leakreporter.activities.leak.AddLeakViewModel value;
        public OnClickListenerImpl7 setValue(com.melnorix.leakreporter.activities.leak.AddLeakViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through, so the view model can tell which widget fired.
            this.value.onStatusClicked(arg0); 
        }
    }
    // dirty flag
    /* flag mapping
        0x1L: viewModel
        0x4L: leak
        0x8L: invalidate all
    flag mapping end*/
}
