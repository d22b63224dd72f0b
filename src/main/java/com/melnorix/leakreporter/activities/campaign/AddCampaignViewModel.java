/*
 * Drives the add-campaign form behind AddCampaignActivity. On attach it wires pickers for the unit
 * system, formula and currency, a dialog that appends gases to a list shown in a RecyclerView,
 * input filters, and two switches kept opposite to each other. The unit picker changes shared
 * state read elsewhere: the unit string used in hints and, through the bound Campaign, its metric
 * and unity fields. postCampaign parses the power, hours and compressed-air fields into that
 * Campaign, adds compressed air as one more gas in a copy of the list, and either posts the result
 * or, offline, stores it in Realm under negative ids.
 */
package com.melnorix.leakreporter.activities.campaign;

import android.text.InputFilter;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.adapters.lists.GasRecyckerAdapter;
import com.melnorix.leakreporter.databinding.ActivityAddCampaignBinding;
import com.melnorix.leakreporter.filter.DecimalDigitsInputFilter;
import com.melnorix.leakreporter.filter.DigitsInputFilter;
import com.melnorix.leakreporter.models.Campaign;
import com.melnorix.leakreporter.models.Gas;
import com.melnorix.leakreporter.models.SDTError;
import com.melnorix.leakreporter.network.ApiRetriever;
import com.melnorix.leakreporter.network.JsonParser;
import com.melnorix.leakreporter.network.ResponseCallback;
import com.melnorix.leakreporter.utils.AppUtils;
import com.melnorix.leakreporter.utils.DialogUtils;
import com.melnorix.leakreporter.utils.RealmHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import cz.garberix.jakub.viewmodelbinding.ViewModel;

import io.realm.RealmList;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

public class AddCampaignViewModel extends ViewModel<ActivityAddCampaignBinding> implements GasRecyckerAdapter.GasRecyclerDeleteListener {

    /**
     * Created on attach and handed the gases list, so every change to that list here is followed
     * by a notify call.
     */
    private GasRecyckerAdapter recyclerAdapter;
    /**
     * Rows are added by the add-gas dialog and removed by position through the adapter's delete
     * callback.
     */
    public ArrayList<Gas> gases = new   ArrayList<Gas>();
    /**
     * Short unit string from the units array, used in the power hint and the gas price hint; it
     * starts at index 0 and follows the unit picker.
     */
    private String unit;
    /**
     * Display text of the last formula picked in the imperial dialog; null until then, and read
     * only as a fallback when the field text is null.
     */
    private String formula;

