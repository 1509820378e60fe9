/*
 * Shows one construction in detail: its date split into day, month and year, and its title and
 * body either in Serbian, passed through transliterateCyrillic, or in English, as
 * PutevUtils.isSerbianLocale decides. The construction comes from the fragment arguments in
 * onCreate and is read by onCreateView and by the body's click listener, which opens MapActivity
 * with the construction as a JSON Pin. The body text size follows AppPreferences. The fragment
 * registers for preference changes in onCreateView and again in onResume, unregisters in onPause,
 * and resizes the body on each change.
 */
package app.jalnonor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talteria.srbije.R;
import com.talteria.srbije.entities.Construction;
import com.talteria.srbije.entities.Pin;
import com.talteria.srbije.mapOfSerbia.MapActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ui.AppPreferences;
import app.ui.PutevUtils;
import org.parceler.Parcels;

public class ConstructionDetailFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

  /**
   * Unwrapped in onCreate, so it is set before onCreateView and the click listener read it.
   */
  Construction construction;
  private TextView dayText;
  private TextView monthText;
  private TextView yearText;
  private TextView titleText;
  private TextView bodyText;

  LinearLayout container;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Requires a "construction" argument wrapped with Parcels, as ConstructionListAdapter
    // sets it. getArguments() is dereferenced directly, so creating the fragment without arguments
    // fails here.
    Parcelable c = getArguments().getParcelable("construction");
    construction = (Construction) Parcels.unwrap(c);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.construction_detail, container, false);
    // Kept final so the anonymous click listener can use it to choose the title language.
    final Context context = this.getContext();

    Date constructionDate = construction.getDate();

    dayText = root.findViewById(R.id.dayText);
    monthText = root.findViewById(R.id.monthText);
    yearText = root.findViewById(R.id.yearText);
    titleText = root.findViewById(R.id.newsTitleTextView);
    bodyText = root.findViewById(R.id.newsBodyTextView);
    this.container = root.findViewById(R.id.newsBodyContainer);

    View locTrait = root.findViewById(R.id.locTrait);
    locTrait.setVisibility(View.VISIBLE);
    this.container.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        Intent myIntent = new Intent(getContext(), MapActivity.class);

        Gson gson = new GsonBuilder().create();
        // The Pin carries the construction's point and type, an empty string, the title in the
        // same language the screen shows, and null. It is sent as JSON under "PARAM-PIN", so
        // MapActivity must read that key and parse the same Pin shape.
        Pin pinn = new Pin(
            construction.getPoint(),
            construction.getType(),
            "",
            PutevUtils.isSerbianLocale(context) ? PutevUtils.transliterateCyrillic(construction.getTitle()) : construction.getTitleEn(),
            null);
        myIntent.putExtra("PARAM-PIN", gson.toJson(pinn));
        getContext().startActivity(myIntent);

        return;
      }
    });

    SharedPreferences prefs = AppPreferences.getPreferences(this.getContext());
    prefs.registerOnSharedPreferenceChangeListener(this);
    // Sets the starting size. Later changes arrive through onSharedPreferenceChanged.
    bodyText.setTextSize(AppPreferences.getTextSize(this.getContext()));


    // The cast throws ClassCastException unless the host is an AppCompatActivity. Its support
    // action bar must also have a custom view that holds action_bar_group_icon.
    View actionBarView = ((AppCompatActivity) this.getActivity()).getSupportActionBar().getCustomView();
    ImageView constructionIcon = actionBarView.findViewById(R.id.action_bar_group_icon);
    constructionIcon.setVisibility(View.VISIBLE);
    SimpleDateFormat dayFormat = null;
    SimpleDateFormat monthFormat = null;
    SimpleDateFormat yearFormat = null;
    // In the Serbian locale the Serbian title and text are passed through
    // PutevUtils.transliterateCyrillic. Otherwise the English fields are shown unchanged.
    if (PutevUtils.isSerbianLocale(getContext())) {
      // "dd" pads the day to two digits, so the 5th shows as "05", while the list rows use "d" and
      // show "5".
      dayFormat = new SimpleDateFormat("dd", new Locale("sr", "RS"));
      monthFormat = new SimpleDateFormat("MMM", new Locale("sr", "RS"));
      yearFormat = new SimpleDateFormat("yyyy", new Locale("sr", "RS"));
      titleText.setText(PutevUtils.transliterateCyrillic(construction.getTitle()));
      bodyText.setText(PutevUtils.transliterateCyrillic(construction.getText()));
    } else {
      dayFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
      monthFormat = new SimpleDateFormat("MMM", Locale.ENGLISH);
      yearFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);
      titleText.setText(construction.getTitleEn());
      bodyText.setText(construction.getTextEn());
    }

    dayText.setText(dayFormat.format(constructionDate));
    // The month abbreviation goes through transliterateCyrillic in both locales, unlike the title
    // and body, which are transliterated only in the Serbian branch.
    monthText.setText(PutevUtils.transliterateCyrillic(monthFormat.format(constructionDate)));
    yearText.setText(yearFormat.format(constructionDate));

    return root;
  }

  @Override
  public void onPause() {
    // Stops size updates while the fragment is paused. onResume registers again.
    SharedPreferences prefs = AppPreferences.getPreferences(this.getContext());
    prefs.unregisterOnSharedPreferenceChangeListener(this);
    super.onPause();
  }

  @Override
  public void onResume() {
    SharedPreferences prefs = AppPreferences.getPreferences(this.getContext());
    prefs.registerOnSharedPreferenceChangeListener(this);
    super.onResume();
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
    // The changed key s is ignored, so a change to any preference re-reads the text size and
    // applies it.
    bodyText.setTextSize(AppPreferences.getTextSize(this.getContext()));
  }
}
