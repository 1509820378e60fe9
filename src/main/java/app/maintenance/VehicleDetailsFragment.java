/*
 * Shows the vehicle's registration details as one FieldRowView per entry of a static key-to-type
 * table, in table order. The class paired with each key decides whether the row edits text, a
 * number or a date. Each row loads and saves its own preference key.
 */
package app.maintenance;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.talteria.srbije.R;

import java.util.Date;
import java.util.LinkedHashMap;

public class VehicleDetailsFragment extends Fragment {
    /**
     * A LinkedHashMap keeps insertion order, so the rows appear exactly in the order of the puts
     * below. The anonymous subclass fills it once, when the class is loaded.
     */
    static final LinkedHashMap<String, Class> fieldTypes;

    static {
        fieldTypes = new LinkedHashMap<String, Class>() {
            {
                put("maintenance_reg_number", String.class);
                put("maintenance_make", String.class);
                put("maintenance_type", String.class);
                put("maintenance_model", String.class);
                put("maintenance_chassis_number", String.class);
                put("maintenance_max_allowed_weight", Long.class);
                put("maintenance_weight", Long.class);
                put("maintenance_registration_expiration", Date.class);
                put("maintenance_engine_capacity", Long.class);
                put("maintenance_max_net_power", Long.class);
                put("maintenance_fuel_type", String.class);
                put("maintenance_year_of_manufacture", Long.class);
                put("maintenance_engine_number", String.class);
                // This key has no {CLONE} suffix, so its value is stored apart from the
                // registration date row on the reminder screen.
                put("maintenance_registration_date", Date.class);
            }
        };
    }

    Context context;
    LinearLayout container;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.fragment_vehicle_details, viewGroup, false);
        this.container = root.findViewById(R.id.fields_container);
        // Every row keeps its divider, because the three-argument constructor is used.
        for (String key : fieldTypes.keySet()) {
            this.container.addView(new FieldRowView(getContext(), key, fieldTypes.get(key)));
        }
        return root;
    }
}
