/*
 * Shows a screen that hosts ImportantPhonesFragment below a toolbar whose title comes from an
 * inflated custom view instead of the action bar's own title. onCreate makes the toolbar the
 * support action bar before asking for it, wires the custom back icon to normal back handling, and
 * then adds the fragment to the content layout.
 */
package com.talteria.srbije.importantPhones;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talteria.srbije.R;

import phones.ImportantPhonesFragment;

public class ImportantPhonesActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_important_phones);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		LayoutInflater mInflater = (LayoutInflater) LayoutInflater.from(this);

		View mCustomView = mInflater.inflate(R.layout.custom_toolbar_layout, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);
		mTitleTextView.setText(R.string.toolbar_important_phones_title);

		ActionBar actionBar = getSupportActionBar();
		// The default title is hidden so it is not drawn next to the custom view's text.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(mCustomView);

		final ImageView btnBack = (ImageView) mCustomView.findViewById(R.id.icon_back);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImportantPhonesActivity.this.onBackPressed();
			}
		});

		LinearLayout root = (LinearLayout) findViewById(R.id.content);

		// The fragment is not put on the back stack, so pressing back leaves the activity instead
		// of first removing the fragment.
		this.getSupportFragmentManager()
				.beginTransaction()
				.add(root.getId(), new ImportantPhonesFragment(), "someTag")
				.disallowAddToBackStack()
				.commit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// android.R.id.home is the up arrow; finish closes the screen, and the call still falls
		// through to the superclass.
		if (id == android.R.id.home) {
			finish();
		}

		return super.onOptionsItemSelected(item);
	}
}
