/*
 * Feeds place suggestions to an autocomplete text field. When the widget filters, performFiltering
 * calls fetchPredictions, which asks the GeoDataClient for predictions for the typed text under
 * the stored AutocompleteFilter, waits for the answer and returns it as a list. publishResults
 * then swaps that list into predictions and refreshes the view. Rows show each prediction's
 * primary and secondary text on two lines, and picking a row puts the prediction's full text into
 * the field.
 */
package app.route.search;

import tasks.AsyncResult;
import tasks.AsyncResults;
import tasks.ResultException;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import app.data.BufferUtils;
import app.ui.PutevUtils;

import com.google.android.libraries.places.compat.AutocompleteFilter;
import com.google.android.libraries.places.compat.AutocompletePrediction;
import com.google.android.libraries.places.compat.AutocompletePredictionBufferResponse;
import com.google.android.libraries.places.compat.GeoDataClient;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PlaceAutocompleteAdapter extends ArrayAdapter<AutocompletePrediction>
		implements Filterable {
	private static final CharacterStyle boldStyle = new StyleSpan(1);
	/**
	 * Null until the first non-empty result is published; getCount reports 0 while it is null.
	 */
	private ArrayList<AutocompletePrediction> predictions;
	private GeoDataClient geoDataClient;
	private AutocompleteFilter filter;

	public PlaceAutocompleteAdapter(Context context, GeoDataClient geoDataClient, AutocompleteFilter filter) {
		// The two-line system layout supplies text1 and text2. super binds text1 first, and
		// getView then overwrites both lines.
		super(context, android.R.layout.simple_expandable_list_item_2, android.R.id.text1);
		this.geoDataClient = geoDataClient;
		this.filter = filter;
	}

	/**
	 * Runs on the filter's worker thread and blocks it for up to 60 seconds. An exception from the
	 * wait is only printed, and the result is read anyway. A ResultException from reading it shows
	 * a toast, is logged and yields null instead of a list.
	 */
	private ArrayList<AutocompletePrediction> fetchPredictions(CharSequence constraint) {
		Log.i("PUS", "Starting autocomplete query for: " + constraint);

		AsyncResult<AutocompletePredictionBufferResponse> autocompletePredictions = this.geoDataClient.getAutocompletePredictions(constraint.toString(),
				null, this.filter);

		try {
			AsyncResults.await(autocompletePredictions, 60, TimeUnit.SECONDS);
		} catch (ExecutionException | InterruptedException | TimeoutException e) {
			e.printStackTrace();
		}

		try {
			AutocompletePredictionBufferResponse autocompletePredictionBufferResponse = (AutocompletePredictionBufferResponse) autocompletePredictions
					.getResult();

			Log.i("PUS", "Query completed. Received " + autocompletePredictionBufferResponse.getCount()
					+ " predictions.");

			return BufferUtils.freezeAll(autocompletePredictionBufferResponse);

		} catch (ResultException e) {
			Toast.makeText(getContext(), "Error contacting API: " + e.toString(),
					Toast.LENGTH_SHORT).show();

			Log.e("PUS", "Error getting autocomplete prediction API call", e);

			return null;
		}
	}

	@Override
	public AutocompletePrediction getItem(int position) {
		return predictions.get(position);
	}

	@Override
	public int getCount() {
		return predictions == null ? 0 : predictions.size();
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			public CharSequence convertResultToString(Object resultValue) {
				// Full text is fetched with no style, so the field receives plain text when a
				// suggestion is picked.
				if (resultValue instanceof AutocompletePrediction) {
					return ((AutocompletePrediction) resultValue).getFullText(null);
				} else {
					return super.convertResultToString(resultValue);
				}
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults();
				ArrayList<AutocompletePrediction> filterData = new ArrayList<>();
				// A null constraint skips the query and publishes an empty list with count 0. A
				// null from fetchPredictions also gives count 0.
				if (constraint != null) {
					filterData = fetchPredictions(constraint);
				}
				results.values = filterData;
				if (filterData != null) {
					results.count = filterData.size();
				} else {
					results.count = 0;
				}

				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Only a non-empty result replaces predictions. An empty or failed query keeps the
				// previous list and just invalidates the view.
				if (results != null && results.count > 0) {
					predictions = (ArrayList<AutocompletePrediction>) results.values;
					notifyDataSetChanged();
				} else {
					notifyDataSetInvalidated();
				}
			}
		};
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		v = super.getView(position, convertView, parent);
		AutocompletePrediction item = this.getItem(position);

		TextView textView1 = (TextView) v.findViewById(android.R.id.text1);
		TextView textView2 = (TextView) v.findViewById(android.R.id.text2);

		// The primary line is bold. Both lines pass through PutevUtils.transliterateCyrillic before
		// display.
		textView1.setText(PutevUtils.transliterateCyrillic(item.getPrimaryText(boldStyle).toString()));
		textView1.setTypeface(textView1.getTypeface(), Typeface.BOLD);
		textView2.setText(PutevUtils.transliterateCyrillic(item.getSecondaryText(boldStyle).toString()));

		return v;
	}
}
