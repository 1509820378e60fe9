/*
 * Lets the user pick two toll booths in two spinners and shows the toll between them for one
 * vehicle category, in both directions. onCreate loads the booths, a price string, the booth count
 * and the category names from AppPreferences. It parses the prices into two
 * count-by-count-by-category arrays and fills both spinners from one shared, sorted adapter that
 * includes a blank entry. Any spinner change or category tap runs updatePrices, which looks up the
 * arrays by the booths' import indexes and rebuilds the category row. Tapping the toggle icon or
 * label animates a web-view info panel open or shut.
 */
package com.talteria.srbije.toll;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.AppPreferences;
import app.ui.OptionRowView;
import app.ui.PutevUtils;

import com.talteria.srbije.R;
import com.talteria.srbije.entities.TollBooth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public class TollActivity extends AppCompatActivity {

  /**
   * Category column currently chosen and used as the third index into the price arrays. It is read
   * from AppPreferences in onCreate and replaced whenever the option row reports a tap.
   */
  private int selectedIndex = 0;

  private Spinner toSpinner;

  private Spinner fromSpinner;

  private String[] categoryNames;

  private LinearLayout placeholderLayout;

  private LinearLayout infoPanel;

  /**
   * Target height for the panel animation, set to the panel parent's height in the global layout
   * callback. It stays 0 until that callback runs, so an earlier toggle animates from 0 to 0.
   */
  private int panelHeight = 0;

  private LinearLayout container;

  /**
   * Indexed as [from import index][to import index][category]. It is sized in onCreate from the
   * imported count and the number of categories, filled by parseCoordinateMatrix, and left null
   * when loading fails.
   */
  double[][][] priceForward;

  double[][][] priceBackward;

  private TextView forwardPriceLabel;

  private TextView backwardPriceLabel;

  private TextView nameLabel;

  private ImageView infoIcon;

  private ImageView toggleIcon;

  private TextView toggleLabel;

  private WebView infoWebView;

  /**
   * Linear search that returns the first booth in the list whose import index equals index, or
   * null when none matches or the list is empty.
   */
  public static TollBooth findBoothByImportIndex(
      ArrayList<TollBooth> list, int index) {
    for (TollBooth b : list) {
      if (b.getImportIndex() == index) {
        return b;
      }
    }
    return null;
  }

  /**
   * Calls the superclass directly, so the overridden onBackPressed does not call itself again. The
   * toolbar back button, the home item and the system back key all end here.
   */
  private void navigateBack() {
    super.onBackPressed();
  }

  /**
   * Keeps the first booth for each import index, in input order. When a later booth repeats that
   * index, the kept booth's title is set to its import title and the repeat is dropped. For
   * example, indexes 4, 7, 4 give two entries, 4 and 7, and booth 4 now shows its import title.
   */
  private TollBooth[] removeDuplicateBooths(TollBooth[] chain) {
    ArrayList<TollBooth> array = new ArrayList<>(chain.length);
    for (int i = 0; i < chain.length; i++) {
      TollBooth b = chain[i];
      TollBooth existing = findBoothByImportIndex(array, b.getImportIndex());
      if (existing == null) {
        Log.d("PUS", "adding " + b.getTitle());
        array.add(b);
      } else {
        existing.setTitle(existing.getImportTitle());
        Log.d("PUS", "skipping " + b.getTitle());
      }
    }
    return array.toArray(new TollBooth[array.size()]);
  }

  /**
   * index is the category column. The price is zero when both sides have the same title or either
   * side is the blank entry. Locale decides which currency shows first.
   */
  private void updatePrices(int index) {
    double f, b;
    TollBooth t = (TollBooth) toSpinner.getSelectedItem();
    TollBooth fr = (TollBooth) fromSpinner.getSelectedItem();
    if (fr.getTitle().equals(t.getTitle())
        || fr.getTitle().equals("") || t.getTitle().equals("")) {
      f = 0;
      b = 0;
    } else {
      // In a Serbian locale the forward label reads priceForward and the backward label reads
      // priceBackward; any other locale swaps the two arrays. The blank entry has an empty title,
      // so the check above gives it zero before any lookup.
      f = (PutevUtils.isSerbianLocale(this) ? priceForward : priceBackward)
          [fr.getImportIndex()][t.getImportIndex()][index];
      b = (PutevUtils.isSerbianLocale(this) ? priceBackward : priceForward)
          [fr.getImportIndex()][t.getImportIndex()][index];
    }
    forwardPriceLabel.setText(getString(R.string.forward_price, f));
    backwardPriceLabel.setText(getString(R.string.backward_price, b));

    // The category row is rebuilt on each update. The old view's position in container is
    // recorded, the view is removed, and a new OptionRowView built with the current container
    // width and selectedIndex is inserted at that same position, so sibling order is kept. Its
    // listener stores the tapped position and calls updatePrices again.
    int i = container.indexOfChild(placeholderLayout);
    container.removeView(placeholderLayout);
    placeholderLayout = new OptionRowView(this,
        AppPreferences.getTollCategories(this), selectedIndex,
        container.getWidth(), new OptionRowView.OnOptionSelectedListener() {
          @Override
          public void onOptionSelected(int position) {
            selectedIndex = position;
            updatePrices(position);
          }
        });
    container.addView(placeholderLayout, i);

    infoIcon.setImageResource(
        PutevUtils.getCategoryDrawableId(index, false, this));
    nameLabel.setText(getString(R.string.category_name, categoryNames[index]));
  }

  /**
   * Animates the panel's layout height over 400 ms. A visible panel shrinks from panelHeight to 0
   * and is set GONE at the end, while a hidden one is made VISIBLE at the start and grows from 0
   * to panelHeight. visible is captured once, so the direction is fixed when the animator is
   * built.
   */
  private void toggleInfoPanel() {
    final View panel = infoPanel;
    final boolean visible = panel.getVisibility() == View.VISIBLE;
    final int height = panelHeight;
    ValueAnimator valueAnimator;
    if (visible) {
      valueAnimator = ValueAnimator.ofInt(height, 0);
    } else {
      valueAnimator = ValueAnimator.ofInt(0, height);
    }
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams layoutParams = panel.getLayoutParams();
        layoutParams.height = (Integer) animation.getAnimatedValue();
        panel.setLayoutParams(layoutParams);
      }
    });
    valueAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        if (!visible) {
          panel.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        if (visible) {
          panel.setVisibility(View.GONE);
        }
      }

      @Override
      public void onAnimationCancel(Animator animator) {

      }

      @Override
      public void onAnimationRepeat(Animator animator) {

      }
    });
    valueAnimator.setDuration(400);
    valueAnimator.start();
  }

  @Override
  public void onBackPressed() {
    navigateBack();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_toll);

    toggleIcon = findViewById(R.id.toggle_icon);
    toggleLabel = findViewById(R.id.toggle_label);
    View.OnClickListener toggleListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        toggleInfoPanel();
      }
    };
    toggleIcon.setOnClickListener(toggleListener);
    toggleLabel.setOnClickListener(toggleListener);

    infoPanel = findViewById(R.id.info_panel);
    infoWebView = findViewById(R.id.webview);
    infoWebView.loadUrl(PutevUtils.isSerbianLocale(this)
        ? "file:///android_asset/categories_info.html"
        : "file:///android_asset/categories_info_en.html");

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    LayoutInflater inflater = LayoutInflater.from(this);
    View view = inflater.inflate(R.layout.toolbar_container, null);
    ((TextView) view.findViewById(R.id.title)).setText(R.string.tollbooth_chain);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayShowTitleEnabled(false);
    actionBar.setDisplayShowCustomEnabled(true);
    actionBar.setCustomView(view);
    selectedIndex = AppPreferences.getTollSelectedCategoryIndex(this);

    ImageView backButton = view.findViewById(R.id.back_button);
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });

    container = findViewById(R.id.container);
    placeholderLayout = findViewById(R.id.placeholder_layout);
    fromSpinner = findViewById(R.id.from);
    toSpinner = findViewById(R.id.to);
    infoIcon = findViewById(R.id.info);
    nameLabel = findViewById(R.id.name);
    forwardPriceLabel = findViewById(R.id.forward_price);
    backwardPriceLabel = findViewById(R.id.backward_price);

    // Reads panelHeight only after a layout pass, because view heights are still 0 while onCreate
    // runs.
    infoPanel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

      @Override
      public void onGlobalLayout() {
        infoWebView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        panelHeight = ((View) infoPanel.getParent()).getHeight();
      }

    });

    // Start time used only by the two debug logs that report how long loading and parsing take.
    long t = new Date().getTime();

    // Puts a blank booth with import index 0 and an empty title in front of the deduplicated
    // stored booths. updatePrices treats that blank as no selection and prices it at zero.
    TollBooth[] tbs = PutevUtils.concatArrays(
        new TollBooth[]{new TollBooth(0, 0, "")},
        removeDuplicateBooths(AppPreferences.getTollBooths(this)));
    String data = AppPreferences.getImportedTollPrices(this);
    int count = AppPreferences.getTollBoothsImportedCount(this);
    categoryNames = AppPreferences.getTollCategories(this);

    Log.d("PUS", "getting from storage " + (new Date().getTime() - t));

    // If the price string or categories are missing, or the count is -1, only a toast is shown.
    // The spinners then get no adapter and the price arrays stay null.
    if (tbs == null || data == null || count == -1 || categoryNames == null) {
      Toast.makeText(TollActivity.this, "Error", Toast.LENGTH_LONG).show();
    } else {
      // Each array holds count × count × categories prices. For example, 3 booths and 4 categories
      // give 3 × 3 × 4 = 36 prices per direction.
      priceForward = new double[count][count][categoryNames.length];
      priceBackward = new double[count][count][categoryNames.length];

      PutevUtils.parseCoordinateMatrix(
          data, count, categoryNames.length, priceForward, priceBackward);

      // Sorts by each booth's toString text rather than by import index. Both spinners share this
      // one adapter, so they list booths in the same order.
      Arrays.sort(tbs, new Comparator<TollBooth>() {
        @Override
        public int compare(TollBooth a, TollBooth b) {
          return a.toString().compareTo(b.toString());
        }
      });
      ArrayAdapter<TollBooth> adapter = new ArrayAdapter<>(this,
          android.R.layout.simple_list_item_1,
          android.R.id.text1, tbs);
      toSpinner.setAdapter(adapter);
      fromSpinner.setAdapter(adapter);
      Log.d("PUS", "after parsing "
          + (new Date().getTime() - t));
      // One listener serves both spinners, and any selection reruns updatePrices with the stored
      // category instead of the item position.
      AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
          updatePrices(selectedIndex);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
      };
      toSpinner.setOnItemSelectedListener(listener);
      fromSpinner.setOnItemSelectedListener(listener);
    }

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      navigateBack();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

}
