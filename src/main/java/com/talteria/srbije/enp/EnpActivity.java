/*
 * Shows ENP points of sale in a searchable list, sorted by distance from the stored location. A
 * button swaps that list with an info page, loaded into a WebView from a local HTML asset chosen
 * by locale. onCreate wires the views and measures the space for the list once, after the first
 * layout pass. It attaches the toggle and search handlers only when stored points of sale exist.
 * toggleList animates the list height between zero and that measured height, so the measurement
 * must have run before a toggle can show a list of any height.
 */
package com.talteria.srbije.enp;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talteria.srbije.R;
import com.talteria.srbije.entities.EnpPointOfSale;

import adapters.SaleListAdapter;
import app.ui.AppPreferences;
import app.ui.PutevUtils;

/**
 * Prikazuje listu prodajnih mesta ENP-a sa poljem za pretraživanje,
 * kao i informacije o ENP-u koje se mogu naizmenično prikazivati sa listom.
 */
public class EnpActivity extends AppCompatActivity {

    /**
     * Broj px u zavisnosti od uređaja i raspodele piksela po inču
     * @param dp broj piksela na 160 dpi ekranima
     * @return broj piksela u zavisnosti od karakteristika ekrana
     */
    private int dpToPx(int dp) {
        // Scales by the screen's horizontal physical dpi over DENSITY_DEFAULT (160): at 320 xdpi,
        // 40 dp becomes round(40 * 2) = 80 px; at 420 xdpi it becomes round(40 * 2.625) = 105 px.
        return Math.round(dp * (getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    private ListView salesList;
    private WebView infoView;
    /**
     * listHeight is the fully expanded list height and stays 0 until the first global layout
     * callback in onCreate sets it; searchLayoutHeight is used only to derive it.
     */
    private int listHeight = 0, searchLayoutHeight = 0;
    /**
     * Assigned only in the onCreate branch that has points of sale, which is also the only place
     * toggleList is wired to a click, so toggleList always finds it set.
     */
    private Button toggleButton;
    private LinearLayout searchLayout;
    private RelativeLayout contentLayout;
    private EditText searchField;

    /**
     * Uključivanje i isključivanje liste i informacija
     */
    private void toggleList() {
        final View list = salesList;
        final View info = infoView;
        final EditText field = searchField;
        // The list's current visibility picks the direction: visible means collapse from
        // listHeight to 0, otherwise expand from 0 to listHeight.
        final boolean wasExpanded = list.getVisibility() == View.VISIBLE;
        ValueAnimator animator = wasExpanded ? ValueAnimator.ofInt(listHeight, 0) : ValueAnimator.ofInt(0, listHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame writes the animated int into the list's layout height;
                // setLayoutParams is what makes the new height take effect in a relayout.
                ViewGroup.LayoutParams layoutParams = list.getLayoutParams();
                layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
                list.setLayoutParams(layoutParams);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // When expanding, the list and search field are shown and the info page hidden
                // before the first frame, so the list visibly grows from zero height.
                if (!wasExpanded) {
                    list.setVisibility(View.VISIBLE);
                    field.setVisibility(View.VISIBLE);
                    info.setVisibility(View.GONE);
                    toggleButton.setText(R.string.info);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // When collapsing, the views are swapped only after the last frame so the shrink
                // stays visible; the button label then names the view it will bring back.
                if (wasExpanded) {
                    list.setVisibility(View.GONE);
                    field.setVisibility(View.GONE);
                    info.setVisibility(View.VISIBLE);
                    toggleButton.setText(R.string.list);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // Both directions take 400 ms.
        animator.setDuration(400);
        animator.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enp_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(R.string.nearest_posp);
        searchLayout = findViewById(R.id.search_layout);
        contentLayout = findViewById(R.id.content_layout);
        searchField = findViewById(R.id.search_field);
        infoView = findViewById(R.id.info_view);
        // Loads the Serbian page when the locale check passes, otherwise the English one.
        infoView.loadUrl(PutevUtils.isSerbianLocale(this) ? "file:///android_asset/enp_info.html" : "file:///android_asset/enp_info_en.html");
        infoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call, so the heights are measured once, when the layout has
                // real sizes; later layout passes do not change listHeight.
                infoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                searchLayoutHeight = searchLayout.getHeight();
                // The list gets the content height minus the search row and 40 dp: content 1600
                // px, search row 160 px and 40 dp = 100 px give listHeight 1340.
                listHeight = contentLayout.getHeight() - searchLayoutHeight - dpToPx(40);
            }
        });
        salesList = findViewById(R.id.search_list);

        EnpPointOfSale[] sales = AppPreferences.getEnpPointsOfSale(this);
        // With no stored points of sale, no adapter, toggle or search handler is attached, and the
        // whole search row is hidden instead.
        if (sales.length > 0) {
            // The adapter receives the points of sale ordered by distance from the stored
            // location, so the nearest come first.
            final SaleListAdapter adapter = new SaleListAdapter(this, android.R.layout.simple_list_item_1, PutevUtils.sortEnpPointsOfSaleByDistance(sales, AppPreferences.getLocation(this)));
            salesList.setAdapter(adapter);
            toggleButton = findViewById(R.id.toggle_list);
            toggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleList();
                }
            });
            searchField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // Each change re-filters the adapter with the full current text, not just the
                    // typed characters.
                    adapter.filter(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } else
            searchLayout.setVisibility(View.GONE);
    }
}
