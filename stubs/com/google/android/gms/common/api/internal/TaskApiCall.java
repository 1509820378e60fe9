package com.google.android.gms.common.api.internal;

import callbacks.RemoteCall;

/**
 * Stand-in for Play services' TaskApiCall: a remote call with the features it needs.
 */
public final class TaskApiCall {
    private final RemoteCall remoteCall;
    final String[] features;
    /**
     * Features and the auto-resolve flag are only stored here, while Play services checks the
     * features against the connected service before the call runs.
     */
    final boolean autoResolveMissingFeatures;

    private TaskApiCall(RemoteCall remoteCall, String[] features, boolean autoResolveMissingFeatures) {
        this.remoteCall = remoteCall;
        this.features = features;
        this.autoResolveMissingFeatures = autoResolveMissingFeatures;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Runs the call on the client; the call completes the result source. */
    public void run(Object client, Object resultSource) {
        remoteCall.request(client, resultSource);
    }

    public static final class Builder {
        private RemoteCall remoteCall;
        private String[] features = new String[0];
        private boolean autoResolveMissingFeatures = true;

        public Builder run(RemoteCall remoteCall) {
            this.remoteCall = remoteCall;
            return this;
        }

        public Builder setFeatures(String... features) {
            this.features = features;
            return this;
        }

        public Builder setAutoResolveMissingFeatures(boolean autoResolve) {
            this.autoResolveMissingFeatures = autoResolve;
            return this;
        }

        public TaskApiCall build() {
            return new TaskApiCall(remoteCall, features, autoResolveMissingFeatures);
        }
    }
}
