/*
 * Contact screen whose rows hand off to other apps through implicit intents: the dialer with a
 * fixed number, a browser for the website and for a map link, and an email chooser. A custom
 * action-bar view supplies the title and a back button.
 */
package com.talteria.srbije;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class UserCenterActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout callLayout, emailLayout, websiteLayout;
    private FrameLayout emailFrame;
    private LinearLayout mapLayout;

    @Override
    public void onClick(View view) {
        Intent i;
        // The email layout and the email frame share one case, so tapping either opens the same
        // chooser.
        switch (view.getId()){
            case R.id.user_center_call_layout:
                Uri number = Uri.parse("tel:0800000000");
                // ACTION_DIAL only fills in the number; the user still places the call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                startActivity(callIntent);
                break;
            case R.id.user_center_website_layout:
                i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.roads.example/"));
                startActivity(i);
                break;
            case R.id.user_center_email_layout:
            case R.id.user_center_email_frame:
                // ACTION_SENDTO with a mailto URI limits the targets to apps that handle email
                // addresses.
                Intent intent=new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:support@roads.example"));
                // createChooser shows the picker each time instead of going straight to a default
                // app.
                Intent emailIntent=Intent.createChooser(intent,"Send Email");
                this.startActivity(emailIntent);

                break;
            case R.id.user_center_maps_layout:
                i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://maps.app.goo.gl/example"));
                startActivity(i);
                break;
            default:

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        Toolbar toolbar = findViewById(R.id.activity_toolbar);
        setSupportActionBar(toolbar);
        View view = LayoutInflater.from(this).inflate(R.layout.actionbar_title_user_center, null);
        TextView titleText = (TextView) view.findViewById(R.id.action_bar_title_user_center);
        titleText.setText(R.string.user_report_center_label);
        ActionBar actionBar = getSupportActionBar();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(view);

        // The back button lives in the inflated custom view, so it is looked up there, not in the
        // activity layout.
        ImageView cancelBtn = (ImageView) view.findViewById(R.id.action_bar_button);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        callLayout = findViewById(R.id.user_center_call_layout);
        mapLayout = findViewById(R.id.user_center_maps_layout);
        websiteLayout = findViewById(R.id.user_center_website_layout);
        emailLayout = findViewById(R.id.user_center_email_layout);
        emailFrame = findViewById(R.id.user_center_email_frame);
        // All five views share this activity as their listener, so onClick tells them apart by id.
        callLayout.setOnClickListener(this);
        websiteLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        emailFrame.setOnClickListener(this);
        mapLayout.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home behaves like the back button and consumes the event; any other item goes to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home :
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
