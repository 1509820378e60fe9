/*
 * Lists the maintenance reminder fields as FieldRowView rows: oil change date and kilometres, tire
 * change date, registration date, and regular service date and kilometres. Each row loads and
 * saves its own preference key.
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

public class MaintenanceReminderFragment extends Fragment {
    Context context;
    LinearLayout container;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.fragment_maintenance_reminder, viewGroup, false);
        this.container = root.findViewById(R.id.fields_container);
        // The divider is hidden under each date that has a kilometre row after it, so the two rows
        // read as one entry.
        this.container.addView(new FieldRowView(getContext(), "maintenance_oil_change", Date.class, true));
        this.container.addView(new FieldRowView(getContext(), "maintenance_oil_change_km", Long.class));
        this.container.addView(new FieldRowView(getContext(), "maintenance_tire_change", Date.class));
        // The {CLONE} suffix gives this row a key apart from the vehicle details' registration
        // date, while the label stays the same.
        this.container.addView(new FieldRowView(getContext(), "maintenance_registration_date{CLONE}", Date.class));
        this.container.addView(new FieldRowView(getContext(), "maintenance_regular_service", Date.class, true));
        this.container.addView(new FieldRowView(getContext(), "maintenance_regular_service_km", Long.class));
        return root;
    }
}
