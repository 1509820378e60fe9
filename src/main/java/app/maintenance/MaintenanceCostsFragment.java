package app.maintenance;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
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

/**
 * Shows three running costs kept in shared preferences, plus their sum. Tapping a row opens the
 * add-value dialog for that row's key, and the reset row sets all three back to zero.
 */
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

    boolean visible;

    /**
     * A zero cost is drawn in one colour and a nonzero cost in another. The total uses a third
     * colour when it is nonzero.
     */
    private void updateCosts(SharedPreferences sharedPreferences) {
        float f = sharedPreferences.getFloat("maintenance_cost_fuel", 0.0F);
        TextView textView = this.fuelCost;
        Resources resources = getResources();
        int i = R.color.maintenance_label;
        if (f != 0.0F) {
            i = R.color.maintenance_value;
        }
        textView.setTextColor(resources.getColor(i));
        TextView textView2 = this.fuelCost;
        String string = getString(R.string.cost_format, new Object[]{this.costFormat.format((double) f)});
        textView2.setText(string);
        float f2 = sharedPreferences.getFloat("maintenance_cost_service", 0.0F);
        TextView textView3 = this.serviceCost;
        Resources resources2 = getResources();
        int i2 = R.color.maintenance_label;
        if (f2 != 0.0F) {
            i2 = R.color.maintenance_value;
        }
        textView3.setTextColor(resources2.getColor(i2));
        TextView textView4 = this.serviceCost;
        String string2 = getString(R.string.cost_format, new Object[]{this.costFormat.format((double) f2)});
        textView4.setText(string2);
        float f3 = sharedPreferences.getFloat("maintenance_cost_other", 0.0F);
        TextView textView5 = this.otherCost;
        Resources resources3 = getResources();
        int i3 = R.color.maintenance_label;
        if (f3 != 0.0F) {
            i3 = R.color.maintenance_value;
        }
        textView5.setTextColor(resources3.getColor(i3));
        TextView textView6 = this.otherCost;
        String string3 = getString(R.string.cost_format, new Object[]{this.costFormat.format((double) f3)});
        textView6.setText(string3);
        // The total is the float sum of the three stored values. For example, 1234.5 + 0.25 + 0
        // shows as 1,234.75 in US format or 1.234,75 in German format.
        float f4 = sharedPreferences.getFloat("maintenance_cost_fuel", 0.0F) + sharedPreferences.getFloat("maintenance_cost_service", 0.0F) + sharedPreferences.getFloat("maintenance_cost_other", 0.0F);
        TextView textView7 = this.totalCost;
        Resources resources4 = getResources();
        // The variable i is reused here, so the fuel colour chosen above has no effect on the
        // total.
        if (f4 == 0.0F) {
            i = R.color.maintenance_label;
        } else {
            i = R.color.maintenance_total;
        }
        textView7.setTextColor(resources4.getColor(i));
        TextView textView8 = this.totalCost;
        String string4 = getString(R.string.cost_format, new Object[]{this.costFormat.format((double) f4)});
        textView8.setText(string4);
    }

    @Override
    public void onClick(View view) {
        Context context2;
        String str;
        // Only the three row ids bound in onCreateView open a dialog. Other views return without
        // action.
        switch (view.getId()) {
            case R.id.fuel_row:
                context2 = this.context;
                str = "maintenance_cost_fuel";
                break;
            case R.id.other_row:
                context2 = this.context;
                str = "maintenance_cost_other";
                break;
            case R.id.service_row:
                context2 = this.context;
                str = "maintenance_cost_service";
                break;
            default:
                return;
        }
        // The dialog gets the preference key of the tapped row. New values reach the screen
        // through onSharedPreferenceChanged.
        PutevUtils.showAddValueDialog(context2, str, this.preferences);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.context = getContext();
        // Serbian uses German number symbols (comma decimal, dot grouping) and every other locale
        // uses US. With exactly two fraction digits, 5 shows as 5.00 or 5,00.
        this.costFormat = (DecimalFormat) NumberFormat.getNumberInstance(PutevUtils.isSerbianLocale(getContext()) ? Locale.GERMAN : Locale.US);
        this.costFormat.setMaximumFractionDigits(2);
        this.costFormat.setMinimumFractionDigits(2);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_maintenance_costs, viewGroup, false);
        this.fuelRow = (LinearLayout) inflate.findViewById(R.id.fuel_row);
        this.serviceRow = (LinearLayout) inflate.findViewById(R.id.service_row);
        this.otherRow = (LinearLayout) inflate.findViewById(R.id.other_row);
        this.totalRow = (LinearLayout) inflate.findViewById(R.id.total_row);
        this.fuelRow.setOnClickListener(this);
        this.serviceRow.setOnClickListener(this);
        this.otherRow.setOnClickListener(this);
        this.fuelCost = (TextView) inflate.findViewById(R.id.fuel_cost);
        this.serviceCost = (TextView) inflate.findViewById(R.id.service_cost);
        this.otherCost = (TextView) inflate.findViewById(R.id.other_cost);
        this.totalCost = (TextView) inflate.findViewById(R.id.total_cost);
        this.resetButton = (LinearLayout) inflate.findViewById(R.id.reset_costs);
        this.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zeros are written with apply, so the write is asynchronous. The displayed values
                // refresh through the change listener, not here.
                SharedPreferences.Editor edit = AppPreferences.getPreferences(MaintenanceCostsFragment.this.context).edit();
                edit.putFloat("maintenance_cost_fuel", 0.0F);
                edit.putFloat("maintenance_cost_service", 0.0F);
                edit.putFloat("maintenance_cost_other", 0.0F);
                edit.apply();
            }
        });
        this.preferences = AppPreferences.getPreferences(this.context);
        this.preferences.registerOnSharedPreferenceChangeListener(this);
        // The first fill is done here because the listener fires only on later changes.
        updateCosts(this.preferences);
        return inflate;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // Views are refreshed only between onStart and onStop.
        if (this.visible) {
            updateCosts(sharedPreferences);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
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
