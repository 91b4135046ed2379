package com.prirero.android.activation.data

/** The account server's answer to a password strength check (no file reads its fields). */
class DsAccountLoginPasswordCheckResponse
