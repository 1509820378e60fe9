/*
 * Shows running fuel, service and other costs and their sum, each kept as a float in the app's
 * shared preferences. onCreate prepares a two-decimal number format. onCreateView binds the rows,
 * wires the row and reset clicks, and draws the current values once. After that, the
 * preference-change callback redraws everything while the fragment is between onStart and onStop.
 * Tapping a cost row hands that row's key to a PutevUtils dialog, and the reset button writes
 * zeros that arrive through the same callback.
 */
package app.maintenance;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talteria.srbije.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import app.ui.AppPreferences;
import app.ui.PutevUtils;

public class MaintenanceCostsFragment extends Fragment implements View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener {
    Context context;
    LinearLayout fuelRow;
    LinearLayout serviceRow;
    LinearLayout otherRow;
    LinearLayout totalRow;
    TextView fuelCost;
    TextView serviceCost;
    TextView otherCost;
    LinearLayout resetButton;
    TextView totalCost;

    SharedPreferences preferences;
    private DecimalFormat costFormat;

    /**
     * True only between onStart and onStop, and changes arriving outside that window are not
     * drawn.
     */
    boolean visible;

    /**
     * Each amount uses the label colour while it is zero and the value colour otherwise, and the
     * total switches to the total colour once it is non-zero. Example with the US format: fuel
     * 1200.5, service 0 and other 300 give a total of 1500.5, drawn as 1,500.50. Service shows
     * 0.00 in the label colour. The German format draws the total as 1.500,50.
     */
    private void updateCosts(SharedPreferences sharedPreferences) {
        float fuel = sharedPreferences.getFloat("maintenance_cost_fuel", 0.0F);
        int fuelColor = R.color.maintenance_label;
        if (fuel != 0.0F) {
            fuelColor = R.color.maintenance_value;
        }
        this.fuelCost.setTextColor(getResources().getColor(fuelColor));
        this.fuelCost.setText(getString(R.string.cost_format, this.costFormat.format(fuel)));
        float service = sharedPreferences.getFloat("maintenance_cost_service", 0.0F);
        int serviceColor = R.color.maintenance_label;
        if (service != 0.0F) {
            serviceColor = R.color.maintenance_value;
        }
        this.serviceCost.setTextColor(getResources().getColor(serviceColor));
        this.serviceCost.setText(getString(R.string.cost_format, this.costFormat.format(service)));
        float other = sharedPreferences.getFloat("maintenance_cost_other", 0.0F);
        int otherColor = R.color.maintenance_label;
        if (other != 0.0F) {
            otherColor = R.color.maintenance_value;
        }
        this.otherCost.setTextColor(getResources().getColor(otherColor));
        this.otherCost.setText(getString(R.string.cost_format, this.costFormat.format(other)));
        // The total is not stored; it is summed afresh from the three stored amounts on every
        // call.
        float total = fuel + service + other;
        int totalColor;
        if (total == 0.0F) {
            totalColor = R.color.maintenance_label;
        } else {
            totalColor = R.color.maintenance_total;
        }
        this.totalCost.setTextColor(getResources().getColor(totalColor));
        this.totalCost.setText(getString(R.string.cost_format, this.costFormat.format(total)));
    }

    @Override
    public void onClick(View view) {
        String key;
        // Any id other than the three cost rows returns without opening a dialog, and the total
        // row has no listener at all.
        switch (view.getId()) {
            case R.id.fuel_row:
                key = "maintenance_cost_fuel";
                break;
            case R.id.other_row:
                key = "maintenance_cost_other";
                break;
            case R.id.service_row:
                key = "maintenance_cost_service";
                break;
            default:
                return;
        }
        PutevUtils.showAddValueDialog(this.context, key, this.preferences);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.context = getContext();
        // The German format uses dot grouping and a decimal comma for the Serbian locale, and the
        // US format uses comma grouping and a decimal point. Setting both fraction limits to 2
        // always prints two decimals, so 5 becomes 5.00.
        this.costFormat = (DecimalFormat) NumberFormat.getNumberInstance(PutevUtils.isSerbianLocale(getContext()) ? Locale.GERMAN : Locale.US);
        this.costFormat.setMaximumFractionDigits(2);
        this.costFormat.setMinimumFractionDigits(2);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.fragment_maintenance_costs, viewGroup, false);
        this.fuelRow = root.findViewById(R.id.fuel_row);
        this.serviceRow = root.findViewById(R.id.service_row);
        this.otherRow = root.findViewById(R.id.other_row);
        this.totalRow = root.findViewById(R.id.total_row);
        this.fuelRow.setOnClickListener(this);
        this.serviceRow.setOnClickListener(this);
        this.otherRow.setOnClickListener(this);
        this.fuelCost = root.findViewById(R.id.fuel_cost);
        this.serviceCost = root.findViewById(R.id.service_cost);
        this.otherCost = root.findViewById(R.id.other_cost);
        this.totalCost = root.findViewById(R.id.total_cost);
        this.resetButton = root.findViewById(R.id.reset_costs);
        this.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three zeros go through one editor and one apply. This changes the in-memory
                // values at once and notifies listeners, so the rows repaint through
                // onSharedPreferenceChanged while visible.
                SharedPreferences.Editor edit = AppPreferences.getPreferences(MaintenanceCostsFragment.this.context).edit();
                edit.putFloat("maintenance_cost_fuel", 0.0F);
                edit.putFloat("maintenance_cost_service", 0.0F);
                edit.putFloat("maintenance_cost_other", 0.0F);
                edit.apply();
            }
        });
        // The preferences are kept in a field for the row dialogs. The first draw happens here
        // because the change callback only redraws after a value changes.
        this.preferences = AppPreferences.getPreferences(this.context);
        this.preferences.registerOnSharedPreferenceChangeListener(this);
        updateCosts(this.preferences);
        return root;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The changed key is ignored, and every change redraws all four figures.
        if (this.visible) {
            updateCosts(sharedPreferences);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so no redraw callbacks arrive while the fragment
        // is stopped.
        AppPreferences.getPreferences(getContext()).registerOnSharedPreferenceChangeListener(this);
        this.visible = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        AppPreferences.getPreferences(getContext()).unregisterOnSharedPreferenceChangeListener(this);
        this.visible = false;
    }
}
