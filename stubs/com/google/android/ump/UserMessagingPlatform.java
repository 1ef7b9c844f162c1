/*
 * Stand-in for the ad consent SDK (part of an ad service, not taken from a registry). No consent is ever
 * gathered here, so ads may only be asked for without personalisation.
 */
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }
}
