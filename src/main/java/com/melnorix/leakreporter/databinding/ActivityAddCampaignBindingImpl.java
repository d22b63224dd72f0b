/*
 * Implements the add-campaign binding. It maps the layout's views into an array and tracks changes
 * in a three-bit dirty mask. Setting either variable ORs its bit into the mask and requests a
 * rebind. executeBindings then takes and clears the mask under the lock, and updates only the
 * views whose source bits are set: campaign text goes into three inputs, and the view model's
 * onClickHelp goes onto the help button. Two inverse listeners work the other way, copying text
 * typed into the name and devise inputs back onto the current Campaign.
 */
package com.melnorix.leakreporter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnorix.leakreporter.BR;
import com.melnorix.leakreporter.R;

public class ActivityAddCampaignBindingImpl extends ActivityAddCampaignBinding {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 5 to 21 of the bindings array. Slots 0 to 4 are not listed; they hold
     * the root and the four views reached through layout tags, which is why the constructor clears
     * exactly those tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.til_name, 7);
        sViewsWithIds.put(R.id.til_power, 8);
        sViewsWithIds.put(R.id.input_power, 9);
        sViewsWithIds.put(R.id.til_hour, 10);
        sViewsWithIds.put(R.id.input_hour, 11);
        sViewsWithIds.put(R.id.til_compressed_air, 12);
        sViewsWithIds.put(R.id.input_compressed_air, 13);
        sViewsWithIds.put(R.id.button_addgas, 14);
        sViewsWithIds.put(R.id.recyclerview, 15);
        sViewsWithIds.put(R.id.til_devise, 16);
        sViewsWithIds.put(R.id.til_unit, 17);
        sViewsWithIds.put(R.id.til_unit2, 18);
        sViewsWithIds.put(R.id.input_unit2, 19);
        sViewsWithIds.put(R.id.switch_auto, 20);
        sViewsWithIds.put(R.id.switch_manu, 21);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnClickHelpAndroidViewViewOnClickListener;

    public ActivityAddCampaignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array, covering slots 0 through 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityAddCampaignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: the single observable slot that setViewModel registers as
        // field 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[20]
            , (androidx.appcompat.widget.SwitchCompat) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[5]
            );
        // Clears the tags used to locate these views during mapping, leaving them free for other
        // use.
        this.buttonHelp.setTag(null);
        this.inputDevise.setTag(null);
        this.inputName.setTag(null);
        this.inputUnit.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets a later bind on the same root find this binding instead of creating another.
        setRootTag(root);
        // Forces the first pass of executeBindings to fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x4 bit, yet every view still refreshes, because each mask in
                // executeBindings includes it: 0x4 & 0x6 = 0x4, 0x4 & 0x5 = 0x4, and 0x4 & 0x4
                // installs the text watchers. This also replaces the all-ones initial value of
                // mDirtyFlags.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial 0x4, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returning false tells the caller this layout has no such variable.
        if (BR.campaign == variableId) {
            // A value of the wrong type throws ClassCastException here rather than returning
            // false.
            setCampaign((com.melnorix.leakreporter.models.Campaign) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.melnorix.leakreporter.activities.campaign.AddCampaignViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCampaign(@Nullable com.melnorix.leakreporter.models.Campaign Campaign) {
        // The campaign is not registered as an observable, so only replacing it through this
        // setter refreshes the views; edits inside the same object do not.
        this.mCampaign = Campaign;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.campaign);
        // Schedules executeBindings rather than running it at once, so several setter calls
        // collapse into one pass.
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.melnorix.leakreporter.activities.campaign.AddCampaignViewModel ViewModel) {
        // Moves observation of local field 0 to the new model, so its change callbacks route
        // through onFieldChange; null just drops the old registration.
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
        // Field 0 is the only registered slot, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.melnorix.leakreporter.activities.campaign.AddCampaignViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.melnorix.leakreporter.activities.campaign.AddCampaignViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change marks the view model dirty; any other id is ignored and
            // returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared inside the lock, so a setter running during this pass
        // sets fresh bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String campaignDisplayMetricsContext = null;
        java.lang.String campaignDevise = null;
        com.melnorix.leakreporter.models.Campaign campaign = mCampaign;
        com.melnorix.leakreporter.activities.campaign.AddCampaignViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickHelpAndroidViewViewOnClickListener = null;
        java.lang.String campaignName = null;

        // Passes for the campaign bit or the full-refresh bit. For example, after only setCampaign
        // the mask is 0x2: 0x2 & 0x6 = 2 so the text updates, while 0x2 & 0x5 = 0 so the button
        // listener is left alone.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null campaign all three strings stay null, so the inputs are cleared.
                if (campaign != null) {
                    // read campaign.displayMetrics(mContext)
                    campaignDisplayMetricsContext = campaign.displayMetrics(getRoot().getContext());
                    // read campaign.devise
                    campaignDevise = campaign.getDevise();
                    // read campaign.name
                    campaignName = campaign.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {



                // The listener object is created once and reused; setValue returns null for a null
                // model, so the button then gets no listener.
                if (viewModel != null) {
                    // read (viewModel::onClickHelp)
                    viewModelOnClickHelpAndroidViewViewOnClickListener = (((mViewModelOnClickHelpAndroidViewViewOnClickListener == null) ? (mViewModelOnClickHelpAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickHelpAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Passing null removes any earlier click handler from the help button.
            this.buttonHelp.setOnClickListener(viewModelOnClickHelpAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The text adapter leaves a view alone when its text already matches, which stops
            // these writes from echoing back through the inverse listeners.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputDevise, campaignDevise);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputName, campaignName);
            // inputUnit receives the campaign's displayMetrics result one way only; no watcher
            // copies edits back from it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputUnit, campaignDisplayMetricsContext);
        }
        // Watchers are installed only on the 0x4 pass, after construction or invalidateAll, so
        // they are not stacked again on ordinary variable changes.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputDevise, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputDeviseandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputNameandroidTextAttrChanged);
        }
    }
    /**
     * Holds the current view model and forwards help-button clicks to its onClickHelp.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.melnorix.leakreporter.activities.campaign.AddCampaignViewModel value;
        public OnClickListenerImpl setValue(com.melnorix.leakreporter.activities.campaign.AddCampaignViewModel value) {
            this.value = value;
            // Returning null for a null model lets executeBindings clear the button's listener
            // instead of installing one that forwards nowhere.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Receives the clicked view; value is the model set in the most recent executeBindings
            // pass.
            this.value.onClickHelp(arg0); 
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener inputDeviseandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change in inputDevise and copies the text into the campaign held at
        // that moment.
        @Override
        public void onChange() {
            // Inverse of campaign.devise
            //         is campaign.setDevise((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputDevise);
            // campaign != null
            boolean campaignJavaLangObjectNull = false;
            com.melnorix.leakreporter.models.Campaign campaign = mCampaign;



            // With no campaign bound, the typed text is not stored anywhere.
            campaignJavaLangObjectNull = (campaign) != (null);
            if (campaignJavaLangObjectNull) {




                // The write sets no dirty bit, so it does not trigger another rebind of the
                // inputs.
                campaign.setDevise(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Mirror of the devise listener, for the name input and Campaign.setName.
     */
    private androidx.databinding.InverseBindingListener inputNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of campaign.name
            //         is campaign.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputName);
            // campaign
            com.melnorix.leakreporter.models.Campaign campaign = mCampaign;
            // campaign != null
            boolean campaignJavaLangObjectNull = false;



            // A null campaign drops the edit, as in the devise listener.
            campaignJavaLangObjectNull = (campaign) != (null);
            if (campaignJavaLangObjectNull) {




                // The write sets no dirty bit, so the name input is not rebound from this change.
                campaign.setName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): campaign
        flag 2 (0x4L): null
    flag mapping end*/
}
