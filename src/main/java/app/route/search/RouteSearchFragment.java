/*
 * Builds the route search form: two AutoCompleteTextViews fed by a PlaceAutocompleteAdapter that
 * queries the Places GeoDataClient, plus a go button. Picking a suggestion transliterates its full
 * text with PutevUtils and rewrites any field whose transliterated text matches it. Pressing the
 * button, or the done action in the origin field, reads both trimmed fields. When both are filled,
 * it clears them and hands a new Route stamped with the current time to the host's onRouteStarted.
 * The host context must implement RouteListener, which onAttach checks.
 */
package app.route.search;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ui.AppPreferences;
import app.ui.PutevUtils;

import com.google.android.libraries.places.compat.AutocompleteFilter;
import com.google.android.libraries.places.compat.GeoDataClient;
import com.google.android.libraries.places.compat.Places;
import com.talteria.srbije.R;
import com.talteria.srbije.entities.Route;

public class RouteSearchFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach, so it is only non-null while the fragment is
     * attached.
     */
    private RouteListener listener;

    private PlaceAutocompleteAdapter placeAdapter;
    /**
     * Assigned in onCreateView. Both are read later by the selection listener and the button
     * handler.
     */
    private AutoCompleteTextView originField,destinationField;
    private GeoDataClient geoDataClient;

    public RouteSearchFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RouteListener) {
            listener = (RouteListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_route_search, container, false);

        // Set up the autocomplete fields
        originField = view.findViewById(R.id.route_origin);
        destinationField = view.findViewById(R.id.route_destination);

        // History entries for origin field
        originField.setAdapter(new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_list_item_1, AppPreferences.getAutoCompleteEntries(getContext())));

        // This filter narrows the suggestions by a type code and the country code RS.
        AutocompleteFilter placeFilter = new AutocompleteFilter.Builder()
                .setTypeFilter(1005)
                .setCountry("RS")
                .build();
        // getActivity() must be non-null here, which holds during onCreateView because it runs
        // after onAttach.
        geoDataClient = Places.getGeoDataClient(getActivity());
        placeAdapter = new PlaceAutocompleteAdapter(getContext(), geoDataClient, placeFilter);

        // Both fields share one adapter, so the selection listener can read the picked prediction
        // from placeAdapter whichever field was used.
        destinationField.setAdapter(placeAdapter);
        originField.setAdapter(placeAdapter);

        // Once user selects a place -- replace all variances of the same address, like Србија == Srbija
        AdapterView.OnItemClickListener autocompleteSelect = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Text that was just selected
                String selectedText = placeAdapter.getItem(position).getFullText(null).toString();
                // Transliterating the pick as well as each field's text lets the comparison below
                // match the same place written in either script.
                selectedText = PutevUtils.transliterateCyrillic(selectedText);

                // Now fix all inputs "dirty" -- with Cyrillic letters...
                AutoCompleteTextView[] autoCompleteFields = new AutoCompleteTextView[] {destinationField, originField};
                for (AutoCompleteTextView autoCompleteField : autoCompleteFields) {
                    String autoField = autoCompleteField.getText().toString();
                    autoField = PutevUtils.transliterateCyrillic(autoField);
                    // Both fields are checked, so the same address typed in the other field is
                    // normalised too. A field that does not match keeps its own text.
                    if (selectedText.equals(autoField)) {
                        // Replace with the Google approved option
                        autoCompleteField.setText(selectedText);
                    }
                }

                Log.i("PUS", "Autocomplete item selected: " + selectedText);
            }
        };
        destinationField.setOnItemClickListener(autocompleteSelect);
        originField.setOnItemClickListener(autocompleteSelect);

        // On clicking outside of the inputs, hide keyboard
        View.OnFocusChangeListener loseFocusFromAutocomplete = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Only losing focus hides the keyboard; gaining focus leaves it as it is.
                if (!hasFocus) {
                    PutevUtils.hideKeyboard(getActivity());
                }
            }
        };
        destinationField.setOnFocusChangeListener(loseFocusFromAutocomplete);
        originField.setOnFocusChangeListener(loseFocusFromAutocomplete);

        // Button listener for go
        final Button searchButton = view.findViewById(R.id.route_go_button);

        // ENTER in the last field presses the button
        originField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions are ignored. Returning false leaves the event unconsumed,
                // so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    searchButton.callOnClick();
                }
                return false;
            }
        });

        // Clicking the button clears the fields and passes the route to the listener
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Context ctx = view.getContext();
                String origin = originField.getText().toString().trim();
                String destination = destinationField.getText().toString().trim();

                // Checked after trimming, so a field holding only spaces counts as empty, and both
                // fields keep their text for correction.
                if (destination.length() == 0 || origin.length() == 0) {
                    Toast.makeText(ctx, getString(R.string.message_route_fields_not_set), Toast.LENGTH_LONG).show();
                } else {
                    // The fields are cleared only after the trimmed values have been read into
                    // locals, and before the listener is called.
                    originField.setText("");
                    destinationField.setText("");

                    // The constructor takes destination before origin.
                    Route route = new Route(destination, origin, System.currentTimeMillis());
                    listener.onRouteStarted(route);
                }
                // Runs on both branches, after the toast or after the route is passed on.
                PutevUtils.hideKeyboard(getActivity());
            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
