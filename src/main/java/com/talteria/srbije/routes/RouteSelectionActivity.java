/*
 * Lets the user pick a route on a two-page pager, search (0) and route history (1), with tab
 * titles from string resources. As RouteListener, a started route is stored, added to the history
 * page if it was not stored before, and opened in RouteDisplayActivity under the "ROUTE" extra. A
 * cleared route is only opened. The soft keyboard is shown while the search tab is selected and
 * hidden when that tab is left.
 */
package com.talteria.srbije.routes;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talteria.srbije.R;
import com.talteria.srbije.entities.Pin;
import com.talteria.srbije.entities.Route;

import java.util.HashSet;
import java.util.List;

import app.route.search.RouteHistoryFragment;
import app.route.search.RouteListener;
import app.route.search.RouteSearchFragment;
import app.ui.AppPreferences;
import app.ui.PutevUtils;

public class RouteSelectionActivity extends AppCompatActivity implements RouteListener {

    private RouteHistoryFragment routeListFragment;


    /**
     * The "ROUTE" key must match the one RouteDisplayActivity reads in onCreate.
     */
    private void openRouteDisplay(Route route) {
        Intent details = new Intent(this, RouteDisplayActivity.class);
        details.putExtra("ROUTE", route);
        this.startActivity(details);
    }

    @Override
    public void onRouteStarted(Route route) {
        HashSet<Route> arrayRoutes = AppPreferences.getRoutes(this);

        // The size is copied into an int before addRoute, so the comparison holds even if
        // getRoutes and addRoute share one set. Example: with 3 routes stored, a new one gives 4 >
        // 3 and is appended; a route already stored leaves 3 and is not.
        int sizeBefore = arrayRoutes.size();
        HashSet<Route> routesAfter = AppPreferences.addRoute(route, this);


        // only a route that was not stored before is added to the history list
        if (routesAfter.size() > sizeBefore)
            routeListFragment.addRoute(route);

        // The display opens whether or not the route was new.
        openRouteDisplay(route);
    }

    @Override
    public void onRouteUpdated(Route route) {
        // The route is removed from storage; the history page is left as it is.
        AppPreferences.removeRoute(route, this).size();


    }

    @Override
    public void onRouteCleared(Route route) {
        openRouteDisplay(route);
    }

    /**
     * There is no pin list page here, so loaded pins are ignored.
     */
    @Override
    public void onPinsLoaded(List<Pin> pins) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.route_toolbar);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.route_title);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_24px);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        ViewPager pager = (ViewPager) findViewById(R.id.content);

        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Pages here differ from RouteDisplayActivity: search is page 0 and history is page 1, and
        // each lookup uses the index that getItem returns that fragment for.
        final RouteSearchFragment rs = RouteDisplayActivity.restoredOr(fragmentManager, 0, new RouteSearchFragment());

        routeListFragment = RouteDisplayActivity.restoredOr(fragmentManager, 1, new RouteHistoryFragment());

        pager.setAdapter(new FragmentPagerAdapter(fragmentManager) {

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Page 0 is titled with chooseRoute and every other page with routeHistoryTitle.
                String result = getString(position == 0 ? R.string.chooseRoute : R.string.routeHistoryTitle);
                return result;
            }

            @Override
            public Fragment getItem(int position) {
                if (position == 0)
                    return rs;
                else return routeListFragment;
            }
        });
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab());

        final RouteSelectionActivity activity = this;

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the search page, so the keyboard follows that page in and out.
                if (tab.getPosition() == 0) {
                    PutevUtils.showSoftKeyboard(activity);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    PutevUtils.hideKeyboard(activity);
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // setupWithViewPager rebuilds the tabs from the adapter: one per page, titled by
        // getPageTitle.
        tabLayout.setupWithViewPager(pager);

    }
}
