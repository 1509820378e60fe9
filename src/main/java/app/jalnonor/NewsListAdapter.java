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
import com.talteria.srbije.entities.News;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import app.ui.PutevUtils;
import org.parceler.Parcels;

/**
 * Adapter for news rows, shown newest first. Tapping a row opens a NewsDetailFragment in the
 * content frame on the back stack. The row whose id equals idToOpen opens itself when first
 * bound.
 */
public class NewsListAdapter extends ArrayAdapter {
  private LayoutInflater inflater;

  private AppCompatActivity activity;

  private final FragmentManager fragmentManager;
  private ArrayList<News> news;
  private int idToOpen;


  public NewsListAdapter(AppCompatActivity context,
                       FragmentManager fragmentManager,
                       ArrayList<News> news, int idNews2Open) {

    super(context, R.layout.single_news, news);
    this.activity = context;

    this.news = news;
    // NewsListFragment passes 0 when no id was given, so an item whose id is 0 still matches.
    this.idToOpen = idNews2Open;
    // Sorts the caller's list in place, and the adapter keeps that same list. Any exception, such
    // as a null date, puts the item without a date after the one with a date.
    Collections.sort(this.news, new Comparator<News>() {
      public int compare(News o1, News o2) {
        try {
          return o2.getDate().compareTo(o1.getDate());
        }
        catch (Exception e) {
          return Boolean.compare(o1.getDate() == null, o2.getDate() == null);
        }

      }
    });

    this.fragmentManager = fragmentManager;

    // Cache the LayoutInflate to avoid asking for a new one each time.
    inflater = LayoutInflater.from(context);
  }

  @Override
  /**
   * Called by the ListView to display a particular row of the list.
   */
  public View getView(final int position, View view, ViewGroup parent) {
    NewsViewHolder holder;
    if (view == null) {
      view = inflater.inflate(R.layout.single_news, parent, false);
      holder = new NewsViewHolder();
      holder.layout = (LinearLayout) view.findViewById(R.id.newsLayout);
      holder.dayText = (TextView) view.findViewById(R.id.dayText);
      holder.monthText = (TextView) view.findViewById(R.id.monthText);
      holder.yearText = (TextView) view.findViewById(R.id.yearText);
      holder.titleText = (TextView) view.findViewById(R.id.newsTitleTextView);
      view.setTag(holder);
    } else {
      holder = (NewsViewHolder) view.getTag();
    }


    final News newsItem = this.news.get(position);

    SimpleDateFormat dayFormat = null;
    SimpleDateFormat monthFormat = null;
    SimpleDateFormat yearFormat = null;

    Date d = newsItem.getDate();
    // The title always comes from getTitle() through formatText, in both languages, unlike the
    // construction rows.
    String titleString = newsItem.getTitle();

    if (PutevUtils.isSerbianLocale(getContext())) {
      dayFormat = new SimpleDateFormat("d", new Locale("sr", "RS"));
      monthFormat = new SimpleDateFormat("MMM", new Locale("sr", "RS"));
      yearFormat = new SimpleDateFormat("yyyy", new Locale("sr", "RS"));
    } else {
      dayFormat = new SimpleDateFormat("d", Locale.ENGLISH);
      monthFormat = new SimpleDateFormat("MMM", Locale.ENGLISH);
      yearFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);
    }

    holder.dayText.setText(dayFormat.format(d));
    holder.monthText.setText(PutevUtils.transliterateCyrillic(monthFormat.format(d)));
    holder.yearText.setText(yearFormat.format(d));
    holder.titleText.setText(PutevUtils.transliterateCyrillic(titleString));



    // The listener is set on every bind because newsItem is captured. A recycled row would
    // otherwise open the previous item.
    holder.layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = new NewsDetailFragment();
        Parcelable wrapped = Parcels.wrap(newsItem);
        Bundle args = new Bundle();
        // NewsDetailFragment receives the wrapped item under the "news" key.
        args.putParcelable("news", wrapped);
        fragment.setArguments(args);

        String tab_tag = "NEWS_TAB_FRAGMENT";
        Fragment tabFragment = activity.getSupportFragmentManager().findFragmentByTag(tab_tag);
        transaction.hide(tabFragment);
        transaction.add(R.id.content_frame, fragment);
        transaction.addToBackStack("SINGLE_NEWS").commit();
      }
    });

    Log.d("PUS", String.format("idToOpen %d   news.id %d", idToOpen, newsItem.getId()));
    // The item is opened by simulating a click when its row is first bound, which happens only
    // once the row becomes visible. The id is then set to -1, which a push also passes for no
    // item, so a rebind of that row does not open it again.
    if (idToOpen == newsItem.getId()) {
      holder.layout.callOnClick();
      Log.d("PUS", "opening news with id " + idToOpen);
      idToOpen = -1;
    }

    return view;
  }


  /**
   * A simple ViewHolder which stores references to the Views
   * used to display a news item in a row of the ListView.
   */
  private static class NewsViewHolder {
    private TextView dayText;
    private TextView monthText;
    private TextView yearText;
    private TextView titleText;

    private LinearLayout layout;
  }
}
