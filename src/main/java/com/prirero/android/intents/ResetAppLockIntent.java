package com.prirero.android.intents;

import android.content.Intent;

/** The deep link that resets the app lock: {@code <scheme>://resetAppLock?code=CODE}. */
public class ResetAppLockIntent extends PrireRoIntent {

    public String code = "";

    public ResetAppLockIntent(Intent intent) {
        super(intent);

        if (uri != null && uri.getQueryParameter("code") != null) {
            code = uri.getQueryParameter("code");
        }
    }
}
