package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import callbacks.ConnectionCallbacks;
import callbacks.ConnectionFailedListener;
import service.ClientSettings;

/**
 * Stand-in for Play services' Api: names an API and holds the builder of its client.
 */
public final class Api<O> {
    final String name;
    final AbstractClientBuilder clientBuilder;
    final ClientKey<?> clientKey;

    public Api(String name, AbstractClientBuilder clientBuilder, ClientKey<?> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    /** A connection to the service behind an API. */
    public interface Client {
    }

    /** Identifies the client of an API. */
    public static final class ClientKey<C> {
    }

    /** Builds the client that GoogleApi runs its calls on. */
    public abstract static class AbstractClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener);
    }
}
