/*
 * Shows a route on four pager pages: map (0), pin list (1), route history (2) and search (3),
 * under a tab bar of icons, plus an end-side drawer opened by a filter button. The route comes
 * from the "ROUTE" intent extra and is placed in the map fragment's arguments. As RouteListener it
 * reacts as follows: a started route is stored, and both a started and a cleared route are
 * attached to the map page, which is then brought to the front. Loaded pins go to the pin list,
 * and an updated route is removed from storage. RouteSelectionActivity also uses restoredOr to
 * reuse fragments restored after recreation.
 */
package com.talteria.srbije.routes;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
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

import app.route.search.PinListFragment;
import app.route.search.RouteFragment;
import app.route.search.RouteHistoryFragment;
import app.route.search.RouteListener;
import app.route.search.RouteSearchFragment;
import app.ui.AppPreferences;
import app.ui.PutevUtils;

public class RouteDisplayActivity extends AppCompatActivity implements RouteListener {

    private ViewPager viewPager;
    /**
     * Replaces rf's arguments with a new bundle holding only the route, under the key "route"; a
     * null route is stored as null.
     */
    private static void attachRoute(Route route, RouteFragment rf) {
        Bundle args = new Bundle();
        args.putParcelable("route", route);
        rf.setArguments(args);
    }

    @Override
    public void onRouteStarted(Route route) {
        // The route is stored first, then the map page receives it and is brought to the front;
        // page 0 is the RouteFragment in the adapter below.
        AppPreferences.addRoute(route, this);

        Log.d("PUS", "added pin " + route);
        attachRoute(route, routeMapFragment);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onRouteUpdated(Route route) {
        Log.d("PUS", "removed pin " + route);

        // Only the size of the set that removeRoute returns is used, and only for the log.
        HashSet<Route> arrayRoutes = AppPreferences.removeRoute(route, this);

        Log.d("PUS", "removed from storage, size  " + arrayRoutes.size());

    }

    @Override
    public void onRouteCleared(Route route) {
        Log.d("PUS", "selected pin " + route);
        // Unlike onRouteStarted, nothing is written to storage; the route is only shown on the map
        // page.
        attachRoute(route, routeMapFragment);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onPinsLoaded(List<Pin> pins) {
        // pinListFragment is assigned in onCreate, so this callback relies on onCreate having run.
        pinListFragment.showPins(pins);
    }

    /**
     * After a restart the pager shows the fragments that the fragment manager restored, under the
     * tag it gave page i, and does not ask getItem again; fresh is used only when there is none.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T restoredOr(FragmentManager fragmentManager, int i, T fresh) {
        // For page 2 the tag looked up is "android:switcher:" + the pager's id + ":2", the form
        // FragmentPagerAdapter uses when item ids equal positions, as they do here.
        Fragment restored = fragmentManager.findFragmentByTag("android:switcher:" + R.id.content + ":" + i);
        return restored != null ? (T) restored : fresh;
    }

    /**
     * Kept in fields so the RouteListener callbacks can reach the map and pin pages; both are set
     * once in onCreate.
     */
    RouteFragment routeMapFragment;
    PinListFragment pinListFragment;
    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.route_toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        LayoutInflater inflator = LayoutInflater.from(this);
        View v = inflator.inflate(R.layout.custom_whole_screen_toolbar, null);
        TextView title = v.findViewById(R.id.title);
        title.setText(R.string.route_title);
        // the inflated view replaces the default action bar title
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(v);
        }
        ImageView backButton = v.findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The filter button lives in the custom toolbar view v, while the settings button below is
        // looked up in the activity layout.
        final ImageView filterBtn = v.findViewById(R.id.filterBtn);
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // opens the drawer on the end side
                drawerLayout.openDrawer(Gravity.END);
            }
        });

        ImageView settingsBtn = findViewById(R.id.settingsBtn);
        settingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // closes the drawer on the end side
                drawerLayout.closeDrawer(Gravity.END);
            }
        });


        Intent incoming = getIntent();
        // Null when the intent carries no route; attachRoute then stores null.
        Route temp = (Route) incoming.getParcelableExtra("ROUTE");

        RouteSearchFragment rs;
        RouteHistoryFragment rhs;

        Log.d("PUS", "RouteDisplayActivity got pin " + temp);


        viewPager = (ViewPager) findViewById(R.id.content);
        // A limit of 3 keeps all four pages alive, because from any page the other three are at
        // most three positions away, so no page is destroyed when another is selected.
        viewPager.setOffscreenPageLimit(3);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Each lookup uses the index that getItem returns that fragment for, so restored and fresh
        // fragments land on the same pages.
        rs = restoredOr(fragmentManager, 3, new RouteSearchFragment());
        rhs = restoredOr(fragmentManager, 2, new RouteHistoryFragment());

        pinListFragment = restoredOr(fragmentManager, 1, new PinListFragment());


        routeMapFragment = restoredOr(fragmentManager, 0, new RouteFragment());
        // A new fragment gets its arguments before the adapter hands it to the fragment manager; a
        // restored one has them replaced by the intent's route.
        attachRoute(temp, routeMapFragment);

        // The adapter only hands out the four fields, and getItem is called only for pages the
        // fragment manager holds no fragment for.
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {

            @Override
            public int getCount() {
                return 4;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Empty titles leave the tabs showing only the icons set below.
                return "";
            }

            @Override
            public Fragment getItem(int i) {
                if (i == 0)
                    return routeMapFragment;
                else if(i == 1)
                    return pinListFragment;
                else if(i == 2)
                    return rhs;
                else return rs;
            }
        });
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // The adapter must be set first: setupWithViewPager builds one tab per page, and
        // getTabAt(0) to getTabAt(3) below expect all four to exist.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_map_grey600_24dp);
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_menu_my_washers);
        tabLayout.getTabAt(2).setIcon(R.drawable.ic_route_grey600_24dp);
        tabLayout.getTabAt(3).setIcon(R.drawable.ic_search_grey600_24dp);



        final RouteDisplayActivity activity = this;
        // Registered after setupWithViewPager, so the tab selected during setup does not reach it,
        // and the filter button first shows as the layout sets it.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The filter button is visible only while the map tab is selected.
                filterBtn.setVisibility(tab.getPosition() == 0?View.VISIBLE:View.GONE);


                // tab 3 holds the search fragment
                if (tab.getPosition() == 3) {
                    PutevUtils.showSoftKeyboard(activity);
                    // The search fragment's view may not exist yet; if it is null, the catch logs
                    // instead of crashing.
                    try {
                        rs.getView().findViewById(R.id.searchBar).requestFocus();

                    } catch (NullPointerException ne) {
                        Log.e("PUS", "ping");
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 3) {
                    PutevUtils.hideKeyboard(activity);
                    try {
                        // Moves focus from the search bar to inputSugg as the search page is left.
                        rs.getView().findViewById(R.id.inputSugg).requestFocus();
                        rs.getView().findViewById(R.id.searchBar).clearFocus();
                    } catch (NullPointerException ne) {
                        Log.e("PUS", "pong");
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
}
