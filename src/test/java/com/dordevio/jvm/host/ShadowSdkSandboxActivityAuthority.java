/*
 * Robolectric shadow, active from SDK 34 on, that replaces a static check of a class outside the
 * public SDK with a fixed answer.
 */
package com.dordevio.jvm.host;

import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host part: at sdk 35 LocalActivityManager asks this class with a null system context; no intent here is a sandbox one.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", minSdk = 34,
        isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

    @Implementation
    protected static boolean isSdkSandboxActivityIntent(android.content.Context context, Intent intent) {
        // Neither argument is read, so a null context causes no exception here.
        return false;
    }
}
