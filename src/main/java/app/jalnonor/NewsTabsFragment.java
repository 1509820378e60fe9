/*
 * Builds the three tab pages, passes the news id from the arguments to the news list, and binds a
 * TabLayout to the ViewPager that holds the pages.
 */
package app.jalnonor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talteria.srbije.R;
import com.talteria.srbije.news.NewsActivity;

import app.ui.TabPagerAdapter;

/**
 * The news screen's tab host, added by NewsActivity under the tag NEWS_TAB_FRAGMENT: news,
 * constructions and delays as tabs, and the construction notification filters in the end drawer.
 * The pages go into the activity's fragment manager, the one the list adapters use to hide this
 * host and add a detail to R.id.content_frame.
 */
public class NewsTabsFragment extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.news_tabs, container, false);

    // NewsActivity hands on its intent extras, where the news to open comes under newsIdExtra.
    int newsId = getArguments() == null ? 0 : getArguments().getInt(NewsActivity.newsIdExtra, 0);

    TabPagerAdapter adapter = new TabPagerAdapter(getFragmentManager());
    // newsId is 0 when there are no arguments or no extra, and it reaches the news list unchanged.
    adapter.addFragment(NewsListFragment.newInstanceWithId(newsId), getString(R.string.news_tab_news));
    adapter.addFragment(new ConstructionListFragment(), getString(R.string.news_tab_constructions));
    // Pages are added in tab order: index 0 is news, 1 constructions, 2 delays. The titles given
    // here become the tab labels.
    adapter.addFragment(new DelayListFragment(), getString(R.string.news_tab_delays));

    ViewPager viewPager = root.findViewById(R.id.viewpager);
    viewPager.setAdapter(adapter);
    TabLayout tabLayout = root.findViewById(R.id.tabs);
    // setupWithViewPager builds one tab per adapter page from its page title and keeps the
    // selected tab and the shown page in step.
    tabLayout.setupWithViewPager(viewPager);

    return root;
  }
}
