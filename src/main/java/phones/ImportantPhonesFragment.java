/*
 * Inflates fragment_important_phones and fills its list from two string-array resources, read
 * afresh on each onCreateView. Each row shows a name in text1 and the matching number in text2.
 * Tapping a row passes that number to PutevUtils.callPhone with the hosting activity. Both the
 * binding and the tap look up numbers by the row's position.
 */
package phones;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talteria.srbije.R;

import app.ui.PutevUtils;

/**
 * Lista važnih telefonskih brojeva: naziv i broj iz nizova resursa, dodir otvara birač broja.
 */
public class ImportantPhonesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_important_phones, container, false);
        final String[] names = getResources().getStringArray(R.array.important_phone_names);
        // numbers must be at least as long as names, because getView and onItemClick index it by
        // positions that come from names.
        final String[] numbers = getResources().getStringArray(R.array.important_phone_numbers);
        ListView list = view.findViewById(R.id.important_phones_list);
        // The two arrays share their positions: names[i] is dialled at numbers[i].
        list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView recycles convertView and puts names[position] in text1.
                View row = super.getView(position, convertView, parent);
                ((TextView) row.findViewById(android.R.id.text2)).setText(numbers[position]);
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // No header views are added, so the list position equals the array index.
                PutevUtils.callPhone(getActivity(), numbers[position]);
            }
        });
        return view;
    }
}
