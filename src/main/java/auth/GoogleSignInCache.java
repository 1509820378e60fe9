/*
 * Reads the default Google sign-in account from a private SharedPreferences file. getInstance
 * lazily creates a single shared instance under a static lock and binds it to the application
 * context. Reads go through an instance lock, and the account is rebuilt from JSON stored under a
 * key derived from the default account id.
 */
package auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

import com.google.android.gms.common.internal.Preconditions;

public class GoogleSignInCache {

    private static final Lock LOCK = new ReentrantLock();
    private static GoogleSignInCache instance;
    private final Lock lock = new ReentrantLock();
    private final SharedPreferences prefs;

    public static GoogleSignInCache getInstance(Context context) {
        // A null context fails here, before the static lock is taken.
        Preconditions.checkNotNull(context);
        LOCK.lock();
        try {
            if (instance == null) {
                // Storing the application context keeps the static field from holding an Activity;
                // later calls ignore their context argument.
                instance = new GoogleSignInCache(context.getApplicationContext());
            }
            return instance;
        } finally {
            LOCK.unlock();
        }
    }

    /**
     * Package-private, so code outside the package gets instances only through getInstance; the
     * preferences file is opened once, here.
     */
    GoogleSignInCache(Context context) {
        prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    // Builds a preference key of the form "prefix:suffix".
    private static final String joinKey(String strA, String strB) {
        // Capacity is preset to the exact length: "googleSignInAccount" plus ":" plus a
        // 3-character id gives 19 + 1 + 3 = 23.
        final StringBuilder builder = new StringBuilder(
                strA.length() +
                        1 +
                        strB.length()
        );
        builder.append(strA);
        builder.append(":");
        builder.append(strB);
        return builder.toString();
    }

    protected final String getString(String key) {
        lock.lock();
        try {
            // Returns null when the key is absent.
            return prefs.getString(key, null);
        } finally {
            lock.unlock();
        }
    }


    /**
     * Two-step lookup: the default entry holds an id, and the record sits under
     * "googleSignInAccount:<id>". Returns null if the id is null or empty, if the record is
     * missing, or if fromJson throws JSONException.
     */
    public GoogleSignInAccount getDefaultAccount() {
        final String accountId = getString("defaultGoogleSignInAccount");
        GoogleSignInAccount googleSignInAccount = null;
        if (!TextUtils.isEmpty(accountId)) {
            final String accountJson = getString(
                    joinKey("googleSignInAccount", accountId)
            );
            if (accountJson != null) {
                try {
                    googleSignInAccount = GoogleSignInAccount.fromJson(accountJson);
                } catch (JSONException e) {
                    return googleSignInAccount;
                }
            }
        }
        return googleSignInAccount;
    }
}
