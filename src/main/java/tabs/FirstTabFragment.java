/*
 * Shows the points from getItems in a two-line list. The title goes in text1 and the description
 * in text2. A subclass changes only getItems, so SecondTabFragment gets the same layout and row
 * binding for another set of points. The list is built once per onCreateView and does not re-sort
 * until the view is made again.
 */
package tabs;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talteria.srbije.R;
import com.talteria.srbije.entities.GeoReferencedObject;

import app.ui.AppPreferences;
import app.ui.PutevUtils;

/**
 * Wi-Fi tačke koje je sinhronizacija sačuvala, najbliže prvo u odnosu na sačuvanu lokaciju.
 */
public class FirstTabFragment extends Fragment {

    /**
     * The points this tab lists, nearest first.
     */
    protected GeoReferencedObject[] getItems(Context context) {
        // Reads the stored points and the saved location at the moment of the call, and PutevUtils
        // orders the points against that location.
        return PutevUtils.sortWifiPointsByDistance(AppPreferences.getWifiPoints(context), AppPreferences.getLocation(context));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_services_tab, container, false);
        ListView list = view.findViewById(R.id.services_list);
        // The array from getItems becomes the adapter's contents; a later location change does not
        // reach this list until onCreateView runs again.
        list.setAdapter(new ArrayAdapter<GeoReferencedObject>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, getItems(getActivity())) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView binds getItem(position).toString() into text1, so the next line
                // overwrites it with the title.
                View row = super.getView(position, convertView, parent);
                ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
                ((TextView) row.findViewById(android.R.id.text2)).setText(getItem(position).getDescription());
                return row;
            }
        });
        return view;
    }
}
