/*
 * Settings screen with two toggle rows, a row that opens the text-size dialog, and a single-choice
 * option list. The list shows the stored toll categories, with the stored toll selected-category
 * index passed as the selection. Choosing an option saves its index and rebuilds the list. The
 * list's width is only known after layout, so it is built once at the end of onCreate with width 0
 * and again once the layout pass has run.
 */
package com.talteria.srbije;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.AppPreferences;
import app.ui.OptionRowView;
import app.ui.PutevUtils;

public class SettingsActivity extends AppCompatActivity {
    private LinearLayout optionsLayout;

    private String[] languageNames;

    private Context appContext;

    private int selectedLanguageIndex, listWidth;

    /**
     * Rebuilds the whole list on each call; clearing the old views first keeps repeated calls from
     * stacking rows.
     */
    private void refreshLanguageList(){
        optionsLayout.removeAllViews();
        OptionRowView list = new OptionRowView(this , languageNames, selectedLanguageIndex, listWidth, new OptionRowView.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int i) {
                    selectedLanguageIndex = i;
                    // The chosen index goes to the same toll selected-category preference read in
                    // onCreate, and the list is redrawn with it.
                    AppPreferences.saveTollSelectedCategoryIndex(i, appContext);
                    refreshLanguageList();
                }
            });

        optionsLayout.addView(list);

    }

    private CheckBox firstCheckBox, secondCheckBox;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        appContext = this;
        // Both values must be set before the first refreshLanguageList call at the end of
        // onCreate.
        languageNames = AppPreferences.getTollCategories(this);
        selectedLanguageIndex = AppPreferences.getTollSelectedCategoryIndex(this);

        optionsLayout = findViewById(R.id.language_list);
        optionsLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // the list width is known only after layout
                        optionsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        listWidth = optionsLayout.getWidth();
                        // Second build, now with the measured width; the listener was removed just
                        // above, so later layout passes do not rebuild again.
                        refreshLanguageList();


                    }
                });

        Toolbar toolbar = findViewById(R.id.activity_toolbar);
        setSupportActionBar(toolbar);
        View view = LayoutInflater.from(this).inflate(R.layout.actionbar_title, null);
        TextView titleText = (TextView) view.findViewById(R.id.action_bar_title);
        titleText.setText(R.string.settings_label);
        ActionBar actionBar = getSupportActionBar();
                // The inflated actionbar_title view replaces the default title, and its button
                // acts as back.
                getSupportActionBar().setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(view);
        ImageView cancelBtn = (ImageView) view.findViewById(R.id.action_bar_button);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });






        RelativeLayout checkBoxLayout = findViewById(R.id.settings_map_check_box_row);
        RelativeLayout languageLayout = findViewById(R.id.settings_language_row);
        RelativeLayout firebaseCheckBoxLayout = findViewById(R.id.settings_firebase_notification_row);
        firstCheckBox = findViewById(R.id.settings_map_check_box);
        secondCheckBox = findViewById(R.id.settings_firebase_notification_check_box);
        firstCheckBox.setChecked(AppPreferences.isMapSatelliteView(this));

        checkBoxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored flag is the source of truth: each row tap inverts the saved value and
                // mirrors it into the box, so the box matches the preference.
                boolean isChecked = !AppPreferences.isMapSatelliteView(SettingsActivity.this);
                AppPreferences.saveMapSatelliteView(isChecked, SettingsActivity.this);
                firstCheckBox.setChecked(isChecked);
            }
        });
        secondCheckBox.setChecked(AppPreferences.isFirebaseNotificationEnabled(this));
        firebaseCheckBoxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for the notification flag: invert the stored value, save it, then
                // mirror it into the box.
                boolean isChecked = !AppPreferences.isFirebaseNotificationEnabled(
                        SettingsActivity.this);
                AppPreferences.saveFirebaseNotificationEnabled(isChecked, SettingsActivity.this);
                secondCheckBox.setChecked(isChecked);
            }
        });

        languageLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The row with id settings_language_row opens the text-size dialog from
                // PutevUtils.
                PutevUtils.showTextSizeDialog(appContext);
            }
        });

        refreshLanguageList();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen, and the call then still goes on to the superclass handler.
        switch (item.getItemId()) {
            case android.R.id.home :
                this.finish();
        }
        return super.onOptionsItemSelected(item);
    }




}
