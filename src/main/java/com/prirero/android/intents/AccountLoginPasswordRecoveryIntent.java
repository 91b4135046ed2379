/*
 * Extracts the password reset token from a recovery deep link's query.
 */
package com.prirero.android.intents;

import android.content.Intent;

public class AccountLoginPasswordRecoveryIntent extends PrireRoIntent {
    public String passwordResetToken = "";

    public AccountLoginPasswordRecoveryIntent(Intent intent) {
        super(intent);
        if (uri != null) {
            // If the link has no resetPasswordToken parameter, the empty default is replaced with
            // null.
            this.passwordResetToken = uri.getQueryParameter("resetPasswordToken");
        }
    }
}
