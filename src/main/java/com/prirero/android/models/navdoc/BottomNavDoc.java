package com.prirero.android.models.navdoc;

/** The nav doc of the bottom navigation bar (its tabs come from the event's navigation, not from the doc). */
public class BottomNavDoc extends NavDoc {
    private static final long serialVersionUID = 1L;
}
