/*
 * Robolectric shadow for Activity: getParent takes ShadowActivity's answer first and, only when
 * that is null, reads the mParent field of the shadowed activity through reflection.
 */
package com.dordevio.jvm.host;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host part: an activity embedded in an ActivityGroup keeps its real parent (ShadowActivity ignores it).
 */
@Implements(Activity.class)
public class ShadowGroupChildActivity extends ShadowActivity {

    @Implementation
    @Override
    public Activity getParent() {
        Activity parent = super.getParent();
        return parent != null ? parent : (Activity) ReflectionHelpers.getField(realActivity(), "mParent");
    }

    private Activity realActivity() {
        // Reads this shadow's realActivity field, which holds the shadowed activity, by
        // reflection.
        return ReflectionHelpers.getField(this, "realActivity");
    }
}
