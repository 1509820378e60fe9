package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;

import service.ClientSettings;
import tasks.AsyncResult;
import tasks.ResultSource;

/**
 * Stand-in for Play services' GoogleApi: builds the API's client on first use and runs each call
 * on it at once, on the calling thread, completing the returned result.
 */
public abstract class GoogleApi {
    private final Context context;
    private final Api api;
    private final Object options;
    private Api.Client client;

    public static class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings();
    }

    /**
     * settings is ignored in this stub, whereas Play services takes its looper and exception
     * mapper from it.
     */
    protected GoogleApi(Context context, Api api, Object options, Settings settings) {
        this.context = context.getApplicationContext();
        this.api = api;
        this.options = options;
    }

    protected <R> AsyncResult<R> doWrite(TaskApiCall call) {
        if (client == null) {
            client = api.clientBuilder.buildClient(context, context.getMainLooper(), new ClientSettings(), options, null, null);
        }
        ResultSource<R> source = new ResultSource<>();
        call.run(client, source);
        return source.getTask();
    }
}
