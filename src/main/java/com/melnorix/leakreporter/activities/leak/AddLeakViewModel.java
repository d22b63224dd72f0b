/*
 * Drives the choice fields of the add-leak form. Each handler opens a single-choice dialog through
 * createDialogChoice, pre-selecting the entry equal to the field's current text. On a pick, the
 * handler writes the label into the input and a derived value into the Leak held by the binding.
 * The gas, sensor and distance choices also ask AddLeakActivity to recompute its calculated value.
 * campaign supplies the gas list and the unit system, so it must be set before those dialogs open.
 */
package com.melnorix.leakreporter.activities.leak;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.databinding.ActivityAddLeakBinding;
import com.melnorix.leakreporter.models.Campaign;
import com.melnorix.leakreporter.models.Gas;
import com.melnorix.leakreporter.models.Image;
import com.melnorix.leakreporter.models.Leak;
import com.melnorix.leakreporter.utils.AppUtils;

import cz.garberix.jakub.viewmodelbinding.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class AddLeakViewModel extends ViewModel<ActivityAddLeakBinding> {
    public Leak leak;
    /**
     * Supplies gas prices and the metric or imperial setting; it must be assigned before the
     * dialogs that read it.
     */
    public Campaign campaign;

    public void onClickHelp(View view) {
        getActivity().startActivity(AddLeakHelpActivity.newIntent(getContext()));
    }

    public void onClickBigPicture(View view) {
        ((AddLeakActivity)getActivity()).takePictureForImageType(Image.LeakImage.distant);
    }

    public void onClickClosePicture(View view) {
        ((AddLeakActivity)getActivity()).takePictureForImageType(Image.LeakImage.close);
    }

    public void onGazClick(View view) {
        ArrayList<String> gazArray = new ArrayList<>();

        // Names are listed in getGasPrices order, so the dialog position indexes back into the
        // same list in didMakeChoice.
        for (Gas gas : campaign.getGasPrices()) {
            gazArray.add(gas.getName());
        }

        // Pre-selects the gas whose name equals the current input text; -1 when no name matches.
        createDialogChoice(
                R.string.leak_gas_type,
                gazArray,
                getIndexForText(getBinding().inputGazType.getText() == null ? "" : getBinding().inputGazType.getText().toString(), gazArray),
                new DialogChoiceListener() {
                    @Override
                    public void didMakeChoice(MaterialDialog dialog, int position, CharSequence item) {
                        dialog.dismiss();
                        getBinding().inputGazType.setText(item);

                        // The Gas object itself, not just its name, goes on the Leak, followed by
                        // a recalculation in AddLeakActivity.
                        getBinding().getLeak().setGas(campaign.getGasPrices().get(position));

                        ((AddLeakActivity)getActivity()).updateCalcultedValue();
                    }
                });
    }

    public void onFixedClicked(View view) {
        createDialogChoice(
                R.string.leak_fixed,
                R.array.leak_fixed,
                getIndexForText(getBinding().inputFixed.getText() == null ? "" : getBinding().inputFixed.getText().toString(), R.array.leak_fixed),
                new DialogChoiceListener() {
                    @Override
                    public void didMakeChoice(MaterialDialog dialog, int position, CharSequence item) {
                        dialog.dismiss();
                        getBinding().inputFixed.setText(item);
                        // Only index 1 of leak_fixed means fixed and every other index stores
                        // false, so the order of that array carries meaning.
                        getBinding().getLeak().setFixed(position == 1);
                    }
                });
    }

    public void onStatusClicked(View view) {
        createDialogChoice(
                R.string.leak_title_status,
                R.array.leak_status,
                getIndexForText(getBinding().inputStatus.getText() == null ? "" : getBinding().inputStatus.getText().toString(), R.array.leak_status),
                new DialogChoiceListener() {
                            @Override
                            public void didMakeChoice(MaterialDialog dialog, int position, CharSequence item) {
                                dialog.dismiss();
                                getBinding().inputStatus.setText(item);

                                // The status is stored as the index itself, so reordering
                                // leak_status changes the stored values.
                                getBinding().getLeak().setStatus(position);
                            }
                        });
    }

    public void onCaptorClicked(View view) {
        createDialogChoice(
                R.string.leak_captor,
                R.array.leak_sensor,
                getIndexForText(getBinding().inputSensor.getText() == null ? "" : getBinding().inputSensor.getText().toString(), R.array.leak_sensor),
                new DialogChoiceListener() {
            @Override
            public void didMakeChoice(MaterialDialog dialog, int position, CharSequence item) {
                dialog.dismiss();
                getBinding().inputSensor.setText(item);

                // The Leak keeps the key that Leak.getSensorKey returns for the label, not the
                // label itself.
                String sensorKey = Leak.getSensorKey(getContext(), item.toString());
                getBinding().getLeak().setSensor(sensorKey);

                // Sensor positions 0 to 2 use the rod distance list and the others the parable
                // list, in the campaign's unit; the input shows that list's first entry.
                int distanceArrayRes =
                        position == 0 ||
                                position == 1 ||
                                position == 2 ?
                                campaign.isMetric() ? R.array.leak_rod_distance_metric : R.array.leak_rod_distance_imperial :
                                campaign.isMetric() ? R.array.leak_parable_distance_metric : R.array.leak_parable_distance_imperial;

                String[] distanceArray = getResources().getStringArray(distanceArrayRes);
                getBinding().inputDistance.setText(distanceArray[0]);

                String leak_parable = getResources().getStringArray(R.array.leak_sensor)[3];
                String parabole = Leak.getSensorKey(getContext(), leak_parable);
                String leak_3D = getResources().getStringArray(R.array.leak_sensor)[4];
                String _3d = Leak.getSensorKey(getContext(), leak_3D);
                // The stored default is chosen separately: the first metric parable entry when the
                // sensor key equals the key of item 3 or 4 of leak_sensor, otherwise the first
                // metric rod entry. So an imperial campaign shows an inch value while the Leak
                // gets a metric string.
                int metricDistanceArrayRes = getBinding().getLeak().getSensor().equals(parabole) ||
                        getBinding().getLeak().getSensor().equals(_3d) ? R.array.leak_parable_distance_metric : R.array.leak_rod_distance_metric;

                String defaultDistance = getResources().getStringArray(metricDistanceArrayRes)[0];
                getBinding().getLeak().setDistance(defaultDistance);
                ((AddLeakActivity)getActivity()).updateCalcultedValue();
            }
        });
    }

    public void onDistanceClicked(View view) {
        // The list to offer depends on the sensor, so no dialog opens until a sensor is chosen.
        if (getBinding().getLeak().getSensor() == null) {
            return;
        }

        int arrayRes;

        String text = getBinding().inputDistance.getText() == null ? "" : getBinding().inputDistance.getText().toString();
        // The text is made to look like an array entry before matching: in a metric campaign "10"
        // becomes "10 cm", and a double space left by the append is collapsed.
        if (campaign.isMetric()) {
            arrayRes = R.array.leak_rod_distance_metric;
            if (!text.contains("cm")) {
                text += " cm";
            }
        }
        else {
            arrayRes = R.array.leak_rod_distance_imperial;
            if (!text.contains("in")) {
                text += " in";
            }
        }

        if (text.contains("  ")) {
            text = text.replace("  ", " ");
        }

        String leak_parable = getResources().getStringArray(R.array.leak_sensor)[3];
        String parabole = Leak.getSensorKey(getContext(), leak_parable);
        String leak_3D = getResources().getStringArray(R.array.leak_sensor)[4];
        String _3d = Leak.getSensorKey(getContext(), leak_3D);
        // Sensors whose key matches item 3 or 4 of leak_sensor switch to the parable list in the
        // same unit.
        if (getBinding().getLeak().getSensor().equals(parabole) ||
                getBinding().getLeak().getSensor().equals(_3d)) {
            if (campaign.isMetric()) {
                arrayRes = R.array.leak_parable_distance_metric;
            }
            else {
                arrayRes = R.array.leak_parable_distance_imperial;
            }
        }

        createDialogChoice(
                R.string.leak_distance,
                arrayRes,
                getIndexForText(text, arrayRes),
                new DialogChoiceListener() {
                    @Override
                    public void didMakeChoice(MaterialDialog dialog, int position, CharSequence item) {
                        dialog.dismiss();
                        getBinding().inputDistance.setText(item);
                        if (campaign.isImperial()) {
                            // Characters other than digits and dots are stripped first, so "12 in"
                            // passes "12" to AppUtils.imperialToMetric, and the Leak keeps the
                            // converted value.
                            String metric = AppUtils.imperialToMetric(item.toString().replaceAll("[^\\d.]", ""));
                            getBinding().getLeak().setDistance(metric);
                        }
                        else {
                            // Otherwise the label is stored exactly as shown.
                            getBinding().getLeak().setDistance(item.toString());
                        }
                        ((AddLeakActivity)getActivity()).updateCalcultedValue();
                    }
                });
    }

    public void createDialogChoice(int title, int array, int selectedIndex, DialogChoiceListener listener) {
        // Copies the string-array resource into a list and reuses the list variant.
        String[] arrays = getResources().getStringArray(array);
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < arrays.length; i++) {
            items.add(arrays[i]);
        }

        createDialogChoice(title, items, selectedIndex, listener);
    }

    public void createDialogChoice(int title, List<String> items, int selectedIndex, DialogChoiceListener listener) {
        new MaterialDialog.Builder(getContext())
                .title(title)
                .items(items)
                .itemsCallbackSingleChoice(selectedIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        listener.didMakeChoice(dialog, which, text);
                        return true;
                    }
                })
                .show();
    }

    /**
     * Exact, case-sensitive comparison against the resource array; the first equal entry wins, and
     * -1 means nothing is pre-selected.
     */
    private int getIndexForText(String text, int arrayRes) {
        String[] items = getResources().getStringArray(arrayRes);
        for (int i = 0; i < items.length; i++) {
            if (text.equals(items[i])) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Same matching as the resource variant, over an already built list such as the gas names.
     */
    private int getIndexForText(String text, List<String> items) {
        for (int i = 0; i < items.size(); i++) {
            if (text.equals(items.get(i))) {
                return i;
            }
        }

        return -1;
    }

    /**
     * position is the index in the list shown and item is its label; implementations dismiss the
     * dialog themselves.
     */
    public interface DialogChoiceListener {
        void didMakeChoice(MaterialDialog dialog, int position, CharSequence item);
    }
}
