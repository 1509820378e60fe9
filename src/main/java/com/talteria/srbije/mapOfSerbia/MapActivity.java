/*
 * Shows the map screen: a MapFragment inside a drawer layout whose end-side drawer holds category
 * filters for the map pins. The toolbar title comes from the PARAM-TITLE extra, or from a default
 * string when that extra is absent. If the PARAM-PIN extra holds a pin as JSON, the map focuses on
 * that pin and the filter drawer is hidden and locked; otherwise the filter icon opens the drawer.
 * Last, all pins are loaded, filter rows are built into the drawer, and the fragment gets the same
 * pins, filter list and tag.
 */
package com.talteria.srbije.mapOfSerbia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.GsonBuilder;
import api.PinFactory;
import app.ui.PutevUtils;

import com.talteria.srbije.R;
import com.talteria.srbije.entities.Pin;

import java.util.ArrayList;

public class MapActivity extends AppCompatActivity {
    private DrawerLayout drawerLayout;
    private Pin pin = null;
    /**
     * The same list object goes to populateCategoryRows and to MapFragment, which walks it to look
     * up each filter's saved state.
     */
    private ArrayList<String> selectedFilters = new ArrayList<>();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // No toolbar is passed; the two string ids serve as the drawer's open and close
        // descriptions.
        final ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, null, R.string.free_version, R.string.basic_version);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        LayoutInflater mInflater = (LayoutInflater) LayoutInflater.from(this);

        View mCustomView = mInflater.inflate(R.layout.custom_toolbar_layout_menu_icon, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);
		String hintUnseenNews = getIntent().getStringExtra("PARAM-TITLE");
		hintUnseenNews = hintUnseenNews == null ? getString(R.string.toolbar_map_title) : hintUnseenNews;
        mTitleTextView.setText(hintUnseenNews);

		ActionBar actionBar = getSupportActionBar();
		if(actionBar != null){
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setCustomView(mCustomView);
		}

		final ImageView btnBack = (ImageView) mCustomView.findViewById(R.id.icon_back);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MapActivity.this.onBackPressed();
			}
		});

		ImageView btnFilter;
		btnFilter = (ImageView) mCustomView.findViewById(R.id.icon_menu);

        final MapFragment mapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        try {
            // A missing extra, malformed JSON or any other failure is swallowed and leaves pin
            // null, so the screen acts as the general map.
            pin = new GsonBuilder().create().fromJson(getIntent().getStringExtra("PARAM-PIN"), Pin.class);
        } catch(Exception ex) {
        }
        if (pin == null) {
            btnFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawerLayout.openDrawer(GravityCompat.END);
                }
            });
        } else {
            // With a selected pin, the fragment draws only pins of that pin's type and zooms to
            // this one.
            mapFragment.setSelectedPin(pin);
            btnFilter.setVisibility(View.GONE);
            // Locking the drawer closed also stops a swipe from opening the filters whose icon is
            // now hidden.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }



        ImageView btnDrawerMenu = (ImageView)findViewById(R.id.icon_drawer_menu);
        btnDrawerMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(GravityCompat.END);
            }
        });

        // This local name hides the drawerLayout field; it refers to the filter container inside
        // the drawer, not the drawer itself.
        LinearLayout drawerLayout = (LinearLayout) findViewById(R.id.mapFieldsFilter);
        ArrayList<Pin> pins = (ArrayList<Pin>)PinFactory.getAllPins(this);


        // The tag is passed along with each filter name when MapFragment asks whether that filter
        // is switched on.
        String mapTag = "_interactive_map";
        PutevUtils.populateCategoryRows(pins, selectedFilters, mapTag, drawerLayout);

        // These setters only store values; markers are drawn by the fragment's redrawMap once its
        // map is ready.
        mapFragment
                .setPins(pins)
                .setFilters(selectedFilters)
                .setTag(mapTag);
    }

}
