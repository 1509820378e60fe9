/*
 * Turns a wrapped News argument into a detail view. onCreate unwraps the item. onCreateView fills
 * the date parts, title and body and shows the action bar's info button. A preference listener
 * keeps the body's text size current. The listener is added when the view is made and on every
 * resume, and removed on every pause, so it reacts only between those points.
 */
package app.jalnonor;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.talteria.srbije.R;
import com.talteria.srbije.entities.News;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ui.AppPreferences;
import app.ui.PutevUtils;
import org.parceler.Parcels;

/**
 * Shows one news item, opened from NewsListAdapter. Like ConstructionDetailFragment it listens to
 * shared preferences so the body text size follows the user's setting while it is visible.
 */
public class NewsDetailFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

  /**
   * Set in onCreate, which runs before onCreateView reads it.
   */
  News news;
  /**
   * Kept so onSharedPreferenceChanged can resize the body. It is assigned before the listener is
   * first registered.
   */
  private TextView bodyText;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // NewsListAdapter wraps the item with Parcels under "news".
    Parcelable n = getArguments().getParcelable("news");
    news = (News) Parcels.unwrap(n);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflates R.layout.construction_detail, so every id looked up below must exist in that
    // layout.
    View root = inflater.inflate(R.layout.construction_detail, container, false);

    TextView dayText = root.findViewById(R.id.dayText);
    TextView monthText = root.findViewById(R.id.monthText);
    TextView yearText = root.findViewById(R.id.yearText);
    TextView titleText = root.findViewById(R.id.newsTitleTextView);
    bodyText = root.findViewById(R.id.newsBodyTextView);

    // Registered here as well as in onResume. Registering the same listener again adds no second
    // callback.
    AppPreferences.getPreferences(this.getContext()).registerOnSharedPreferenceChangeListener(this);
    // Applies the current size once, since the listener fires only on later changes.
    bodyText.setTextSize(AppPreferences.getTextSize(this.getContext()));

    // The info button opens the text size dialog; NewsActivity hides it again on back.
    View actionBarView = ((AppCompatActivity) this.getActivity()).getSupportActionBar().getCustomView();
    actionBarView.findViewById(R.id.info_button).setVisibility(View.VISIBLE);

    // As in the list rows, the news title (and here the text) always goes through
    // transliterateCyrillic; news has no separate English fields.
    Locale locale = PutevUtils.isSerbianLocale(getContext()) ? new Locale("sr", "RS") : Locale.ENGLISH;
    Date newsDate = news.getDate();
    // Pattern dd pads to two digits, so the 5th shows as 05. The month abbreviation comes from the
    // chosen locale, and yyyy gives the four-digit year.
    dayText.setText(new SimpleDateFormat("dd", locale).format(newsDate));
    monthText.setText(PutevUtils.transliterateCyrillic(new SimpleDateFormat("MMM", locale).format(newsDate)));
    yearText.setText(new SimpleDateFormat("yyyy", locale).format(newsDate));
    titleText.setText(PutevUtils.transliterateCyrillic(news.getTitle()));
    bodyText.setText(PutevUtils.transliterateCyrillic(news.getText()));

    return root;
  }

  @Override
  public void onPause() {
    // Removed before super.onPause, so no size update reaches the view while it is paused.
    AppPreferences.getPreferences(this.getContext()).unregisterOnSharedPreferenceChangeListener(this);
    super.onPause();
  }

  @Override
  public void onResume() {
    AppPreferences.getPreferences(this.getContext()).registerOnSharedPreferenceChangeListener(this);
    super.onResume();
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
    // Any key change triggers this, and each one re-reads the size.
    bodyText.setTextSize(AppPreferences.getTextSize(this.getContext()));
  }
}
