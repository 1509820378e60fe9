/*
 * Reads the default sign-in account from the sign-in preferences in two steps: the default key
 * holds an id, and the account's JSON sits under a key built from that id. A missing or unreadable
 * step gives null, and the cache sees writes made after it was obtained.
 */
package auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInCacheTest {
    @Test
    public void defaultAccountIsReadThroughItsId() {
        GoogleSignInCache cache = GoogleSignInCache.getInstance(RuntimeEnvironment.getApplication());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.google.android.gms.signin", 0);
        assertNull(cache.getDefaultAccount());

        prefs.edit().putString("defaultGoogleSignInAccount", "42").commit();
        // An id with no stored account still gives null.
        assertNull(cache.getDefaultAccount());

        prefs.edit().putString("googleSignInAccount:42", "{\"id\":\"42\",\"email\":\"vozac@example.com\"}").commit();
        assertEquals("vozac@example.com", cache.getDefaultAccount().getEmail());

        prefs.edit().putString("googleSignInAccount:42", "{broken").commit();
        // Unparseable JSON gives null rather than throwing.
        assertNull(cache.getDefaultAccount());
    }
}