    @Override
    public void onViewAttached(boolean firstTime) {
        super.onViewAttached(firstTime);

        // Assigned before any listener is set, so hints built later never see null.
        unit = getResources().getStringArray(R.array.units)[0];

        getBinding().scrollView.setVerticalScrollBarEnabled(false);
        getBinding().inputUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current field text is matched against the titles so the dialog opens on the
                // present choice.
                String text = getBinding().inputUnit.getText() == null ? "" : getBinding().inputUnit.getText().toString();
                new MaterialDialog.Builder(getContext())
                        .title(R.string.campaign_unit)
                        .items(R.array.units_title)
                        .itemsCallbackSingleChoice(getIndexForText(text, R.array.units_title), new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                getBinding().inputUnit.setText(text);
                                // units_title and units are read as parallel arrays: the position
                                // of the chosen title picks the unit string.
                                int unitIndex = getIndexForText(text.toString(), R.array.units_title);
                                unit = getResources().getStringArray(R.array.units)[unitIndex];
                                String power = String.format(getString(R.string.campaign_power),unit);
                                getBinding().tilPower.setHint(power);

                                // Index 0 is treated as metric: the power field gets the (2,1)
                                // filter and the metric default, and the formula field is locked
                                // to the first metric formula. Any other index loads the (5,1)
                                // filter, the imperial defaults and unlocks the formula field.
                                if(unitIndex == 0){
                                    getBinding().inputPower.setFilters(new InputFilter[]{ new DecimalDigitsInputFilter(2,1) });
                                    getBinding().inputPower.setText(getString(R.string.campaign_default_power));
                                    getBinding().getCampaign().setUnity(getResources().getStringArray(R.array.formulas_metric_value)[0]);
                                    getBinding().inputUnit2.setText(getResources().getStringArray(R.array.formulas_metric_display)[0]);
                                    getBinding().tilUnit2.setEnabled(false);
                                }else {
                                    getBinding().inputPower.setFilters(new InputFilter[]{ new DecimalDigitsInputFilter(5,1) });
                                    getBinding().inputPower.setText(getString(R.string.campaign_imperial_power));
                                    getBinding().getCampaign().setUnity(getResources().getStringArray(R.array.formulas_imperial_value)[0]);
                                    getBinding().inputUnit2.setText(getResources().getStringArray(R.array.formulas_imperial_display)[0]);
                                    getBinding().tilUnit2.setEnabled(true);
                                }
                                // The campaign's metric field stores the short entry from units at
                                // the chosen position, not the title shown in the field.
                                getBinding().getCampaign().setMetric(getResources().getStringArray(R.array.units)[which]);
                                return true;
                            }
                        }).show();
            }
        });

        // Same metric starting state the activity gives the campaign: the first metric formula is
        // shown and the field is locked.
        getBinding().inputUnit2.setText(getResources().getStringArray(R.array.formulas_metric_display)[0]);
        getBinding().tilUnit2.setEnabled(false);
        getBinding().inputUnit2.setOnClickListener((v) -> {
            // In metric mode there is only one formula, so taps are ignored.
            if (getBinding().getCampaign().isMetric()) return;
            String text = getBinding().inputUnit2.getText() == null ? formula : getBinding().inputUnit2.getText().toString();
            // displays and values are read as parallel arrays: the chosen position selects the
            // text shown and the value stored as the campaign's unity.
            String[] displays = getResources().getStringArray(getBinding().getCampaign().isMetric() ? R.array.formulas_metric_display : R.array.formulas_imperial_display);
            String[] values = getResources().getStringArray(getBinding().getCampaign().isMetric() ? R.array.formulas_metric_value : R.array.formulas_imperial_value);
            new MaterialDialog.Builder(getContext())
                    .items(displays)
                    .itemsCallbackSingleChoice(getIndexForText(text,displays), (dialog, itemView, which, selectedText) -> {
                        getBinding().inputUnit2.setText(selectedText);
                        // Remembers the picked display text so a later tap can preselect it even
                        // if the field text is null.
                        formula = displays[getIndexForText(selectedText.toString(), displays)];
                        getBinding().getCampaign().setUnity(values[which]);
                        return true;
                    })
                    .show();
        });


        getBinding().inputDevise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the field text is set in this listener; no Campaign setter is called here.
                String text = getBinding().inputDevise.getText() == null ? "" : getBinding().inputDevise.getText().toString();
                new MaterialDialog.Builder(getContext())
                        .title(R.string.campaign_devise)
                        .items(R.array.devises)
                        .itemsCallbackSingleChoice(getIndexForText(text, R.array.devises), new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                getBinding().inputDevise.setText(text);
                                return true;
                            }
                        }).show();
            }
        });

        // These starting filters match metric mode; only the power filter is swapped later, by the
        // unit picker.
        getBinding().inputPower.setFilters(new InputFilter[]{ new DecimalDigitsInputFilter(2,1) });
        getBinding().inputHour.setFilters(new InputFilter[]{ new DigitsInputFilter(4) });

        getBinding().inputCompressedAir.setFilters(new InputFilter[]{ new DecimalDigitsInputFilter(3,1) });

        getBinding().buttonAddgas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                // autoDismiss is off so the OK button can reject an empty price and keep the
                // dialog open; both buttons dismiss it explicitly.
                MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                        .title(R.string.campaign_add_gas_title)
                        .autoDismiss(false)
                        .customView(R.layout.addgas_layout, true)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                View customView = dialog.getCustomView();
                                TextInputEditText name = customView.findViewById(R.id.input_name);
                                TextInputEditText price = customView.findViewById(R.id.input_price);

                                // An empty price or a lone separator is refused, since it would
                                // not parse; a comma becomes a dot, so 3,5 is stored as 3.5. The
                                // name is not checked and may be empty.
                                if (!price.getText().toString().isEmpty() && !price.getText().toString().equals(".") && !price.getText().toString().equals(",")) {
                                    Gas gas = new Gas(
                                            name.getText().toString(),
                                            Double.parseDouble(price.getText().toString().replace(",", ".")));
                                    gases.add(gas);
                                    recyclerAdapter.notifyDataSetChanged();
                                    dialog.dismiss();
                                }else{
                                    price.setError(getString(R.string.error_empty_field));
                                }
                            }
                        })
                        .positiveText(R.string.general_ok)
                        .neutralText(R.string.cancel)
                        .onNeutral(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                // Looked up after show() so the custom view exists; the hint names the unit picked
                // at that moment.
                TextView input = dialog.getCustomView().findViewById(R.id.input_price);
                input.setHint(String.format(getString(R.string.campaign_gas_price),unit));
            }
        });

        // Set up after the listeners but before any tap can add a gas.
        recyclerAdapter = new GasRecyckerAdapter(getContext(), gases, this);
        RecyclerView recyclerView = getBinding().recyclerview;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).color(getColor(R.color.gray)).build());


        // Each switch sets the other to its opposite. Checking auto unchecks manual, whose
        // listener then sets auto to true again; since auto is already true, no further change
        // event fires and the loop ends.
        getBinding().switchAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                getBinding().switchManu.setChecked(!isChecked);
            }
        });

        getBinding().switchManu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                 getBinding().switchAuto.setChecked(!isChecked);
            }
        });
    }

    @Override
    public void onGasItemDeletePressed(Gas gas, int position){
        // Removes by position; the gas argument is not used.
        gases.remove(position);
        recyclerAdapter.notifyDataSetChanged();
    }

    public void postCampaign() {
        // Built up front but shown only on the online path; the offline path dismisses it without
        // it having been shown.
        final MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .progress(true, 0)
                .content(R.string.general_sync)
                .build();
        Campaign campaign = getBinding().getCampaign();
        Double compressedAir;
        // All three numbers must parse before any is written to the campaign. An empty field
        // throws NumberFormatException and a null text NullPointerException; both show a format
        // error and post nothing. Commas become dots, so 12,5 is read as 12.5.
        try {
            Double kwh = Double.parseDouble(getBinding().inputPower.getText().toString().replace(",","."));
            Double hour = Double.parseDouble(getBinding().inputHour.getText().toString().replace(",","."));
            //send in panel price of the compressor air.
            compressedAir = Double.parseDouble(getBinding().inputCompressedAir.getText().toString().replace(",", "."));
            campaign.setKWh(kwh);
            campaign.setHourPerYear(hour);
            // Only the auto switch is stored; the listeners keep the manual one its opposite.
            campaign.setAutoIncrement(getBinding().switchAuto.isChecked());

        }catch (NumberFormatException e){
            DialogUtils.showErrorDialog(getContext(), getString(R.string.error_value_format));
            return;
        }catch (NullPointerException e){
            DialogUtils.showErrorDialog(getContext(), getString(R.string.error_value_format));
            return;
        }

        // add campaign gas
        if(campaign.getName() != null && !campaign.getName().isEmpty()){
            if(campaign.getKWh() != null && campaign.getHourPerYear() != null) {

                 Gas compressedAirGas = new Gas(getString(R.string.gas_air_compressed), compressedAir);
                 // Compressed air is sent as an ordinary gas, appended after the gases the user
                 // entered in a copy: the form's list keeps only theirs for another try.
                 final ArrayList<Gas> campaignGases = new ArrayList<Gas>(gases);
                 campaignGases.add(compressedAirGas);

                // With a connection the campaign and the gas copy are posted; otherwise both are
                // stored locally as unsent records.
                if (AppUtils.hasInternetConnection(getContext())) {

                    dialog.show();
                    ApiRetriever.getInstance().postCampaign(campaign, campaignGases, new ResponseCallback() {
                        @Override
                        public void onSuccess(String response, int code) {
                            super.onSuccess(response, code);

                            // The server's reply is parsed as a Campaign and saved to Realm; a
                            // reply that does not parse is skipped.
                            Campaign campaign = JsonParser.objectFromJson(response, Campaign.class);
                            if (campaign != null) {
                                RealmHelper.getInstance().saveObject(campaign);
                            }
                            // Dismiss and finish run only while the screen is attached, and each
                            // is wrapped on its own so a failure in one does not stop the other.
                            if (AddCampaignViewModel.this.hasViewAttached()) {
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {

                                }
                                try {
                                    AddCampaignViewModel.this.getActivity().finish();
                                } catch (Exception e) {

                                }
                            }
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            super.onFailure(call, e);
                            try {
                                dialog.dismiss();
                                DialogUtils.showErrorDialog(getContext(), AddCampaignViewModel.this.getString(R.string.error_unknown));
                            } catch (Exception ex) {
                                FirebaseCrashlytics.getInstance().recordException(ex);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull String message, int code) {
                            super.onFailure(message, code);

                            // The failure message is wrapped in SDTError; when its code is -1 the
                            // generic message is shown, otherwise its parsed message.
                            SDTError error = new SDTError(message);
                            dialog.dismiss();

                            if (error.code != -1) {
                                DialogUtils.showErrorDialog(getContext(), error.message);
                            } else {
                                DialogUtils.showErrorDialog(getContext(), getString(R.string.error_unknown));
                            }
                        }
                    });
                } else {
                    // save campaign gas
                    for (Gas gas : campaignGases) {
                        // Unsent records get negative ids from the count already stored: with two
                        // unsent gases, the next gets (2 + 1) * -1 = -3.
                        gas.setId(((Gas.getUnsendGas().size() + 1) * -1L));
                        RealmHelper.getInstance().saveObject(gas);
                    }

                    campaign.setGasPrices(new RealmList<Gas>(campaignGases.toArray(new Gas[campaignGases.size()])));
                    // The campaign id follows the same rule from the count of unsent campaigns, so
                    // with none stored it gets -1.
                    campaign.setId((Campaign.getUnsendCampaign().size() + 1) * -1L);
                    campaign.setVisible(true);
                    RealmHelper.getInstance().saveObject(campaign);
                    dialog.dismiss();
                    // The offline path closes the screen without showing any message.
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Opens the tutorial on demand, unlike the one-time launch in the activity's onCreate.
     */
    public void onClickHelp(View view){
        getActivity().startActivity(AddCampaignHelpActivity.newIntent(getContext()));
    }

    @SuppressWarnings("SameParameterValue")
    private int getIndexForText(String text, int array){
        return getIndexForText(text, getResources().getStringArray(array));
    }

    /**
     * Linear search for an exact, case-sensitive match. It returns the first matching position, or
     * -1 when none matches, and the result is passed to the dialogs as the preselected index.
     */
    private int getIndexForText(String text, String[] array){
        for (int i = 0; i < array.length; i++){
            if(text.equals(array[i])){
                return i;
            }
        }
        return -1;
    }
}
