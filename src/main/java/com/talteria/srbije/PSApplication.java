/*
 * Applies the stored user language, with "sr" passed as the default, to the application context
 * when it is attached, on creation and after each configuration change. It also initialises
 * DBFlow.
 */
package com.talteria.srbije;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.raizlabs.android.dbflow.config.FlowManager;

import app.ui.PutevUtils;

public class PSApplication extends Application {
     @Override
     protected void attachBaseContext(Context newBase) {
         super.attachBaseContext( PutevUtils.setUserLanguage(newBase, PutevUtils.getUserLanguage(newBase,"sr")));
     }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PutevUtils.setUserLanguage(this, PutevUtils.getUserLanguage(this,"sr"));

    }

    @Override
     public void onCreate(){
         super.onCreate();
         PutevUtils.setUserLanguage(this, PutevUtils.getUserLanguage(this,"sr"));
         Log.d("PUS", "PSApplication locale serbian "+PutevUtils.isSerbianLocale(this));
         Log.d("PUS", "before flowManager.init");
         // Must run before any DBFlow query or save, such as those in MainActivity's load
         // callbacks.
         FlowManager.init(this);
         Log.d("PUS", "after flowManager.init");
     }
}
