/*
 * Shows news from the database together with the unofficial news kept in AppPreferences, and can
 * open one item by id through NewsListAdapter.
 */
package app.jalnonor;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.talteria.srbije.R;
import com.talteria.srbije.entities.News;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.AppPreferences;

/**
 * Displays list of latest news
 */
public class NewsListFragment extends Fragment {


  /**
   * Stores the id under "id", which onCreateView reads and hands to the adapter as the item to
   * open.
   */
  public static NewsListFragment newInstanceWithId(int id) {
    NewsListFragment f = new NewsListFragment();
    // Supply the id as an argument.
    Bundle args = new Bundle();
    args.putInt("id", id);
    f.setArguments(args);
    return f;
  }


  /**
   * Gives an empty argument bundle, so onCreateView finds no "id" and uses 0.
   */
  public static NewsListFragment newInstance(boolean notif) {
    NewsListFragment f = new NewsListFragment();
    Bundle args = new Bundle();
    f.setArguments(args);
    return f;

  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.news_list, container, false);

    ListView listView = root.findViewById(R.id.officialNews);
    ArrayList<News> news = new ArrayList<News>();
    int idToRead = 0;
    if(getArguments() != null) {
      idToRead = getArguments().getInt("id", 0);
      // Opened once: a view made again, as after another tab, does not open the item again.
      getArguments().putInt("id", -1);
    }
    List<News> listNews = SQLite.select().from(News.class).queryList();
    news.addAll(listNews);
    // The unofficial news are appended after the database rows. The adapter then sorts the
    // combined list by date, newest first.
    news.addAll(Arrays.asList(AppPreferences.getUnofficialNews(getContext())));

    // The adapter sorts this list in place and keeps it.
    listView.setAdapter(new NewsListAdapter((AppCompatActivity) getActivity(), getFragmentManager(),  news, idToRead));

    return root;
  }


}
