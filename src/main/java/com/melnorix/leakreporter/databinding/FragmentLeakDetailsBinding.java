/*
 * Declares the typed view references and bindable variables for the leak details layout, together
 * with the static entry points that inflate or bind it. A concrete subclass passes in the sixteen
 * view fields once through the constructor, and they stay final afterwards. Campaign, leak and
 * view model sit in protected fields: the abstract setters leave their storage to the subclass,
 * and the getters return them. Every inflate and bind overload ends at the layout resource
 * fragment_leak_details, so this type binds only that layout.
 */
package com.melnorix.leakreporter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.fragments.leaks.details.LeakDetailsViewModel;
import com.melnorix.leakreporter.models.Campaign;
import com.melnorix.leakreporter.models.Leak;

public abstract class FragmentLeakDetailsBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected Campaign mCampaign;
    /**
     * All three variables stay null until a setter runs, and the getters return them as stored,
     * with no fallback value.
     */
    @Bindable
    protected Leak mLeak;
    @Bindable
    protected LeakDetailsViewModel mViewModel;
    // views
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView bigImageview;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView closeImageview;
    @NonNull
    public final TextView distance;
    @NonNull
    public final TextView lossPerHour;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textviewFixed;
    @NonNull
    public final TextView textviewFixedDate;
    @NonNull
    public final TextView textviewLocalisationDate;
    @NonNull
    public final TextView textviewLossDevise;
    @NonNull
    public final TextView textviewLossUnit;
    @NonNull
    public final TextView textviewPower;
    @NonNull
    public final TextView textviewSensor;
    @NonNull
    public final TextView textviewStatus;
    @NonNull
    public final View view;

    /**
     * _localFieldCount goes straight to the superclass as the number of observed local fields.
     */
    protected FragmentLeakDetailsBinding(Object bindingComponent, View root, int _localFieldCount, de.hdodenhof.circleimageview.CircleImageView bigImageview, de.hdodenhof.circleimageview.CircleImageView closeImageview, TextView distance, TextView lossPerHour, TextView textView, TextView textView2, TextView textView3, TextView textviewFixed, TextView textviewFixedDate, TextView textviewLocalisationDate, TextView textviewLossDevise, TextView textviewLossUnit, TextView textviewPower, TextView textviewSensor, TextView textviewStatus, View view) {
        super(bindingComponent, root, _localFieldCount);
        this.bigImageview = bigImageview;
        this.closeImageview = closeImageview;
        this.distance = distance;
        this.lossPerHour = lossPerHour;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textviewFixed = textviewFixed;
        this.textviewFixedDate = textviewFixedDate;
        this.textviewLocalisationDate = textviewLocalisationDate;
        this.textviewLossDevise = textviewLossDevise;
        this.textviewLossUnit = textviewLossUnit;
        this.textviewPower = textviewPower;
        this.textviewSensor = textviewSensor;
        this.textviewStatus = textviewStatus;
        this.view = view;
    }
    /**
     * Abstract, so the concrete binding decides how the value is stored and when the views
     * refresh; getViewModel only reads mViewModel.
     */
    public abstract void setViewModel(@Nullable com.melnorix.leakreporter.fragments.leaks.details.LeakDetailsViewModel ViewModel);
    @Nullable
    public com.melnorix.leakreporter.fragments.leaks.details.LeakDetailsViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setCampaign(@Nullable com.melnorix.leakreporter.models.Campaign Campaign);
    @Nullable
    public com.melnorix.leakreporter.models.Campaign getCampaign() {
        return mCampaign;
    }
    public abstract void setLeak(@Nullable com.melnorix.leakreporter.models.Leak Leak);
    @Nullable
    public com.melnorix.leakreporter.models.Leak getLeak() {
        return mLeak;
    }
    @NonNull
    public static FragmentLeakDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. With attachToRoot true, the inflated root is added
        // to the given parent, as with LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLeakDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Deprecated overload that lets a caller pass its own binding component; all inflate paths
        // end here or at the two-argument form below.
        return ViewDataBinding.<FragmentLeakDetailsBinding>inflateInternal(inflater, R.layout.fragment_leak_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLeakDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no parent layout parameters are
        // applied to the root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLeakDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The null parent and false flag here are what the parent-less inflate overload relies on.
        return ViewDataBinding.<FragmentLeakDetailsBinding>inflateInternal(inflater, R.layout.fragment_leak_details, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentLeakDetailsBinding bind(@NonNull android.view.View view) {
        // Binds a view that is already inflated, using the default component; the view is expected
        // to come from fragment_leak_details.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLeakDetailsBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast assumes the library returns this layout's binding type for the resource id
        // passed in.
        return (FragmentLeakDetailsBinding)bind(bindingComponent, view, R.layout.fragment_leak_details);
    }
}
