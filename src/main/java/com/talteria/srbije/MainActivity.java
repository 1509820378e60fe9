/*
 * Home screen that sends every menu tile, drawer button and link to one click handler and keeps
 * the app's shared data current. On creation, and on each refresh, it starts nine data requests.
 * Each callback saves its result to AppPreferences or to the local SQLite tables, then reports to
 * onLoadResponse. That method ORs the error flags and counts the answers; the ninth answer closes
 * the progress dialog and shows a retry dialog, an error notice, or stores the sync time. It also
 * asks for fine location and saves the last known position, or null, to AppPreferences.
 */
package com.talteria.srbije;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import location.LocationClient;

import location.LocationServices;

import tasks.LocationCallback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.routing.AutoCompleteApi;
import app.routing.CorrectionsApi;
import app.routing.TollBoothsApi;
import app.routing.TollPricesApi;
import app.ui.AppPreferences;
import app.ui.PutevUtils;
import api.ConstructionsApi;
import api.DelaysApi;
import api.MiscObjectsApi;
import api.NewsApi;

import com.google.android.gms.maps.model.LatLng;
import com.talteria.srbije.enp.EnpActivity;
import com.talteria.srbije.entities.Construction;
import com.talteria.srbije.entities.Correction;
import com.talteria.srbije.entities.Delay;
import com.talteria.srbije.entities.EnpPointOfSale;
import com.talteria.srbije.entities.EvChargerStation;
import com.talteria.srbije.entities.MiscObject;
import com.talteria.srbije.entities.News;
import com.talteria.srbije.entities.TollBooth;
import com.talteria.srbije.entities.WifiPoint;
import com.talteria.srbije.importantPhones.ImportantPhonesActivity;
import com.talteria.srbije.maintenanceReminder.MaintenanceReminderActivity;
import com.talteria.srbije.mapOfSerbia.MapActivity;
import com.talteria.srbije.news.NewsActivity;
import com.talteria.srbije.routes.RouteSelectionActivity;
import com.talteria.srbije.services.ServicesActivity;
import com.talteria.srbije.toll.TollActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Implements both listener interfaces itself, so one instance handles every registered click and
 * every preference change it is registered for.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener {


    private LinearLayout tollLayout, mapLayout, newsLayout, routeLayout, userCenterLayout, importantPhonesLayout,maintenanceLayout,settingsLayout;
    private LinearLayout enpLayout,servicesLayout;

    private DrawerLayout drawerLayout;

    private ImageView facebookButton, instagramButton;

    private ImageView phoneButton;
    ImageView openDrawerButton, closeDrawerButton, refreshButton;
    private TextView resetDataText;
    private TextView lastSyncedText;

    /**
     * Replaced on each loadAllData call; onLoadResponse dismisses whichever dialog this field
     * holds when the ninth answer of a batch arrives.
     */
    private ProgressDialog progressDialog;
    /**
     * Per-batch flags reset by loadAllData: hasResponseErrors turns true if any answer failed,
     * hasFatalErrors only if a failed request also had no stored data to fall back on.
     */
    private boolean hasResponseErrors, hasFatalErrors;
    /**
     * Number of answers received in the current batch; onLoadResponse acts when it reaches nine.
     */
    private int responseCount;

    /**
     * Activity reference used inside the anonymous callbacks, where this would mean the callback
     * object.
     */
    final Context context = this;



    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult to recognise the
     * location request.
     */
    final int locationPermissionRequestCode = 1234567;
    private LocationClient locationProvider;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the user language, with "sr" passed as the default, before
        // any resource is resolved, so the strings this screen loads use that language.
        super.attachBaseContext(PutevUtils.setUserLanguage(newBase, PutevUtils.getUserLanguage(newBase,"sr")));
    }
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does it leave the
        // screen.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);

        }else

            super.onBackPressed();

    }

    @Override
    public void onClick(View view) {
        Intent i;

        // One switch handles every view registered in onCreate: tiles start their screens, the
        // drawer buttons open or close the drawer, and refresh reruns the whole load.
        switch (view.getId()){
            case R.id.main_toll_layout:
                i = new Intent(this, TollActivity.class);
                startActivity(i);
                break;
            case R.id.main_toll_maps_layout:
                i = new Intent(this, MapActivity.class);
                startActivity(i);
                break;
            case R.id.main_routes_layout:
                i = new Intent(this, RouteSelectionActivity.class);
                startActivity(i);
                break;
            case R.id.main_news_layout:
                i = new Intent(this, NewsActivity.class);
                startActivity(i);
                break;

            case R.id.main_button_open_drawer:
                drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.main_button_close_drawer:
                drawerLayout.closeDrawer(Gravity.START);

                break;
            case R.id.main_reset_data:
                restartApp(false);
                break;

            case R.id.main_user_center_button:
                i = new Intent(this, UserCenterActivity.class);
                startActivity(i);
                break;
            case R.id.main_phone_button:
                Uri number = Uri.parse("tel:0800000000");
                // ACTION_DIAL only fills in the dialer; the user still places the call, so no call
                // permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                startActivity(callIntent);
                break;
            case R.id.main_enp_layout:
                i = new Intent(this, EnpActivity.class);
                startActivity(i);
                break;
            case R.id.main_services_layout:
                i = new Intent(this, ServicesActivity.class);
                startActivity(i);
                break;
            case R.id.main_facebook_button:

                i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.page/"));
                startActivity(i);

                break;
            case R.id.main_instagram_button:
                i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example.page/"));
                startActivity(i);
                break;
            case R.id.main_important_phones:
                i = new Intent(this, ImportantPhonesActivity.class);
                startActivity(i);
                break;
            case R.id.main_maintenance:
                i = new Intent(this, MaintenanceReminderActivity.class);
                startActivity(i);
                break;
            case R.id.main_settings_layout:
                i = new Intent(this, SettingsActivity.class);
                startActivity(i);
                break;
            case R.id.main_button_refresh:
                // Starts a fresh batch with a new progress dialog and counters reset to zero.
                loadAllData();
                break;
            default:

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        drawerLayout = findViewById(R.id.main_drawer_layout);
        // The toggle gets no toolbar; it is only attached as drawer listener and synced, while
        // opening and closing come from the explicit buttons in onClick.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, null, R.string.open_drawer_label, R.string.close_drawer_label);
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();

        mapLayout = (LinearLayout) findViewById(R.id.main_toll_maps_layout);
        routeLayout = findViewById(R.id.main_routes_layout);
        tollLayout = findViewById(R.id.main_toll_layout);
        newsLayout = findViewById(R.id.main_news_layout);
        openDrawerButton = findViewById(R.id.main_button_open_drawer);
        closeDrawerButton = findViewById(R.id.main_button_close_drawer);
        userCenterLayout = findViewById(R.id.main_user_center_button);
        phoneButton = findViewById(R.id.main_phone_button);
        enpLayout = findViewById(R.id.main_enp_layout);
        servicesLayout = findViewById(R.id.main_services_layout);
        facebookButton = findViewById(R.id.main_facebook_button);
        instagramButton = findViewById(R.id.main_instagram_button);
        importantPhonesLayout = findViewById(R.id.main_important_phones);
        maintenanceLayout = findViewById(R.id.main_maintenance);
        settingsLayout = findViewById(R.id.main_settings_layout);
        resetDataText = findViewById(R.id.main_reset_data);
        // Display only; it gets no click listener and its text comes from updateLastSyncedLabel.
        lastSyncedText = findViewById(R.id.main_button_last_synced);
        refreshButton = findViewById(R.id.main_button_refresh);

        mapLayout.setOnClickListener(this);
        routeLayout.setOnClickListener(this);
        tollLayout.setOnClickListener(this);
        newsLayout.setOnClickListener(this);
        openDrawerButton.setOnClickListener(this);
        closeDrawerButton.setOnClickListener(this);
        userCenterLayout.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        enpLayout.setOnClickListener(this);
        servicesLayout.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        importantPhonesLayout.setOnClickListener(this);
        maintenanceLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        resetDataText.setOnClickListener(this);

        refreshButton.setOnClickListener(this);

        // A long press on the logo shows a toast with the version and the service endpoints;
        // returning true consumes the press.
        findViewById(R.id.main_button_logo).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String message = context.getResources().getString(R.string.version)+" com.talteria.srbije"+"\n\n" +
                        "v4.4.9 b4409 production release";
                message+="\n\nrest PS: https://api.example/\nrest ET: https://api.example/";
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                return true;
            }
        });
        resetDataText.setText(R.string.restart_label);
        updateLastSyncedLabel();
        // The label is drawn before loading so the previous sync time shows meanwhile, and the
        // listener is registered before loadAllData so a successful batch that saves a new time
        // redraws it.
        AppPreferences.getPreferences(this).registerOnSharedPreferenceChangeListener(this);
        loadAllData();

        // The client must exist before requestLocation runs, either right below or later from
        // onRequestPermissionsResult.
        locationProvider = LocationServices.getClient(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            requestLocation();

        }else {

            // When the system reports that a rationale should be shown, a dialog explains the need
            // and requests the permission only on OK; dismissing it requests nothing.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {

                new androidx.appcompat.app.AlertDialog.Builder(this)
                        .setTitle(R.string.label_permission_title)
                        .setMessage(R.string.label_permission_gps)

                        .setPositiveButton(R.string.label_ok,  new DialogInterface.OnClickListener() {

                            @SuppressLint("NewApi")
                            public void onClick(DialogInterface dialog, int id) {
                                 requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        locationPermissionRequestCode);
                            }
                        }).create().show();

            } else {

                requestPermissions(
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        locationPermissionRequestCode);
                //if user decides, preference is saved in the onRequestPermissionsResult
            }
        }

    }

    // Starts the nine data requests; onLoadResponse counts their answers.
    private void loadAllData() {
        // Shown until onLoadResponse receives the ninth answer of this batch.
        progressDialog = new ProgressDialog(this,R.style.PutevPutarineDialogTheme);
        progressDialog.setTitle(R.string.loading_label);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.show();
        // Reset before any request starts so this batch is counted from zero.
        hasResponseErrors = false;
        hasFatalErrors = false;
        responseCount = 0;
        // Read once and passed to both news requests.
        boolean isSerbian = PutevUtils.isSerbianLocale(this);

        CorrectionsApi.fetchCorrections(new CorrectionsApi.CorrectionsCallback() {
            @Override
            public void onFailure(int httpErrorCode) {
                // A corrections failure is never fatal, even when no corrections were stored
                // before.
                onLoadResponse(true, false);

            }

            @Override
            public void onSuccess(Correction[] corrections) {
                AppPreferences.saveCorrections(corrections, context);
                onLoadResponse(false, false);
            }
        });

        TollBoothsApi.fetchTollBooths(new TollBoothsApi.TollBoothsCallback() {
            @Override
            public void onSuccess(TollBooth[] tollBooths, String[] categories, int importedCount) {
                // Booths, categories and imported count are saved together, and the failure branch
                // checks all three.
                AppPreferences.saveTollBooths(tollBooths, context);
                AppPreferences.saveTollCategories(categories, context);
                AppPreferences.saveTollBoothsImportedCount(importedCount, context);
                onLoadResponse(false, false);
            }

            @Override
            public void onFailure(int statusCode) {
                // Fatal only if some stored piece is missing: an empty booth list, an empty
                // category list or an imported count of 0 leaves nothing to fall back on. Example:
                // booths and categories stored but count 0 gives hasData false, so the failure is
                // fatal.
                boolean hasData = AppPreferences.getTollBooths(context).length != 0 &&
                        AppPreferences.getTollCategories(context).length != 0 &&
                        AppPreferences.getTollBoothsImportedCount(context) != 0;
                onLoadResponse(true, !hasData);
            }
        });

        TollPricesApi.fetchTollPrices(new TollPricesApi.TollPricesCallback() {
            @Override
            public void onFailure(int statusCode) {
                // A null stored price version means prices were never imported, which makes this
                // failure fatal.
                boolean hasData = AppPreferences.getImportedTollPrices(context) != null;
                onLoadResponse(true, !hasData);
            }

            @Override
            public void onSuccess(String version) {
                // This stored version string is what the failure branch tests for null.
                AppPreferences.saveImportedTollPrices(version,context);
                onLoadResponse(false, false);
            }
        });

        MiscObjectsApi.fetchMiscObjects(new MiscObjectsApi.MiscObjectsListener() {
            @Override
            public void onError(int statusCode) {
                // Never fatal, including when onSuccess sends a processing exception here with
                // code 99.
                onLoadResponse(true, false);
            }

            @Override
            public void onSuccess(MiscObject[] objects) {
                // Sorts the objects by type code into four lists and saves each one separately; an
                // exception while sorting or saving is passed to onError(99), so this request
                // still reports an answer.
                try {
                    ArrayList<MiscObject> miscObjects = new ArrayList<>();
                    ArrayList<EvChargerStation> evChargerStations = new ArrayList<>();
                    ArrayList<WifiPoint> wifiPoints = new ArrayList<>();
                    ArrayList<EnpPointOfSale> enpPointsOfSale = new ArrayList<>();

                    for (int i = 0; i < objects.length; i++) {
                        MiscObject object = objects[i];
                        // 1000006: ENP point of sale, 1000007: Wi-Fi point, 1000008: EV charger
                        if (object.getType() == 1000006) {
                            EnpPointOfSale pos = new EnpPointOfSale(object);
                            enpPointsOfSale.add(pos);
                        } else if (object.getType() == 1000007) {
                            WifiPoint pos = new WifiPoint(object);
                            wifiPoints.add(pos);
                        } else if (object.getType() == 1000008) {
                            evChargerStations.add(new EvChargerStation(object));
                        } else {
                            miscObjects.add(object);
                        }
                    }

                    // toArray with a presized array returns that array filled, so an empty list
                    // gives an empty array, not null.
                    EnpPointOfSale[] enp = new EnpPointOfSale[enpPointsOfSale.size()];
                    enp = enpPointsOfSale.toArray(enp);
                    AppPreferences.saveEnpPointsOfSale(enp,context);

                    WifiPoint[] aWifiPoints = new WifiPoint[wifiPoints.size()];
                    aWifiPoints = wifiPoints.toArray(aWifiPoints);
                    AppPreferences.saveWifiPoints(aWifiPoints,context);


                    EvChargerStation[] chargers = new EvChargerStation[evChargerStations.size()];
                    chargers = evChargerStations.toArray(chargers);
                    AppPreferences.saveEvChargers(chargers,context);

                    MiscObject[] data = new MiscObject[miscObjects.size()];
                    data = miscObjects.toArray(data);
                    AppPreferences.saveMiscObjects(data,context);

                    // The services tile is hidden only when both Wi-Fi points and EV chargers are
                    // empty; ENP points and other objects play no part. Example: 0 Wi-Fi points
                    // and 3 chargers keeps it visible.
                    int servicesVisibility = View.VISIBLE;
                    if (aWifiPoints.length == 0 && chargers.length == 0) servicesVisibility = View.GONE;
                    servicesLayout.setVisibility(servicesVisibility);
                    onLoadResponse(false, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(99);
                }

            }
        });

        AutoCompleteApi.fetchAutoCompleteEntries(new AutoCompleteApi.AutoCompleteCallback() {
            @Override
            public void onSuccess(String[] entries) {
                AppPreferences.saveAutoCompleteEntries(entries, context);
                onLoadResponse(false, false);
            }

            @Override
            public void onFailure(int httpStatusCode) {
                // An auto-complete failure is never fatal.
                onLoadResponse(true, false);
            }
        });

        NewsApi.fetchNews(isSerbian, false, new NewsApi.NewsListener() {
            @Override
            public void onSuccess(News[] newsList) {
                try {

                    // All stored news is deleted before the new list is saved, so the table holds
                    // exactly this response; if saving fails part way, onError(99) judges fatality
                    // by whatever rows remain.
                    SQLite.delete().from(News.class).execute();
                    for (News news : newsList) {
                        news.save();
                    }
                    Log.d(LOG_TAG, "got news "+ SQLite.select().from(News.class).queryList().size());
                    onLoadResponse(false, false);
                }catch (Exception e){
                    e.printStackTrace();
                    onError(99);
                }

            }

            @Override
            public void onError(int errorCode) {
                Log.e(LOG_TAG, "got news"+ SQLite.select().from(News.class).queryList().size());
                // Fatal only when the news table is empty, so no earlier news is left to show.
                onLoadResponse(true, SQLite.select().from(News.class).queryList().size() == 0);
            }
        });
        // The second request, with the true flag, goes to AppPreferences instead of the table, and
        // its failure is never fatal.
        NewsApi.fetchNews(isSerbian, true, new NewsApi.NewsListener() {
            @Override
            public void onSuccess(News[] newsList) {
                AppPreferences.saveUnofficialNews(newsList,context);
                Log.d(LOG_TAG, "got unofficial news "+newsList.length);
                onLoadResponse(false, false);
            }

            @Override
            public void onError(int errorCode) {
                Log.e(LOG_TAG, "did not got unofficial news error "+errorCode+" existing unoffical news "+AppPreferences.getUnofficialNews(context).length);
                onLoadResponse(true, false);
            }
        });

        // Constructions and delays are kept in the local DB: all existing records are deleted
        // and the new ones are added.
        ConstructionsApi.fetchConstructions(new ConstructionsApi.ConstructionsListener() {
            @Override
            public void onConstructions(Construction[] constructions) {
                try {
                    SQLite.delete().from(Construction.class).execute();
                    for (Construction c : constructions) {
                        Log.d("PUSZ", "con "+c.getType());
                        c.save();
                    }

                    onLoadResponse(false, false);
                } catch (Exception e) {
                    // A failure while replacing rows goes to onError(99), which is fatal only if
                    // the table ended up empty.
                    e.printStackTrace();
                    onError(99);
                }
            }

            @Override
            public void onError(int statusCode) {
                // Fatal only when no construction rows are stored.
                onLoadResponse(true, SQLite.select().from(Construction.class).queryList().size() == 0);
            }
        });

        DelaysApi.fetchDelays(new DelaysApi.DelaysListener() {
            @Override
            public void onDelays(Delay[] delays) {
                try {
                    SQLite.delete().from(Delay.class).execute();
                    for (Delay c : delays) {
                        c.save();
                    }
                    onLoadResponse(false, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Same handling as constructions: a failure in the replace step is fatal only
                    // if no delay rows are left.
                    onError(99);
                }
            }

            @Override
            public void onError(int statusCode) {
                onLoadResponse(true, SQLite.select().from(Delay.class).queryList().size() == 0);

            }
        });

    }


    /**
     * The permission lint is suppressed because both callers reach this only with the permission
     * granted: onCreate after checkSelfPermission, and onRequestPermissionsResult on a grant.
     */
    @SuppressLint("MissingPermission")
    private void requestLocation(){
        locationProvider.getLastLocation().addOnSuccessListener(this, new LocationCallback<Location>() {
            @Override
            public void onSuccess(Location location) {
                Log.d(LOG_TAG, "location is "+location);
                // A null last location is saved as null rather than skipped, so it overwrites any
                // position saved earlier.
                LatLng userLocation = null;
                if (location != null) {
                    userLocation = new LatLng(location.getLatitude(), location.getLongitude());
                }

                AppPreferences.saveLocation(userLocation,context);
            }
        });
    }

    /**
     * Called once per answer; the flags accumulate with OR, so one failure marks the whole batch.
     * Example: seven (false,false), one (true,false) and one (true,true) leave both flags true at
     * count 9, so the retry dialog appears.
     */
    private void onLoadResponse(boolean hasError, boolean fatalError){
        hasResponseErrors |= hasError;
        hasFatalErrors |= fatalError;
        responseCount++;
        Log.d(LOG_TAG, "responses count "+responseCount+" "+hasError+" "+fatalError);
        // all nine requests started in loadAllData have answered
        if (responseCount == 9){
            // The check is equality, so only the ninth answer shows the summary and closes the
            // dialog.
            Log.d(LOG_TAG, "response errors "+hasResponseErrors+" fatal errors "+hasFatalErrors);
            try {
                // Fatal errors come first: the dialog offers only retry, which reruns loadAllData,
                // and the news id below is not acted on.
                if (hasFatalErrors) {
                    new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                            .setTitle(R.string.network_connection_fail_title)
                            .setPositiveButton(R.string.refresh_retry, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    loadAllData();
                                }
                            })
                            .create().show();


                } else {
                    // Partial errors: stored data is kept in use, a notice is shown, and the sync
                    // time is not updated.
                    if (hasResponseErrors) {
                        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                                .setTitle(R.string.network_connection_fail_title)
                                .setMessage(R.string.some_request_errors)
                                .setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .create().show();

                    }else {
                        // Only a batch without any error saves the sync time; the preference
                        // listener can then redraw the label.
                        AppPreferences.saveLastSynced(System.currentTimeMillis(), this);
                    }
                    // A news id in the launching intent, or 0 when absent, opens that item only
                    // after the load, when the news table has been refilled.
                    int newsId = getIntent().getIntExtra(NewsActivity.newsIdExtra, 0);
                    if (newsId != 0){
                        Intent i = new Intent(context, NewsActivity.class);
                        i.putExtra(NewsActivity.newsIdExtra, newsId);
                        startActivity(i);
                        // Opened once; a later load of this screen does not open it again.
                        getIntent().removeExtra(NewsActivity.newsIdExtra);

                    }
                }
            }catch (Exception e){
                // Any exception from the dialogs or the news launch is only printed, so the
                // dismiss below still runs.
                e.printStackTrace();
            }

            progressDialog.dismiss();

        }
    }


    /**
     * Formats the stored sync time as day.month.year hours:minutes in the default time zone. A
     * stored value of 0 means never synced and shows "/".
     */
    private void updateLastSyncedLabel(){
        SimpleDateFormat sdf = new SimpleDateFormat();
        String pattern = "dd.MM.yyyy HH:mm";
        sdf.applyPattern(pattern);
        long timeInMillis = AppPreferences.getLastSynced(this);
        String lastSynced = "/";
        if (timeInMillis != 0) lastSynced = sdf.format(timeInMillis);
        lastSyncedText.setText(lastSynced);
    }

    /**
     * Passes the lowercased text of the restart label to setUserLanguage, then finishes and starts
     * a new instance, whose attachBaseContext reads the user language again.
     */
    public void restartApp(boolean speak){
        String restartLabel = getString(R.string.restart_label).toLowerCase();
        PutevUtils.setUserLanguage(this,restartLabel);
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location is read only for this request code with a non-empty, granted result. An empty
        // result, a denial or any other request code saves a null location.
        if (requestCode == locationPermissionRequestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestLocation();

        } else {
            // User refused to grant  permisison
            AppPreferences.saveLocation(null, this);
        }
    }
    private static final String LOG_TAG = "PUS";

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Log.d(LOG_TAG, "changed "+key);
        // Only the LAST-SYNCED key redraws the label; other keys are just logged.
        if ("LAST-SYNCED".equals(key)){
            updateLastSyncedLabel();
        }
    }
}
