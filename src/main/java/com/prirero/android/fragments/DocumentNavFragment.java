/*
 * Displays a DocumentNavDoc through a DocumentNavAction built on the inflated layout, and returns
 * that action's own view rather than the inflated container.
 */
package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.models.navdoc.DocumentNavDoc;

import o.DocumentNavAction;

/**
 * Nav fragment that displays a DocumentNavView (o.DocumentNavAction).
 */
public class DocumentNavFragment extends NavFragment<DocumentNavDoc, DocumentNavAction> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup contentView = (ViewGroup) inflateFragmentView(inflater, container, 2131624100);

        navView = new DocumentNavAction(this, navDoc, contentView);

        return navView.getView();
    }

    /**
     * Reload triggers are ignored here, since this override does nothing.
     */
    @Override
    protected void onReloadTriggered() {
    }
}
