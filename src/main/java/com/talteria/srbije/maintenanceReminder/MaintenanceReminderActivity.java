/*
 * Shows three tabs (vehicle details, maintenance reminders and maintenance costs) in a ViewPager
 * tied to a TabLayout, under a custom toolbar with a back icon. onCreate stores the application
 * context before setupViewPager runs, because the tab titles are read through it. The pager gets
 * its adapter before setupWithViewPager builds the tabs from that adapter. A caller picks the
 * opening tab with an int extra named tab_index.
 */
package com.talteria.srbije.maintenanceReminder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talteria.srbije.R;

import app.maintenance.MaintenanceCostsFragment;
import app.maintenance.MaintenanceReminderFragment;
import app.maintenance.VehicleDetailsFragment;
import app.ui.TabPagerAdapter;

public class MaintenanceReminderActivity extends AppCompatActivity {

    TabLayout tabLayout;
    Context context;

    /**
     * Fragments are added in tab order, so index 0 is vehicle details, 1 reminders and 2 costs;
     * tab_index values sent by callers rely on this order.
     */
    private void setupViewPager(ViewPager viewPager) {

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new VehicleDetailsFragment(), context.getString(R.string.vehicle_details));
		adapter.addFragment(new MaintenanceReminderFragment(), context.getString(R.string.vehicle_maintenance_reminder));
		adapter.addFragment(new MaintenanceCostsFragment(), context.getString(R.string.vehicle_maintenance_cost));
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintenance_reminder);
		// This has to be set before setupViewPager, which reads strings through this field; set
		// later, the field would still be null there.
		context = getApplicationContext();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

		LayoutInflater mInflater = (LayoutInflater) LayoutInflater.from(this);

		View mCustomView = mInflater.inflate(R.layout.custom_toolbar_layout_service_icon, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);
		mTitleTextView.setText(R.string.toolbar_maintenance_reminder_title);

		ActionBar actionBar = getSupportActionBar();
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(mCustomView);

		final ImageView btnBack = (ImageView) mCustomView.findViewById(R.id.icon_back);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MaintenanceReminderActivity.this.onBackPressed();
			}
		});

		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		setupViewPager(viewPager);

		tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);
		// The colour state list gives selected and unselected tabs different text colours.
		tabLayout.setTabTextColors(getResources().getColorStateList(R.color.tab_selector));


		// Select the tab passed in the intent
		final Intent mIntent = getIntent();
		// Without the extra, the value defaults to 0, the first tab.
		int intValue = mIntent.getIntExtra("tab_index", 0);
		Log.d("ZZZ", intValue + "");

		// getTabAt returns null for an index outside 0 to 2, for example 5; select then throws,
		// the exception is only logged, and the first tab stays selected.
		TabLayout.Tab tab = tabLayout.getTabAt(intValue);
		try {
			tab.select();
		} catch (NullPointerException ex) {
			Log.e("PUS", ex.toString());
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			finish();
		}

		return super.onOptionsItemSelected(item);
	}
}
