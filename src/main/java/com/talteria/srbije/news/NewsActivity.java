/*
 * Shows the news screen: a custom toolbar whose back button goes through the activity's back
 * handling, a drawer kept locked closed, and a NewsTabsFragment in the news_content container that
 * is given the launching intent's extras. The base context is wrapped to the user's language
 * before any resource is read.
 */
package com.talteria.srbije.news;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talteria.srbije.R;

import app.jalnonor.NewsTabsFragment;
import app.ui.PutevUtils;

public class NewsActivity extends AppCompatActivity {

    public DrawerLayout drawerLayout;
    /**
     * Intent extra key, public and static so MessageReceiveService can put -1 under it; since
     * onCreate passes every intent extra to NewsTabsFragment, that value reaches the fragment's
     * arguments.
     */
    public static String newsIdExtra = "unofficial-news-id";

    ImageView infoButton;
    Context context;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so layouts and strings loaded later resolve in the language
        // PutevUtils.getUserLanguage gives for this context, called with "sr".
        super.attachBaseContext(PutevUtils.setUserLanguage(newBase, PutevUtils.getUserLanguage(newBase, "sr")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_toolbar);

        context = this;

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerLayout.setDrawerListener(toggle);
        // Locked closed, the drawer cannot be opened by a swipe.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toggle.syncState();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        LayoutInflater inflator = LayoutInflater.from(this);
        View v = inflator.inflate(R.layout.custom_route_toolbar_news, null);
        TextView title = v.findViewById(R.id.title_news);
        title.setText(R.string.news_title);
        // the inflated view replaces the default action bar title
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(v);

        ImageView backButton = v.findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        infoButton = v.findViewById(R.id.info_button);
        // The info button starts hidden; a click on it opens the text-size dialog with the
        // activity as context.
        infoButton.setVisibility(View.GONE);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PutevUtils.showTextSizeDialog(context);
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        NewsTabsFragment tabsFragment = new NewsTabsFragment();
        tabsFragment.setArguments(getIntent().getExtras());
        // Runs on every onCreate, also after a recreation, so a fresh fragment replaces any one
        // the fragment manager restored under this tag.
        transaction.replace(R.id.news_content, tabsFragment, "NEWS_TAB_FRAGMENT");
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Hiding the info button here means it is gone whichever way back is reached: the toolbar
        // button, the home item or the system back key.
        infoButton.setVisibility(View.GONE);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home item takes the same path as back, so it also hides the info button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
