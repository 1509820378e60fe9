/*
 * Shows a screen with a toolbar whose up arrow is enabled and two swipeable pages, each backed by
 * a fragment that is created once in onCreate and held in a field. The adapter hands those same
 * instances back by position, and the tab strip takes its labels from the adapter's page titles.
 */
package com.talteria.srbije.services;

import android.app.Fragment;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talteria.srbije.R;

import androidx.legacy.app.FragmentPagerAdapter;
import tabs.FirstTabFragment;
import tabs.SecondTabFragment;

public class ServicesActivity extends AppCompatActivity {
  private ViewPager viewPager;

  private FirstTabFragment firstFragment;

  private SecondTabFragment secondFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_services);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    ActionBar actionBar = getSupportActionBar();
    actionBar.setTitle(R.string.services);
    actionBar.setHomeAsUpIndicator(R.mipmap.ic_arrow_back_white);
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowTitleEnabled(true);

    viewPager = findViewById(R.id.view_pager);

    firstFragment = new FirstTabFragment();
    secondFragment = new SecondTabFragment();

    // The adapter reports exactly two pages. Position 0 gets the first fragment and the bugs
    // title, and every other position gets the second fragment and the requests title. getCount
    // must stay in step with both ternaries if a page is added.
    viewPager.setAdapter(new FragmentPagerAdapter(getFragmentManager()) {
      @Override
      public int getCount() {
        return 2;
      }

      @Override
      public Fragment getItem(int position) {
        return position == 0 ? firstFragment : secondFragment;
      }

      @Override
      public CharSequence getPageTitle(int position) {
        return getResources().getString(position == 0 ? R.string.bugs : R.string.requests);
      }
    });

    ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
  }
}
