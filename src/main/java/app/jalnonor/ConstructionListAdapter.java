/*
 * Binds construction rows for a ListView, newest first, and opens a detail screen when a row is
 * tapped. The adapter keeps its own sorted copy of the data. setConstructions refills it,
 * updateConstructions also tells the ListView to rebind, and getCount and getView both read that
 * copy, so the count and the row positions agree. A tap wraps the row's Construction with Parcels,
 * hides the fragment tagged NEWS_TAB_FRAGMENT and adds a ConstructionDetailFragment to the content
 * frame on the back stack.
 */
package app.jalnonor;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talteria.srbije.R;
import com.talteria.srbije.entities.Construction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.ui.PutevUtils;
import org.parceler.Parcels;

public class ConstructionListAdapter extends ArrayAdapter {
  private LayoutInflater inflater;
  /**
   * The rows are read from this private copy. The list passed to the constructor is copied into
   * it, not reordered.
   */
  private ArrayList<Construction> constructions = new ArrayList<Construction>();
  AppCompatActivity activity;

  /**
   * Runs the detail transactions, while the tab fragment to hide is looked up through the
   * activity's support fragment manager.
   */
  final FragmentManager fragmentManager;

  public ConstructionListAdapter(AppCompatActivity context,
                       FragmentManager fragmentManager,
                       List<Construction> constructions) {

    super(context, R.layout.single_news, constructions);
    this.activity = context;
    this.fragmentManager = fragmentManager;
    setConstructions(constructions);
    // Cache the LayoutInflate to avoid asking for a new one each time.
    inflater = LayoutInflater.from(context);
  }


  private void setConstructions(List<Construction> data) {
    Log.d("PUS", "handle data" + data.size());

    // Clearing first makes each call replace the rows instead of appending to them.
    this.constructions.clear();
    constructions.addAll(data);


    Collections.sort(this.constructions, new Comparator<Construction>() {
      public int compare(Construction o1, Construction o2) {

        // Comparing o2 before o1 gives descending dates: a construction dated the 5th comes before
        // one dated the 3rd. Each construction needs a non-null date here.
        return o2.getDate().compareTo(o1.getDate());
      }
    });

  }

  /**
   * Call this after the data changes. notifyDataSetChanged makes the ListView ask getCount and
   * getView again.
   */
  public void updateConstructions(List<Construction> data) {
    setConstructions(data);
    notifyDataSetChanged();
  }

  @Override
  /**
   * Returns the list size
   */
  public int getCount() {
    return constructions.size();
  }

  @Override
  /**
   * Called by the ListView to display a particular row of the list.
   */
  public View getView(final int position, View view, ViewGroup parent) {
    ConstructionViewHolder holder;
    if (view == null) {
      view = inflater.inflate(R.layout.single_news, parent, false);
      holder = new ConstructionViewHolder();
      holder.layout = (LinearLayout) view.findViewById(R.id.newsLayout);
      holder.dayText = (TextView) view.findViewById(R.id.dayText);
      holder.monthText = (TextView) view.findViewById(R.id.monthText);
      holder.yearText = (TextView) view.findViewById(R.id.yearText);
      holder.titleText = (TextView) view.findViewById(R.id.newsTitleTextView);
      view.setTag(holder);
    } else {
      holder = (ConstructionViewHolder) view.getTag();
    }


    final Construction cons = constructions.get(position);

    SimpleDateFormat dayFormat = null;
    SimpleDateFormat monthFormat = null;
    SimpleDateFormat yearFormat = null;

    Date d = cons.getDate();

    if (PutevUtils.isSerbianLocale(getContext())) {
      // "d" has no leading zero, so the 5th shows as "5".
      dayFormat = new SimpleDateFormat("d", new Locale("sr", "RS"));
      monthFormat = new SimpleDateFormat("MMM", new Locale("sr", "RS"));
      yearFormat = new SimpleDateFormat("yyyy", new Locale("sr", "RS"));


      holder.dayText.setText(dayFormat.format(d));
      holder.monthText.setText(PutevUtils.transliterateCyrillic(monthFormat.format(d)));
      holder.yearText.setText(yearFormat.format(d));
      holder.titleText.setText(PutevUtils.transliterateCyrillic(cons.getTitle()));
    } else {
      dayFormat = new SimpleDateFormat("d", Locale.ENGLISH);
      monthFormat = new SimpleDateFormat("MMM", Locale.ENGLISH);
      yearFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);


      holder.dayText.setText(dayFormat.format(d));
      // In English the month abbreviation is shown as formatted, without transliteration.
      holder.monthText.setText(monthFormat.format(d));
      holder.yearText.setText(yearFormat.format(d));
      holder.titleText.setText(cons.getTitleEn());
    }


    // A new listener is set on every bind, so a recycled row opens the construction now at its
    // position, not the one it showed before.
    holder.layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Fragment fragment;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        fragment = new ConstructionDetailFragment();
        Parcelable wrapped = Parcels.wrap(cons);
        Bundle args = new Bundle();
        args.putParcelable("construction", wrapped);
        fragment.setArguments(args);

        String tab_tag = "NEWS_TAB_FRAGMENT";
        // The tab fragment must be found under this tag. Hiding it rather than removing it keeps
        // its state for when the back stack is popped.
        Fragment tabFragment = activity.getSupportFragmentManager().findFragmentByTag(tab_tag);
        transaction.hide(tabFragment);
        transaction.add(R.id.content_frame, fragment);
        // Adding rather than replacing places the detail above the hidden tab. Back pops
        // "SINGLE_CONSTRUCTION", which removes the detail and shows the tab again.
        transaction.addToBackStack("SINGLE_CONSTRUCTION").commit();
      }
    });

    return view;
  }

  /**
   * A simple ViewHolder which stores references to the Views
   * used to display a construction in a row of the ListView.
   */
  private static class ConstructionViewHolder {
    private TextView dayText;
    private TextView monthText;
    private TextView yearText;
    private TextView titleText;

    private LinearLayout layout;
  }

}
