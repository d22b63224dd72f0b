/*
 * Connects a contacts screen of nine tappable rows inside a scroll view to a ContactsViewModel, so
 * that each tap on a row goes to one of the view model's press handlers. Setting the view model,
 * or getting a whole-object change notice from it, sets a dirty bit. executeBindings then reads
 * and clears the bits under the lock, reuses or creates one small listener per handler, points
 * each at the current view model and installs it on its row. When the view model is null, every
 * row's listener is set to null. The lock on this instance guards only mDirtyFlags; the rebind
 * pass reads mViewModel outside it.
 */
package com.melnorix.leakreporter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnorix.leakreporter.BR;

public class FragmentContactsBindingImpl extends FragmentContactsBinding  {

    /**
     * Both stay null, so mapBindings gets neither included layouts nor an id-to-index map for this
     * layout and fills its array from the layout alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Views 1 to 5 receive the international address, phone, email, web and admin listeners, and
     * views 6 to 9 the North America address, phone, email and web listeners; mboundView0 is the
     * scroll view root and never gets a listener.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // variables
    private OnClickListenerImpl mViewModelOnNorthAmericaWebPressedAndroidViewViewOnClickListener;
    /**
     * Each cached listener starts null and is created on the first rebind with a non-null view
     * model. Later passes reuse it and repoint it, so a new view model does not allocate new
     * listeners.
     */
    private OnClickListenerImpl1 mViewModelOnInternationalEmailPressedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnInternationalWebPressedAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelOnNorthAmericaAddressPressedAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewModelOnInternationalPhonePressedAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mViewModelOnInternationalAdminPressedAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mViewModelOnNorthAmericaPhonePressedAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mViewModelOnInternationalAddressPressedAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mViewModelOnNorthAmericaEmailPressedAndroidViewViewOnClickListener;

