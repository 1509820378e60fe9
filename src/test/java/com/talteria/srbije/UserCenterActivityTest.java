/*
 * Checks that each contact row on the user-centre screen starts the matching intent: a tel: dial,
 * a web view, an email chooser that wraps a mailto: send, and an https map link. Each click is
 * read with getNextStartedActivity, which takes that click's intent off Robolectric's queue.
 */
package com.talteria.srbije;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    @Test
    public void rowsSendTheirIntents() {
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class).setup().get();

        activity.findViewById(R.id.user_center_call_layout).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        // A dial action needs no call permission; the number only has to come as a tel: URI.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel", call.getData().getScheme());

        activity.findViewById(R.id.user_center_website_layout).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        activity.findViewById(R.id.user_center_email_frame).performClick();
        // The email row starts a chooser rather than the email intent itself.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real email intent is carried in the chooser's EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());

        activity.findViewById(R.id.user_center_maps_layout).performClick();
        Intent maps = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The map row opens an https address with a view action.
        assertEquals("https", maps.getData().getScheme());
    }
}
