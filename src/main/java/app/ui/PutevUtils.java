/*
 * Static helpers used across the UI. They sort map objects by distance from a LatLng, turn integer
 * type codes into category keys and drawables, build category rows and small input dialogs, and
 * convert text: descriptions, HTML, Cyrillic to Latin, and CSV coordinate grids. Nothing is held
 * per instance. The shared data are the static key and transliteration tables and the "PUTEVIRS"
 * preferences file, which setUserLanguage writes and getUserLanguage reads under "user_language".
 * getTypeKey names each pin's category, and the position of that name in categoryKeys sets the
 * order in which populateCategoryRows shows the categories.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.net.Uri;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.LatLng;
import com.talteria.srbije.R;
import com.talteria.srbije.entities.EnpPointOfSale;
import com.talteria.srbije.entities.EvChargerStation;
import com.talteria.srbije.entities.GeoReferencedObject;
import com.talteria.srbije.entities.GeoReferencedPlace;
import com.talteria.srbije.entities.MiscObject;
import com.talteria.srbije.entities.Pin;
import com.talteria.srbije.entities.WifiPoint;

import app.category.CategoryView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

public class PutevUtils {

    /**
     * Order matters here: categoryIndex uses the position of a key in this array as its sort rank,
     * so "peage" is shown first and "wifi_point" last. Keys not listed rank after all of these.
     */
    public static String[] categoryKeys = new String[]{
            "peage",
            "works",
            "ban",
            "stoppage",
            "mudslide",
            "normalization",
            "enp_point_of_sale",
            "ev_charger",
            "wifi_point"};

    /**
     * Sorts the array in place and returns the same reference, nearest first. A null location
     * leaves the order untouched.
     */
    public static WifiPoint[] sortWifiPointsByDistance(WifiPoint[] o, final LatLng location) {
        if (location != null) {
            Arrays.sort(o, new Comparator<WifiPoint>() {
                @Override
                public int compare(WifiPoint lhs, WifiPoint rhs) {
                    // distanceBetween writes the distance in meters into element 0, so only r1[0]
                    // and r2[0] are compared.
                    float[] r1 = new float[3];
                    Location.distanceBetween(location.latitude,location.longitude,lhs.getLatitude(),lhs.getLongitude(), r1);
                    float[] r2 = new float[3];
                    Location.distanceBetween(location.latitude,location.longitude,rhs.getLatitude(),rhs.getLongitude(), r2);
                    return Float.compare(r1[0], r2[0]);
                }
            });
        }
        return o;
    }

    /**
     * Also replaces the JVM-wide default Locale, not only the returned context's configuration, so
     * later default-locale formatting follows the chosen language too.
     */
    @TargetApi(24)
    private static Context createLocalizedContext(Context context, String langCode) {
        Locale locale = new Locale(langCode);
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();

        config.setLocale(locale);
        config.setLayoutDirection(locale);

        return context.createConfigurationContext(config);
    }


    /**
     * Reads the value stored by setUserLanguage. It falls back to defaultLanguage when nothing is
     * stored, but to "en" if reading the preferences throws.
     */
    public static String getUserLanguage(Context context, String defaultLanguage) {
        try {
            SharedPreferences sharedPrefs = context.getSharedPreferences("PUTEVIRS", context.MODE_PRIVATE);
            return sharedPrefs.getString("user_language", defaultLanguage);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return "en";
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in. It does not place the call.
     */
    public static void callPhone(Context c, String phone){
        Uri number = Uri.parse("tel:" + phone);
        Intent i = new Intent(Intent.ACTION_DIAL, number);
        c.startActivity(i);
    }

    /**
     * The SeekBar covers 0..25 and is offset by 15, so it maps to text sizes 15..40. A stored size
     * of 20 starts the thumb at 5.
     */
    public static void showTextSizeDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.alertDialogTheme);
        final SeekBar seekBar = new SeekBar(context);
        seekBar.setMax(25);
        seekBar.setProgress(AppPreferences.getTextSize(context) - 15);
        Log.d("PUS", "initial text size " + (AppPreferences.getTextSize(context) - 15));
        builder.setTitle(R.string.setting_txt_size_dialog);
        builder.setView(seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The size is saved when the user lets go of the thumb, not on OK, so dismissing the
            // dialog keeps the last chosen size.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                AppPreferences.saveTextSize(seekBar.getProgress()+15,context);
            }
        });
        builder.setPositiveButton(R.string.label_ok,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * True for null as well as for a zero-length array.
     */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Copies array1 into a result sized for all the arrays, then appends each vararg in order.
     * Lengths 2, 3 and 1 give a result of length 6, with the second array at offsets 2..4 and the
     * third at 5.
     */
    public static <T> T[] concatArrays(T[] array1, T[]... varArrays) {
        int totalLength = array1.length;
        for (T[] array : varArrays) {
            totalLength += array.length;
        }
        // copyOf keeps the runtime component type of array1, which lets a generic T[] be created.
        T[] result = Arrays.copyOf(array1, totalLength);
        int offset = array1.length;
        for (T[] array : varArrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }




    public static String formatDescription(String description) {

        // Drops one leading '.' and then turns each literal "<br>" into a newline. For example, ".
        // Zatvoren<br>put" becomes "Zatvoren\nput". An empty string is returned empty, and so is null.
        if (description == null) return "";
        if (description.length()!=0) {
            if (description.charAt(0)=='.')
                description=description.substring(1,description.length()).trim();
        }
        return description.replace("<br>", "\n").trim();
    }

    /**
     * FROM_HTML_MODE_LEGACY needs API 24 or later.
     */
    public static Spanned fromHtml(String htmlString){
        Spanned sp;
        sp = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY);

        return sp;
    }

    /**
     * Clears parent and fills it with horizontal rows of up to three CategoryView items, one per
     * distinct category among pins. catKeys is an output list: the found keys are appended to it
     * and then the whole list is sorted by categoryIndex. Keys already in it are kept.
     */
    public static void populateCategoryRows(ArrayList<Pin> pins, ArrayList<String> catKeys, String CategoryBackgroundName, ViewGroup parent){
        parent.removeAllViews();
        // Per-category counts are gathered, but only the key set is used later.
        LinkedHashMap<String,Integer> counter = new LinkedHashMap<>();
        for (Pin p : pins) {
            int type = p.getType();
            String cat = getTypeKey(type);
            counter.put(cat, counter.containsKey(cat)? counter.get(cat)+1: 1);
        }
        catKeys.addAll(counter.keySet());
        Collections.sort(catKeys, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return (categoryIndex(o1) <= categoryIndex(o2)) ? -1 : 1;
            }
        });
        // Ceiling of size / 3. For example, 7 keys give 2 + 1 = 3 rows, and the last row holds one
        // view.
        int rows = (catKeys.size() / 3) + (catKeys.size() % 3 == 0 ? 0 : 1);
        for (int i = 0; i < rows; ++i) {
            LinearLayout rowLayout = new LinearLayout(parent.getContext());
            LinearLayout.LayoutParams rowLayoutParams= new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            rowLayout.setLayoutParams(rowLayoutParams);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setGravity(Gravity.START);
            for (int j = 0; j < 3; ++j) {
                try {
                    // In the final row, indexes past the end throw IndexOutOfBoundsException. The
                    // catch below ends that cell, so the row is left short.
                    String cat = catKeys.get(i*3+j);
                    CategoryView categoryView = new CategoryView(cat, CategoryBackgroundName, parent.getContext());
                    rowLayout.addView(categoryView);
                } catch (IndexOutOfBoundsException e) {/*no more children*/}
            }
            parent.addView(rowLayout);
        }
    }

    /**
     * Linear lookup in categoryKeys. Integer.MAX_VALUE puts unknown keys after every listed one.
     */
    private static int categoryIndex(String key) {
        for (int i = 0; i < PutevUtils.categoryKeys.length; ++i) {
            if (PutevUtils.categoryKeys[i].equals(key))
                return i;
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Shares its type codes with getTypeKey. Codes 6 and 9 get the same marker here but separate
     * keys there. Any other code returns 0, which is not a drawable id.
     */
    public static int getMarkerDrawableId(int type) {
        switch (type) {
            case 2:
                return R.drawable.ic_marker_graver;
            case 3:
                return R.drawable.ic_marker_work;
            case 5:
                return R.drawable.ic_marker_landslides;
            case 6:
            case 9:
                return R.drawable.ic_marker_ban;
            case 103:
                return R.drawable.ic_marker_peage;
            case 1000006:
                return R.drawable.ic_marker_enp;
            case 1000007:
                return R.drawable.ic_marker_wifi;
            case 1000008:
                return R.drawable.ic_marker_ev;
            default:
                return 0;
        }
    }

    /**
     * Looks up a drawable by the name "category_<type>", or "category_<type>_white" when white is
     * set, so type 3 with white resolves "category_3_white". getIdentifier returns 0 if no such
     * drawable exists.
     */
    public static int getCategoryDrawableId(int type, boolean white, Context context) {
        int drawableId;
        drawableId = context.getResources().getIdentifier("category_" + type + (white?"_white":""), "drawable", context.getPackageName());
        return drawableId;
    }

    /**
     * Gives the category key that populateCategoryRows groups by. Codes not listed here are passed
     * to MiscObject.typeToKey.
     */
    public static String getTypeKey(int type) {
        switch (type) {
            case 2:
                return "stoppage";
            case 3:
                return "works";
            case 5:
                return "mudslide";
            case 6:
                return "ban";
            case 9:
                return "normalization";
            case 103:
                return "peage";
            case 1000006:
                return "enp_point_of_sale";
            case 1000007:
                return "wifi_point";
            case 1000008:
                return "ev_charger";
            default:
                return MiscObject.typeToKey(type);
        }
    }

    // returns parent container of the activity
    public static View getContentView(Context c) {
        // A Context that is not an Activity throws ClassCastException, which is caught here and
        // turned into null.
        try {
            View contentView = ((Activity) c).getWindow().getDecorView().findViewById(android.R.id.content);
            return contentView;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Resolves a string resource by its name at runtime. An unknown name gives id 0, and
     * getString(0) then throws Resources.NotFoundException.
     */
    public static String getStringByName(String stringName, Context context){
        String packName = context.getPackageName();
        int resId = context.getResources().getIdentifier(stringName,"string",packName);
        return context.getString(resId);
    }

    /**
     * Relies on the NotFoundException described above, so a missing name yields defaultValue.
     */
    public static String getStringByNameOrDefault(String stringName, Context context, String defaultValue){
        try {
            return getStringByName(stringName, context);
        } catch (Resources.NotFoundException e){
            return defaultValue;
        }
    }

    /**
     * With no focused view, getCurrentFocus returns null. The resulting NullPointerException is
     * caught and logged.
     */
    public static void hideKeyboard(Activity a) {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) a.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    a.getCurrentFocus().getWindowToken(), 0);
        }
        catch (NullPointerException e) {
            Log.e("PUS", "couldn't hide soft keyboard");
        }
    }


    /**
     * Decided by the "locale" string resource of the active configuration, not by the system
     * Locale.
     */
    public static boolean isSerbianLocale(Context context){
        return (context.getString(R.string.locale).equals("sr"))? true:false;
    }

    /**
     * Splits output into 4000-character Log.d calls by recursing on the rest. A 9000-character
     * string logs 4000, 4000, then 1000.
     */
    public static void logLong(String tag, String string) {
        if ( string.length() > 4000) {
            Log.d(tag, string.substring(0, 4000));
            logLong(tag, string.substring(4000));
        }
        else
            Log.d(tag, string);
    }

    /**
     * Shows a numeric input dialog whose title is the string resource named titleResName. That
     * same name is the SharedPreferences key where the entered amounts are added up.
     */
    @SuppressLint("ResourceType")
    public static void showAddValueDialog(Context context, final String titleResName,
                                          final SharedPreferences sharedPreferences) {
        final String title = getStringByName(titleResName, context);
        final AlertDialog.Builder alert = new AlertDialog.Builder(context,R.style.alertDialogTheme);
        alert.setTitle(title);
        final EditText editText;
        RelativeLayout relativeLayout;
        relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        TextView textView = new TextView(context);
        textView.setText("RSD");
        // A fixed id is needed so the EditText's START_OF rule can refer to this label. The lint
        // suppression covers the hard-coded id.
        textView.setId(1);
        RelativeLayout.LayoutParams tvLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        tvLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tvLayoutParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.txtEdge);
        tvLayoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.txtEdge);
        relativeLayout.addView(textView, tvLayoutParams);

        editText = new EditText(context);
        editText.setGravity(Gravity.RIGHT);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Focus and the showSoftInput request come before the dialog exists. The soft-input mode
        // set on the dialog window below also asks for the keyboard when it shows.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        editText.setTextColor(context.getResources().getColor(R.color.etTxt));
        RelativeLayout.LayoutParams etLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        etLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        etLayoutParams.addRule(RelativeLayout.START_OF, textView.getId());
        etLayoutParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.txtEdge);
        relativeLayout.addView(editText,etLayoutParams);

        alert.setView(relativeLayout);

        alert.setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int whichButton)
            {
                // Empty input, or input that is not a number such as ".", is ignored. Otherwise the
                // number is added to the running total stored under titleResName, so 100 stored
                // plus 50.5 entered saves 150.5.
                if (!editText.getText().toString().equals("")) {
                    float value;
                    try {
                        value = Float.valueOf(editText.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    float oldValue = sharedPreferences.getFloat(titleResName, 0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putFloat(titleResName, oldValue+value);
                    editor.apply();
                }
            }
        });

        alert.setNegativeButton(R.string.list_cancel_btn, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });

        Dialog dialog = alert.create();

        try {
            // getWindow can return null. That case is only logged, and the dialog still shows.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } catch (NullPointerException e) {
            Log.d("PUS",e.toString());
        }
        dialog.show();
    }

    /**
     * Returns false at the first element whose latitude or longitude is non-zero. An empty array
     * returns true.
     */
    public static boolean areAllCoordinatesZero(GeoReferencedObject[] o) {
        boolean allZeroes = true;
        for (GeoReferencedPlace ggl : o){
            allZeroes &= (ggl.getLatitude()==0 && ggl.getLongitude()==0);
            if (!allZeroes)
                return false;
        }
        return true;
    }

    public static void parseCoordinateMatrix(String osmCsvString, int count, int elemLen, double[][][] latMap, double[][][] lonMap) {
        BufferedReader reader;
        try {
            reader = new BufferedReader(new StringReader(stripBom(osmCsvString)));
            for (int i = 0; i < count * 2; ++i) {
                String line = reader.readLine();
                // Input with fewer lines stops here, and the remaining slots keep their previous
                // values.
                if (line == null)
                    break;
                String[] tokens = line.split(",");
                for (int x = 0; x < count; ++x) {
                    double[] lineVector = new double[elemLen];
                    for (int y = 0; y < elemLen; ++y) {
                        String val = tokens[x * elemLen + y];
                        val = val.trim();
                        Log.d("PUS", i + " " + x + " " + y + " |" + val + "|");
                        // A token that is not a number throws NumberFormatException, which the
                        // IOException handler does not catch.
                        lineVector[y] = Double.parseDouble(val);
                    }
                    if (i % 2 == 0)
                        latMap[i / 2][x] = lineVector;
                    else
                        lonMap[i/2][x] = lineVector;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d("PUS", "parsed to map size " + latMap.length);
        Log.d("PUS", "parsing done " + latMap);
    }

    /**
     * Parallel to latinNames: index i here maps to index i there, upper and lower case in pairs,
     * 60 entries in all.
     */
    private static final char[] cyrillicChars = {
            'А', 'а',
            'Б', 'б',
            'В', 'в',
            'Г', 'г',
            'Д', 'д',
            'Ђ', 'ђ',
            'Е', 'е',
            'Ж', 'ж',
            'З', 'з',
            'И', 'и',
            'Ј', 'ј',
            'К', 'к',
            'Л', 'л',
            'Љ', 'љ',
            'М', 'м',
            'Н', 'н',
            'Њ', 'њ',
            'О', 'о',
            'П', 'п',
            'Р', 'р',
            'С', 'с',
            'Т', 'т',
            'Ћ', 'ћ',
            'У', 'у',
            'Ф', 'ф',
            'Х', 'х',
            'Ц', 'ц',
            'Ч', 'ч',
            'Џ', 'џ',
            'Ш', 'ш'
    };

    /**
     * Some letters become two characters, for example 'Љ' becomes "Lj" and 'Џ' becomes "Dž", so
     * the output can be longer than the input.
     */
    private static final String[] latinNames = {
            "A", "a",
            "B", "b",
            "V", "v",
            "G", "g",
            "D", "d",
            "Đ", "đ",
            "E", "e",
            "Ž", "ž",
            "Z", "z",
            "I", "i",
            "J", "j",
            "K", "k",
            "L", "l",
            "Lj", "lj",
            "M", "m",
            "N", "n",
            "Nj", "nj",
            "O", "o",
            "P", "p",
            "R", "r",
            "S", "s",
            "T", "t",
            "Ć", "ć",
            "U", "u",
            "F", "f",
            "H", "h",
            "C", "c",
            "Č", "č",
            "Dž", "dž",
            "Š", "š"
    };

    /**
     * Replaces each character found in cyrillicChars with its latinNames entry and copies every
     * other character unchanged. "Њива" becomes "Njiva". Null input returns null.
     */
    public static final String transliterateCyrillic(String text)
    {
        if (text == null)
            return null;
        char[] textOrigin = text.toCharArray();
        String result = "";
        int ix;
        for (char c : textOrigin) {
            ix = -1;
            // The bound 60 is the length of both tables.
            for (int i = 0; i < 60; i++) {
                if (cyrillicChars[i] == c) {
                    ix = i;
                    break;
                }
            }
            result += ix != -1 ? latinNames[ix] : c;
        }
        return result;
    }

    /**
     * Removes a leading U+FEFF byte order mark so that the first CSV token still parses as a
     * number.
     */
    private static String stripBom(String s) {
        if (s.startsWith("\ufeff"))
            return s.substring(1);
        else
            return s;
    }

    /**
     * Builds the localized context first, then saves the language for getUserLanguage. A failure
     * while saving is only printed, and the new context is still returned.
     */
    public static Context setUserLanguage(Context context, String userLanguage) {
        Context newContext = createLocalizedContext(context, userLanguage);
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("PUTEVIRS", context.MODE_PRIVATE).edit();
            editor.putString("user_language", userLanguage);
            editor.apply();
        } catch(Exception e) {
            e.printStackTrace();
        }

        return newContext;
    }

    public static void showSoftKeyboard(Activity a) {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) a.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // toggleSoftInput switches the keyboard's current state, so calling it while the
            // keyboard is already open may hide it.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                    InputMethodManager.SHOW_IMPLICIT);
        }
        catch (NullPointerException e) {
            Log.e("PUS", "couldn't show soft keyboard");
        }
    }

    /**
     * Same ordering as sortWifiPointsByDistance: in place, nearest first, unchanged when location
     * is null.
     */
    public static EnpPointOfSale[] sortEnpPointsOfSaleByDistance(EnpPointOfSale[] o, final LatLng location) {
        if (location != null) {
            Arrays.sort(o, new Comparator<EnpPointOfSale>() {
                @Override
                public int compare(EnpPointOfSale lhs, EnpPointOfSale rhs) {
                    float[] r1 = new float[3];
                    Location.distanceBetween(location.latitude,location.longitude,lhs.getLatitude(),lhs.getLongitude(), r1);
                    float[] r2 = new float[3];
                    Location.distanceBetween(location.latitude,location.longitude,rhs.getLatitude(),rhs.getLongitude(), r2);
                    return Float.compare(r1[0], r2[0]);
                }
            });
        }
        return o;
    }

    /**
     * Same ordering as the other distance sorts: in place, nearest first, unchanged when location
     * is null.
     */
    public static EvChargerStation[] sortEvChargerStationsByDistance(EvChargerStation[] o, final LatLng location) {
        if (location != null) {
            Arrays.sort(o, new Comparator<EvChargerStation>() {
                @Override
                public int compare(EvChargerStation lhs, EvChargerStation rhs) {
                    float[] r1 = new float[3];
                    Location.distanceBetween(location.latitude,location.longitude,lhs.getLatitude(),lhs.getLongitude(), r1);
                    float[] r2 = new float[3];
                    Location.distanceBetween(location.latitude,location.longitude,rhs.getLatitude(),rhs.getLongitude(), r2);
                    return Float.compare(r1[0], r2[0]);
                }
            });
        }
        return o;
    }
}