    /**
     * mapBindings collects the 10 views of the layout into an array indexed 0 to 9, which the
     * private constructor casts into the mboundView fields in that order.
     */
    public FragmentContactsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentContactsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observed slot 0, which setViewModel fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view, so the root can later be mapped back to this
        // binding.
        setRootTag(root);
        // Called last, after every field is assigned, so the first pass it schedules can reach all
        // nine rows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns flag 1 rather than OR-ing it in, which also drops a pending flag 0.
                // The 0x3 mask in executeBindings still matches, so the pass rebuilds every
                // listener from the current mViewModel anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending work. The field starts at all ones, but the constructor's
        // invalidateAll narrows it to 0x2 before any caller can see it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; for any other id nothing changes and false is returned. A
     * value that is not a ContactsViewModel fails the cast with a ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.melnorix.leakreporter.fragments.settings.ContactsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.melnorix.leakreporter.fragments.settings.ContactsViewModel ViewModel) {
        // Moves observation in slot 0 to the new view model, so its change notices arrive at
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0 marks the listeners for rebuilding, and the next pass rereads mViewModel.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that viewModel changed; requestRebind then schedules
        // executeBindings to apply flag 0.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.melnorix.leakreporter.fragments.settings.ContactsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.melnorix.leakreporter.fragments.settings.ContactsViewModel ViewModel, int fieldId) {
        // Only the whole-object notice BR._all dirties the listeners. A change to a single
        // property returns false, because the listeners depend only on the view model reference
        // and read none of its properties.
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
        // Copying and clearing happen together under the lock, so a bit set by another thread
        // after this point is kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melnorix.leakreporter.fragments.settings.ContactsViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelOnNorthAmericaWebPressedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnInternationalEmailPressedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelOnInternationalWebPressedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 viewModelOnNorthAmericaAddressPressedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 viewModelOnInternationalPhonePressedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 viewModelOnInternationalAdminPressedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 viewModelOnNorthAmericaPhonePressedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl7 viewModelOnInternationalAddressPressedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl8 viewModelOnNorthAmericaEmailPressedAndroidViewViewOnClickListener = null;

        // The 0x3 mask covers flags 0 and 1. For example, dirtyFlags 0x1 after setViewModel and
        // 0x2 after invalidateAll both enter. With viewModel null, all nine locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel::onNorthAmericaWebPressed
                    viewModelOnNorthAmericaWebPressedAndroidViewViewOnClickListener = (((mViewModelOnNorthAmericaWebPressedAndroidViewViewOnClickListener == null) ? (mViewModelOnNorthAmericaWebPressedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnNorthAmericaWebPressedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onInternationalEmailPressed
                    viewModelOnInternationalEmailPressedAndroidViewViewOnClickListener = (((mViewModelOnInternationalEmailPressedAndroidViewViewOnClickListener == null) ? (mViewModelOnInternationalEmailPressedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnInternationalEmailPressedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onInternationalWebPressed
                    viewModelOnInternationalWebPressedAndroidViewViewOnClickListener = (((mViewModelOnInternationalWebPressedAndroidViewViewOnClickListener == null) ? (mViewModelOnInternationalWebPressedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnInternationalWebPressedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onNorthAmericaAddressPressed
                    viewModelOnNorthAmericaAddressPressedAndroidViewViewOnClickListener = (((mViewModelOnNorthAmericaAddressPressedAndroidViewViewOnClickListener == null) ? (mViewModelOnNorthAmericaAddressPressedAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnNorthAmericaAddressPressedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onInternationalPhonePressed
                    viewModelOnInternationalPhonePressedAndroidViewViewOnClickListener = (((mViewModelOnInternationalPhonePressedAndroidViewViewOnClickListener == null) ? (mViewModelOnInternationalPhonePressedAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewModelOnInternationalPhonePressedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onInternationalAdminPressed
                    viewModelOnInternationalAdminPressedAndroidViewViewOnClickListener = (((mViewModelOnInternationalAdminPressedAndroidViewViewOnClickListener == null) ? (mViewModelOnInternationalAdminPressedAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mViewModelOnInternationalAdminPressedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onNorthAmericaPhonePressed
                    viewModelOnNorthAmericaPhonePressedAndroidViewViewOnClickListener = (((mViewModelOnNorthAmericaPhonePressedAndroidViewViewOnClickListener == null) ? (mViewModelOnNorthAmericaPhonePressedAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mViewModelOnNorthAmericaPhonePressedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onInternationalAddressPressed
                    viewModelOnInternationalAddressPressedAndroidViewViewOnClickListener = (((mViewModelOnInternationalAddressPressedAndroidViewViewOnClickListener == null) ? (mViewModelOnInternationalAddressPressedAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mViewModelOnInternationalAddressPressedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onNorthAmericaEmailPressed
                    viewModelOnNorthAmericaEmailPressedAndroidViewViewOnClickListener = (((mViewModelOnNorthAmericaEmailPressedAndroidViewViewOnClickListener == null) ? (mViewModelOnNorthAmericaEmailPressedAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mViewModelOnNorthAmericaEmailPressedAndroidViewViewOnClickListener).setValue(viewModel));
                }

        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passing a null listener here removes the previous one, which is how a cleared view
            // model stops the rows from forwarding taps.
            this.mboundView1.setOnClickListener(viewModelOnInternationalAddressPressedAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(viewModelOnInternationalPhonePressedAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(viewModelOnInternationalEmailPressedAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(viewModelOnInternationalWebPressedAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(viewModelOnInternationalAdminPressedAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(viewModelOnNorthAmericaAddressPressedAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(viewModelOnNorthAmericaPhonePressedAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(viewModelOnNorthAmericaEmailPressedAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(viewModelOnNorthAmericaWebPressedAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that onClick forwards to; each rebind repoints it instead of replacing
         * the listener.
         */
        private com.melnorix.leakreporter.fragments.settings.ContactsViewModel value;
        /**
         * Returns null for a null value, so the caller installs no listener. Otherwise it returns
         * this, which lets executeBindings assign and fetch the listener in one expression.
         */
        public OnClickListenerImpl setValue(com.melnorix.leakreporter.fragments.settings.ContactsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the tapped view on; this listener is installed on mboundView9.
            this.value.onNorthAmericaWebPressed(view); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding to onInternationalEmailPressed; it is
     * installed on mboundView3.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.melnorix.leakreporter.fragments.settings.ContactsViewModel value;
        public OnClickListenerImpl1 setValue(com.melnorix.leakreporter.fragments.settings.ContactsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onInternationalEmailPressed(view); 
        }
    }
    /**
     * Same pattern, forwarding to onInternationalWebPressed; it is installed on mboundView4.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.melnorix.leakreporter.fragments.settings.ContactsViewModel value;
        public OnClickListenerImpl2 setValue(com.melnorix.leakreporter.fragments.settings.ContactsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onInternationalWebPressed(view); 
        }
    }
    /**
     * Same pattern, forwarding to onNorthAmericaAddressPressed; it is installed on mboundView6.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.melnorix.leakreporter.fragments.settings.ContactsViewModel value;
        public OnClickListenerImpl3 setValue(com.melnorix.leakreporter.fragments.settings.ContactsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onNorthAmericaAddressPressed(view); 
        }
    }
    /**
     * Same pattern, forwarding to onInternationalPhonePressed; it is installed on mboundView2.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.melnorix.leakreporter.fragments.settings.ContactsViewModel value;
        public OnClickListenerImpl4 setValue(com.melnorix.leakreporter.fragments.settings.ContactsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onInternationalPhonePressed(view); 
        }
    }
    /**
     * Same pattern, forwarding to onInternationalAdminPressed; it is installed on mboundView5.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.melnorix.leakreporter.fragments.settings.ContactsViewModel value;
        public OnClickListenerImpl5 setValue(com.melnorix.leakreporter.fragments.settings.ContactsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onInternationalAdminPressed(view); 
        }
    }
    /**
     * Same pattern, forwarding to onNorthAmericaPhonePressed; it is installed on mboundView7.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.melnorix.leakreporter.fragments.settings.ContactsViewModel value;
        public OnClickListenerImpl6 setValue(com.melnorix.leakreporter.fragments.settings.ContactsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onNorthAmericaPhonePressed(view); 
        }
    }
    /**
     * Same pattern, forwarding to onInternationalAddressPressed; it is installed on mboundView1.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.melnorix.leakreporter.fragments.settings.ContactsViewModel value;
        public OnClickListenerImpl7 setValue(com.melnorix.leakreporter.fragments.settings.ContactsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onInternationalAddressPressed(view); 
        }
    }
    /**
     * Same pattern, forwarding to onNorthAmericaEmailPressed; it is installed on mboundView8.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.melnorix.leakreporter.fragments.settings.ContactsViewModel value;
        public OnClickListenerImpl8 setValue(com.melnorix.leakreporter.fragments.settings.ContactsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onNorthAmericaEmailPressed(view); 
        }
    }
}
