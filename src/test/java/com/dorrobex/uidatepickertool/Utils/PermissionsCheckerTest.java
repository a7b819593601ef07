/*
 * Checks PermissionsChecker against Robolectric's permission state. The PERMISSIONS set starts out
 * missing, a request records exactly that array on the activity, and granting it through the
 * application shadow makes the check pass.
 */
package com.dorrobex.uidatepickertool.Utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionsCheckerTest {

    @Test
    public void tellsMissingPermissionsAndRequestsThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionsChecker checker = new PermissionsChecker(activity);
        // A new Robolectric application holds none of the listed permissions, so lacksPermissions
        // returns true.
        assertTrue(checker.lacksPermissions(PermissionsChecker.PERMISSIONS));

        checker.requestPermissions(activity, PermissionsChecker.PERMISSIONS);
        // The request reaches the activity as the same array in the same order.
        assertArrayEquals(PermissionsChecker.PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(activity.getApplication()).grantPermissions(PermissionsChecker.PERMISSIONS);
        // Once all listed permissions are granted through the application shadow, the result turns
        // false.
        assertFalse(checker.lacksPermissions(PermissionsChecker.PERMISSIONS));
    }
}
