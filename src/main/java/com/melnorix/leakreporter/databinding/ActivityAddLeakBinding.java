/*
 * Binds the add-leak screen's layout, R.layout.activity_add_leak, to three variables: a view
 * model, a Leak and a Campaign. It also exposes the layout's widgets as final public fields. The
 * static inflate and bind factories produce an instance either from a LayoutInflater or from a
 * view that is already inflated. The variable setters are abstract, so the concrete subclass
 * decides how each new value reaches the views. The getters only return the protected fields that
 * those setters assign, and they yield null until a setter has run.
 */
package com.melnorix.leakreporter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.activities.leak.AddLeakViewModel;
import com.melnorix.leakreporter.models.Campaign;
import com.melnorix.leakreporter.models.Leak;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityAddLeakBinding extends ViewDataBinding {

    /**
     * Holds the view model last passed to setViewModel. It is marked bindable so that a change can
     * be announced under its BR id.
     */
    @Bindable
    protected AddLeakViewModel mViewModel;
    @Bindable
    protected Leak mLeak;
    @Bindable
    protected Campaign mCampaign;

    /**
     * The base constructor receives the binding component, the root view and the number of
     * observed local fields. Each remaining argument is a widget that the subclass has already
     * cast from its bindings array, so the parameter order has to match the order in which the
     * caller passes those casts.
     */
    protected ActivityAddLeakBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView bigImageview, Button buttonHelp, CircleImageView closeImageview, TextInputEditText inputDistance, TextInputEditText inputFixed, TextInputEditText inputGazType, TextInputEditText inputLevel, TextInputEditText inputLocation, TextInputEditText inputNote, TextInputEditText inputSensor, TextInputEditText inputStatus, TextInputEditText inputTag, TextView losseuro, TextView losseuroCalc, TextView lossm2, TextView lossm2Calc, NestedScrollView scrollView, TextInputLayout tilDistance, TextInputLayout tilFixed, TextInputLayout tilGazType, TextInputLayout tilLevel, TextInputLayout tilLocation, TextInputLayout tilNote, TextInputLayout tilSensor, TextInputLayout tilStatus, TextInputLayout tilTag, MaterialToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bigImageview = bigImageview;
        this.buttonHelp = buttonHelp;
        this.closeImageview = closeImageview;
        this.inputDistance = inputDistance;
        this.inputFixed = inputFixed;
        this.inputGazType = inputGazType;
        this.inputLevel = inputLevel;
        this.inputLocation = inputLocation;
        this.inputNote = inputNote;
        this.inputSensor = inputSensor;
        this.inputStatus = inputStatus;
        this.inputTag = inputTag;
        this.losseuro = losseuro;
        this.losseuroCalc = losseuroCalc;
        this.lossm2 = lossm2;
        this.lossm2Calc = lossm2Calc;
        this.scrollView = scrollView;
        this.tilDistance = tilDistance;
        this.tilFixed = tilFixed;
        this.tilGazType = tilGazType;
        this.tilLevel = tilLevel;
        this.tilLocation = tilLocation;
        this.tilNote = tilNote;
        this.tilSensor = tilSensor;
        this.tilStatus = tilStatus;
        this.tilTag = tilTag;
        this.toolbar = toolbar;
    }

    /**
     * The setter is abstract so that the subclass can record what changed and schedule a rebind,
     * rather than just storing the value.
     */
    public abstract void setViewModel(@Nullable AddLeakViewModel viewModel);

    @Nullable
    public AddLeakViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations store the Leak whose values fill the form and receive the user's edits.
     */
    public abstract void setLeak(@Nullable Leak leak);

    @Nullable
    public Leak getLeak() {
        return mLeak;
    }

    /**
     * Implementations store the campaign; the getter returns whatever was stored last.
     */
    public abstract void setCampaign(@Nullable Campaign campaign);

    @Nullable
    public Campaign getCampaign() {
        return mCampaign;
    }

    /**
     * The widget references are final and assigned once in the constructor, and they are public so
     * the hosting activity can reach views directly.
     */
    @NonNull
    public final CircleImageView bigImageview;

    @NonNull
    public final Button buttonHelp;

    @NonNull
    public final CircleImageView closeImageview;

    @NonNull
    public final TextInputEditText inputDistance;

    @NonNull
    public final TextInputEditText inputFixed;

    @NonNull
    public final TextInputEditText inputGazType;

    @NonNull
    public final TextInputEditText inputLevel;

    @NonNull
    public final TextInputEditText inputLocation;

    @NonNull
    public final TextInputEditText inputNote;

    @NonNull
    public final TextInputEditText inputSensor;

    @NonNull
    public final TextInputEditText inputStatus;

    @NonNull
    public final TextInputEditText inputTag;

    @NonNull
    public final TextView losseuro;

    @NonNull
    public final TextView losseuroCalc;

    @NonNull
    public final TextView lossm2;

    @NonNull
    public final TextView lossm2Calc;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextInputLayout tilDistance;

    @NonNull
    public final TextInputLayout tilFixed;

    @NonNull
    public final TextInputLayout tilGazType;

    @NonNull
    public final TextInputLayout tilLevel;

    @NonNull
    public final TextInputLayout tilLocation;

    @NonNull
    public final TextInputLayout tilNote;

    @NonNull
    public final TextInputLayout tilSensor;

    @NonNull
    public final TextInputLayout tilStatus;

    @NonNull
    public final TextInputLayout tilTag;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public static ActivityAddLeakBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. The root and attachToRoot arguments have the
        // same meaning as in LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddLeakBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated, so the result can always be cast to this
        // binding type.
        return ViewDataBinding.<ActivityAddLeakBinding>inflateInternal(inflater, R.layout.activity_add_leak, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAddLeakBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload has no parent, so the inflated view is not attached anywhere until the
        // caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddLeakBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false for attachToRoot, so the view comes back detached.
        return ViewDataBinding.<ActivityAddLeakBinding>inflateInternal(inflater, R.layout.activity_add_leak, null, false, component);
    }

    @NonNull
    public static ActivityAddLeakBinding bind(@NonNull View view) {
        // Wraps a view that already exists, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddLeakBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id on the given view and casts the result to this
        // type.
        return (ActivityAddLeakBinding)bind(component, view, R.layout.activity_add_leak);
    }
}
