/*
 * Turns the text of a scanned code into either an invitation (token plus email) or an activation
 * code, and hands the result to one of two abstract callbacks that subclasses implement.
 * onCreateView builds the screen with a ScanNavPresenter and no fragment toolbar. onResume and
 * setNavMenu show the activity's support action bar and set its title instead. runScanEvents is
 * the entry point for scan results, and getCodeFromUrl is its fallback for plain URLs.
 */
package com.prirero.android.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import o.ErrorLogger;
import o.ScanNavPresenter;
import shared.ScanLinks;
import shared.StringResources;

public abstract class ActivateScanFragment extends ScanNavFragment {

    @Override
    public boolean providesOptionsMenu() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.hasToolbar = false;
        View contentView = inflateFragmentView(inflater, container, 2131624133);

        navView = new ScanNavPresenter(this, navDoc, contentView);

        return contentView;
    }

    @Override
    public void onResume() {
        isActivationScanFragment = true;

        // The action bar is shown here because onCreateView turned off this fragment's own
        // toolbar.
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }

        super.onResume();
    }

    @Override
    public void setNavMenu() {
        super.setNavMenu();

        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            // The title is set after super.setNavMenu() so that it takes precedence over any title
            // set there.
            actionBar.setTitle(StringResources.read("instantiation.scan.title"));
        }
    }

    @Override
    protected void runScanEvents(String scanContents) {
        ScanLinks links = ScanLinks.LINKS;
        String email;
        String invitationToken;

        // This check comes first, so any scan containing "invite" takes this branch; if either
        // query parameter is missing, the untouched string falls through to
        // onActivationCodeScanned.
        if (scanContents.contains("invite")) {
            email = Uri.parse(scanContents).getQueryParameter("email");
            invitationToken = Uri.parse(scanContents).getQueryParameter("invitationToken");

            if (email != null && invitationToken != null) {
                onInvitationEmailScanned(invitationToken, email);
                return;
            }

        } else if (scanContents.startsWith(links.scheme())) {
            // Strips the scheme prefix, e.g. "<scheme>://act?XYZ" becomes "XYZ"; a scheme-prefixed
            // string without that exact prefix passes on unchanged.
            scanContents = scanContents.replace(links.scheme() + "://act?", "");

        } else {
            // it's possible url contains activation code
            String code = getCodeFromUrl(scanContents);
            if (code != null) {
                scanContents = code;
            }
        }

        onActivationCodeScanned(scanContents);
    }

    /**
     * Returns the value of the "code" query parameter, e.g. the query "code=AB12&x=1" yields
     * "AB12". Returns null when there is no query or no code key, or when the string cannot be
     * parsed as a URL, in which case the exception is logged.
     */
    protected String getCodeFromUrl(String url) {
        try {
            String query = new URL(url).getQuery();
            if (query == null) {
                return null;
            }

            String[] queryParams = query.split("&");

            Map<String, String> parameters = new HashMap<>();
            for (String parameter : queryParams) {
                // Limit 2 keeps any further '=' in the value ("code=a=b" gives "a=b"); a bare key
                // maps to "", and a repeated key keeps its last value.
                String[] keyValue = parameter.split("=", 2);
                parameters.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            }

            return parameters.get("code");
        } catch (Exception e) {
            ErrorLogger.error(TAG, "Impossible to parse url with activation code", e);
            return null;
        }
    }

    public abstract void onActivationCodeScanned(String code);
    public abstract void onInvitationEmailScanned(String invitationToken, String email);
}
