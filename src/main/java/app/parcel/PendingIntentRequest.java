/*
 * An immutable value holder. Its four public final fields are set once by the constructor without
 * checks, so each holds whatever the reader passed, null included.
 */
package app.parcel;

import android.app.PendingIntent;

/**
 * A request type and code with the PendingIntent that resolves it and a message, as
 * PendingIntentRequestCreator reads them from fields 1 to 4 of the field-header format.
 */
public final class PendingIntentRequest {
    public final int type;
    public final int code;
    public final PendingIntent pendingIntent;
    public final String message;

    public PendingIntentRequest(int type, int code, PendingIntent pendingIntent, String message) {
        this.type = type;
        this.code = code;
        this.pendingIntent = pendingIntent;
        this.message = message;
    }
}
