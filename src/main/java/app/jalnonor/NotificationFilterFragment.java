/*
 * Lets the user toggle four construction notification categories: bans, stoppages, works and
 * mudslides. Each is stored as a boolean preference that defaults to true. Tapping a row flips its
 * preference, but onClick does not set the checkbox. updateCheckBoxes does that, once in
 * onCreateView and again from onSharedPreferenceChanged while the listener is registered, from
 * onResume until onPause. The menu button closes the drawer on its end side.
 */
package app.jalnonor;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.talteria.srbije.R;

import app.ui.AppPreferences;

public class NotificationFilterFragment extends Fragment implements View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener {


  RelativeLayout bansRow;
  RelativeLayout stoppagesRow;
  RelativeLayout worksRow;
  RelativeLayout mudslidesRow;

  ImageView menuButton;

  CheckBox bansCheck;
  CheckBox stoppagesCheck;
  CheckBox worksCheck;
  CheckBox mudslidesCheck;

  /**
   * The default of true matches onClick, so a key that was never written shows as checked.
   */
  private void updateCheckBoxes(SharedPreferences prefs) {
    if(prefs.getBoolean("constructions_bans", true)) {
      this.bansCheck.setChecked(true);
    }
    else {
      this.bansCheck.setChecked(false);
    }

    if(prefs.getBoolean("constructions_stoppages", true)) {
      this.stoppagesCheck.setChecked(true);
    }
    else {
      this.stoppagesCheck.setChecked(false);
    }

    if(prefs.getBoolean("constructions_works", true)) {
      this.worksCheck.setChecked(true);
    }
    else {
      this.worksCheck.setChecked(false);
    }

    if(prefs.getBoolean("constructions_mudslides", true)) {
      this.mudslidesCheck.setChecked(true);
    }
    else {
      this.mudslidesCheck.setChecked(false);
    }

  }

  @Override
  public void onClick(View v) {
    // Each row reads its key and commits the opposite value synchronously. For example, an unset
    // key reads true and is stored as false, and the listener then unchecks its box.
    String prefName = "";
    SharedPreferences prefs = AppPreferences.getPreferences(this.getContext());
    SharedPreferences.Editor editor = prefs.edit();
    switch (v.getId()) {
      case R.id.constructions_stoppages:
        prefName = "constructions_stoppages";
        // value and commit are declared in this case and reused by the later ones, since all cases
        // of a switch share one scope.
        boolean value = prefs.getBoolean(prefName, true);
        boolean commit = editor.putBoolean(prefName,!value).commit();
        break;

      case R.id.constructions_bans:
        prefName = "constructions_bans";
        value = prefs.getBoolean(prefName, true);
        commit = editor.putBoolean(prefName,!value).commit();
        break;

      case R.id.constructions_works:
        prefName = "constructions_works";
        value = prefs.getBoolean(prefName, true);
        commit = editor.putBoolean(prefName,!value).commit();
        break;

      case R.id.constructions_mudslides:
        prefName = "constructions_mudslides";
        value = prefs.getBoolean(prefName, true);
        commit = editor.putBoolean(prefName,!value).commit();
        break;

      case R.id.menuButton:
        // The activity's layout must contain drawer_main.
        DrawerLayout drawer = getActivity().findViewById(R.id.drawer_main);
        drawer.closeDrawer(Gravity.END);
        break;

      default:
        // Nothing to do
        break;
    }


  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.notification_filters, container, false);

    // The rows carry the same ids that onClick switches on.
    bansRow = root.findViewById(R.id.constructions_bans);
    stoppagesRow = root.findViewById(R.id.constructions_stoppages);
    worksRow = root.findViewById(R.id.constructions_works);
    mudslidesRow = root.findViewById(R.id.constructions_mudslides);
    menuButton = root.findViewById(R.id.menuButton);
    bansCheck = root.findViewById(R.id.bans_checkbox);
    stoppagesCheck = root.findViewById(R.id.stoppages_checkbox);
    worksCheck = root.findViewById(R.id.works_checkbox);
    mudslidesCheck = root.findViewById(R.id.mudslides_checkbox);


    bansRow.setOnClickListener(this);
    stoppagesRow.setOnClickListener(this);
    worksRow.setOnClickListener(this);
    mudslidesRow.setOnClickListener(this);

    menuButton.setOnClickListener(this);

    // Sets the starting state here, because the preference listener is registered only later, in
    // onResume.
    this.updateCheckBoxes(AppPreferences.getPreferences(this.getContext()));

    return root;
  }

  @Override
  public void onPause() {
    SharedPreferences prefs = AppPreferences.getPreferences(this.getContext());
    prefs.unregisterOnSharedPreferenceChangeListener(this);
    super.onPause();
  }

  @Override
  public void onResume() {
    SharedPreferences prefs = AppPreferences.getPreferences(this.getContext());
    prefs.registerOnSharedPreferenceChangeListener(this);
    super.onResume();
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
    // Refreshes all four boxes for any changed key.
    this.updateCheckBoxes(sharedPreferences);
  }
}
