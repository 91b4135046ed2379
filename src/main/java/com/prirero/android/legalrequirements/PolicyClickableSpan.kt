package com.prirero.android.legalrequirements

import android.text.style.ClickableSpan

/** The link in a policy checkbox's label: drawn as a link (the text view's link colour, underlined); onClick opens the policy. */
abstract class PolicyClickableSpan : ClickableSpan()
