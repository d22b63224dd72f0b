// Stand-in for material-dialogs 0.9.x MaterialDialog, only the members the app calls: the real
// library is built on the pre-AndroidX support library, which is not served and cannot share the
// app with AndroidX. AppCompat's AlertDialog draws the frame, title, content and buttons.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;

/**
 * Unlike the library's MaterialDialog, which extends Dialog through its own base class and draws
 * its own frame, this stub is an AppCompat AlertDialog, so AlertDialog's members such as
 * setMessage, getButton and getListView also act on it, and the title, message and buttons take
 * AppCompat's look rather than the library's.
 */
public class MaterialDialog extends AlertDialog {

    private final Builder builder;
    private View customView;
    private EditText input;
    private ListView list;
    private int selectedIndex;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        Context context = getContext();
        if (builder.title != null) {
            setTitle(builder.title);
        }
        if (builder.content != null) {
            setMessage(builder.content);
        }

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        body.setPadding(padding, 0, padding, 0);
        if (builder.progress) {
            ProgressBar bar = builder.indeterminate ? new ProgressBar(context)
                    : new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            bar.setIndeterminate(builder.indeterminate);
            bar.setMax(builder.progressMax);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            body.addView(bar, params);
        }
        if (builder.inputCallback != null) {
            input = new AppCompatEditText(context);
            input.setHint(builder.inputHint);
            input.setText(builder.inputPrefill);
            if (builder.inputType != 0) {
                // A bare variation such as TYPE_TEXT_VARIATION_EMAIL_ADDRESS is a text variation.
                boolean noClass = (builder.inputType & InputType.TYPE_MASK_CLASS) == 0;
                input.setInputType(builder.inputType | (noClass ? InputType.TYPE_CLASS_TEXT : 0));
            }
            body.addView(input);
        }
        if (builder.items != null) {
            list = new ListView(context);
            // The rows use the platform's single-choice item layout rather than the library's own
            // radio-button row layout, so they follow the platform theme and ignore any item
            // styling the library would apply.
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, builder.items));
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            selectedIndex = builder.selectedIndex;
            if (selectedIndex >= 0) {
                list.setItemChecked(selectedIndex, true);
            }
            // A tap both calls the callback and moves the check mark right away, even without
            // alwaysCallSingleChoiceCallback; in the library, without that call, the callback
            // waits for the positive button.
            list.setOnItemClickListener((parent, view, which, id) -> onItemTap(view, which));
            body.addView(list);
        }
        if (builder.customViewRes != 0) {
            ViewGroup parent = body;
            if (builder.wrapInScrollView) {
                parent = new ScrollView(context);
                body.addView(parent);
            }
            customView = LayoutInflater.from(context).inflate(builder.customViewRes, parent, false);
            parent.addView(customView);
        }
        if (body.getChildCount() > 0) {
            setView(body);
        }

        setButton(BUTTON_POSITIVE, builder.texts.get(DialogAction.POSITIVE), (DialogInterface.OnClickListener) null);
        setButton(BUTTON_NEGATIVE, builder.texts.get(DialogAction.NEGATIVE), (DialogInterface.OnClickListener) null);
        setButton(BUTTON_NEUTRAL, builder.texts.get(DialogAction.NEUTRAL), (DialogInterface.OnClickListener) null);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable && builder.canceledOnTouchOutside);

        // Creating now lays out the views, so the buttons and the custom view exist before show().
        create();
        for (DialogAction action : DialogAction.values()) {
            Button button = getActionButton(action);
            // Replaces AlertDialog's handler, which would always dismiss.
            button.setOnClickListener(v -> onAction(action));
            Integer color = builder.colors.get(action);
            if (color != null) {
                button.setTextColor(color);
            }
            if (builder.btnSelector != 0) {
                button.setBackgroundResource(builder.btnSelector);
            }
        }
    }

    private void onAction(DialogAction which) {
        if (which == DialogAction.POSITIVE && builder.inputCallback != null) {
            builder.inputCallback.onInput(this, input.getText());
        }
        SingleButtonCallback callback = builder.callbacks.get(which);
        if (callback != null) {
            callback.onClick(this, which);
        }
        if (builder.autoDismiss) {
            dismiss();
        }
    }

    /**
     * Every tap calls the callback (no caller puts a positive button next to a list, so the tap is
     * the choice). The callback's true keeps the tapped item as the selection.
     */
    private void onItemTap(View view, int which) {
        if (builder.autoDismiss) {
            dismiss();
        }
        if (builder.listCallback.onSelection(this, view, which, builder.items[which])) {
            selectedIndex = which;
        }
        if (selectedIndex >= 0) {
            list.setItemChecked(selectedIndex, true);
        } else {
            list.clearChoices();
        }
    }

    /** The inflated custom layout (not its scroll wrapper), or null. */
    public final View getCustomView() {
        return customView;
    }

    public final EditText getInputEditText() {
        return input;
    }

    /** The single-choice list, or null. */
    @Override
    public ListView getListView() {
        return list;
    }

    public final Button getActionButton(DialogAction which) {
        switch (which) {
            case POSITIVE:
                return getButton(BUTTON_POSITIVE);
            case NEGATIVE:
                return getButton(BUTTON_NEGATIVE);
            default:
                return getButton(BUTTON_NEUTRAL);
        }
    }

    public final void setContent(CharSequence content) {
        setMessage(content);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    public static class Builder {
        protected final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence[] items;
        private int selectedIndex = -1;
        private ListCallbackSingleChoice listCallback;
        private boolean autoDismiss = true;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean progress;
        private boolean indeterminate;
        private int progressMax;
        private int customViewRes;
        private boolean wrapInScrollView;
        private int inputType;
        private CharSequence inputHint;
        private CharSequence inputPrefill;
        private InputCallback inputCallback;
        private int btnSelector;
        private final EnumMap<DialogAction, CharSequence> texts = new EnumMap<>(DialogAction.class);
        private final EnumMap<DialogAction, Integer> colors = new EnumMap<>(DialogAction.class);
        private final EnumMap<DialogAction, SingleButtonCallback> callbacks = new EnumMap<>(DialogAction.class);

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(@StringRes int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(@StringRes int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder items(@ArrayRes int itemsRes) {
            return items(context.getResources().getTextArray(itemsRes));
        }

        public Builder items(Collection<?> collection) {
            List<CharSequence> texts = new ArrayList<>();
            for (Object item : collection) {
                texts.add(item.toString());
            }
            return items(texts.toArray(new CharSequence[0]));
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        /** selectedIndex -1 checks no item. */
        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.listCallback = callback;
            return this;
        }

        /** Every tap already calls the single-choice callback here (see onItemTap). */
        public Builder alwaysCallSingleChoiceCallback() {
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            this.progress = true;
            this.indeterminate = indeterminate;
            this.progressMax = max;
            return this;
        }

        public Builder customView(@LayoutRes int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder positiveText(@StringRes int textRes) {
            return positiveText(context.getText(textRes));
        }

        public Builder positiveText(CharSequence text) {
            texts.put(DialogAction.POSITIVE, text);
            return this;
        }

        public Builder negativeText(@StringRes int textRes) {
            return negativeText(context.getText(textRes));
        }

        public Builder negativeText(CharSequence text) {
            texts.put(DialogAction.NEGATIVE, text);
            return this;
        }

        public Builder neutralText(@StringRes int textRes) {
            return neutralText(context.getText(textRes));
        }

        public Builder neutralText(CharSequence text) {
            texts.put(DialogAction.NEUTRAL, text);
            return this;
        }

        public Builder positiveColor(@ColorInt int color) {
            colors.put(DialogAction.POSITIVE, color);
            return this;
        }

        public Builder negativeColor(@ColorInt int color) {
            colors.put(DialogAction.NEGATIVE, color);
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            callbacks.put(DialogAction.POSITIVE, callback);
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            callbacks.put(DialogAction.NEGATIVE, callback);
            return this;
        }

        public Builder onNeutral(SingleButtonCallback callback) {
            callbacks.put(DialogAction.NEUTRAL, callback);
            return this;
        }

        public Builder inputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        /** An EditText under the content; the positive button hands its text to the callback. */
        public Builder input(CharSequence hint, CharSequence prefill, InputCallback callback) {
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.inputCallback = callback;
            return this;
        }

        /** A drawable for the buttons' background; 0 keeps the theme's. */
        public Builder btnSelector(@DrawableRes int selectorRes) {
            this.btnSelector = selectorRes;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
