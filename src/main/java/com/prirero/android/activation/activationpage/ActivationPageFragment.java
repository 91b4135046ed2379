/*
 * Supplies the shared view side of the activation pages. Each subclass binds button, progress bar,
 * title and description in its onCreateView, and its presenter then drives them through the
 * ActivationScreen methods. Besides button state and colours, it builds labelled text and spinner
 * fields tagged with their ids, and it keeps each spinner's adapter in a map so a page can read
 * the selected value back. Dialogs, toasts and navigation all go through here. showFragment
 * chooses whether the new page is pushed, replaces the current one or clears the graph's back
 * stack.
 */
package com.prirero.android.activation.activationpage;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.dialogs.NoInternetDialog;
import com.prirero.android.eventlist.EventListFragment;
import com.prirero.android.fragments.sync.SyncFragment;
import com.prirero.android.fragments.sync.data.SyncParams;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.legalrequirements.PrireRoPolicyCreator;
import com.prirero.android.legalrequirements.data.LegalRequirement;
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog;
import com.prirero.android.models.ActivationInfo;
import com.prirero.sisii16.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.AlertDialogBuilder;
import o.ActivationViews;
import o.AndroidViewNavDirection;
import o.TranslationProvider;
import o.ValueSpinnerAdapter;

/**
 * The base of the activation pages (universal, public, account, e-mail success): the page's button and progress
 * bar, which the page binds in onCreateView, and the steps every page's presenter asks for (button state, dialogs,
 * toasts and the navigation to the other activation pages).
 */
public abstract class ActivationPageFragment extends Fragment
        implements ActivationViews.ActivationScreen, PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {

    /**
     * Bound by the subclass before its presenter starts; the button methods below use it without a
     * null check, so calling them earlier throws.
     */
    public TextView button;
    public View progressBar;
    /**
     * Title and description may stay null on pages that bind no such view (the e-mail login page
     * binds no description), which the display methods check for.
     */
    public TextView titleTextView;
    public TextView descriptionTextView;
    /**
     * Read from the theme when the fragment is built and replaced by setButtonColor; the getter
     * reports whichever value is current.
     */
    private int buttonColor = ThemeHelper.getInstance().getLinkColor();
    private int buttonFontColor = Color.WHITE;

    public void setButton(TextView button) {
        this.button = button;
    }

    public void setProgressBar(View progressBar) {
        this.progressBar = progressBar;
    }

    public void setTitleTextView(TextView titleTextView) {
        this.titleTextView = titleTextView;
    }

    public void setDescriptionTextView(TextView descriptionTextView) {
        this.descriptionTextView = descriptionTextView;
    }

    /** The button colour the presenter set, else the theme's. */
    public int getButtonBackgroundColor() {
        return buttonColor;
    }

    public int getButtonFontTextColor() {
        return buttonFontColor;
    }
    /** The adapters of the page's select fields, by field id. */
    public final Map<String, ValueSpinnerAdapter> activationSpinnerDataAdapters = new HashMap<>();

    /** Whether the button takes clicks: the pages pass a click on to the presenter only then. */
    public boolean isButtonEnabled() {
        // Reads the view's own enabled flag, so it follows enableButton and disableButton.
        return button.isEnabled();
    }

    @Override
    public void displayTitleText(@NonNull String title) {
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    @Override
    public void displayDescriptionText(@NonNull String description) {
        if (descriptionTextView != null) {
            descriptionTextView.setText(description);
        }
    }

    /** A policy checkbox changed; pages with policies hand it to their presenter. */
    @Override
    public void onPolicyCheckBoxClicked() {
    }

    /** The checkbox rows of the legal requirements. */
    public View createPrireRoPolicyView(ArrayList<LegalRequirement> legalRequirements) {
        // The fragment passes itself as the listener, so a box change lands in
        // onPolicyCheckBoxClicked, which a page overrides to reach its presenter.
        return new PrireRoPolicyCreator(requireActivity(), this).createPrireRoPolicyView(legalRequirements);
    }

    /** A form field: its label over a text input, the input tagged with the field's id. */
    public View createTextInputFieldWithLabel(ActivationInfo.Field.FieldType fieldType, String id, String label, String placeholder) {
        LinearLayout field = labelled(label);
        TextInputLayout inputLayout = new TextInputLayout(requireContext());
        inputLayout.setHint(placeholder);
        TextInputEditText input = new TextInputEditText(inputLayout.getContext());
        // The tag is the field id, which lets a page find this input again with findViewWithTag
        // when it reads the values.
        input.setTag(id);
        // Email and Password add their text variations, Number takes the number class, and every
        // other type falls back to plain text.
        switch (fieldType) {
            case Email:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case Password:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case Number:
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                input.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        inputLayout.addView(input);
        field.addView(inputLayout);
        return field;
    }

    /** A select field: its label over a spinner of the values, the spinner tagged with the field's id. */
    public View createSpinnerInputField(String id, List<ActivationInfo.Value> values, String label) {
        LinearLayout field = labelled(label);
        Spinner spinner = new Spinner(requireContext());
        spinner.setTag(id);
        ValueSpinnerAdapter adapter = new ValueSpinnerAdapter(requireActivity(), values);
        // A second field with the same id replaces the first adapter in the map, so values are
        // then read through the later one.
        activationSpinnerDataAdapters.put(id, adapter);
        spinner.setAdapter(adapter);
        field.addView(spinner);
        return field;
    }

    private LinearLayout labelled(String label) {
        // Vertical, with the label added first, so the input the caller adds sits under it.
        LinearLayout field = new LinearLayout(requireContext());
        field.setOrientation(LinearLayout.VERTICAL);
        TextView labelView = new TextView(requireContext());
        labelView.setText(label);
        field.addView(labelView);
        return field;
    }

    @NonNull
    @Override
    public LifecycleOwner getLifecycleOwner() {
        // The view's owner, not the fragment's: observers tied to it stop at onDestroyView, and
        // asking for it while no view exists throws.
        return getViewLifecycleOwner();
    }

    @Override
    public void displayButtonText(@NonNull String text) {
        button.setText(text);
    }

    @Override
    public void showButton() {
        button.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideButton() {
        button.setVisibility(View.GONE);
    }

    @Override
    public void disableButton() {
        button.setEnabled(false);
    }

    @Override
    public void enableButton() {
        button.setEnabled(true);
    }

    /** Pages without a progress bar (public login) show the hidden button alone. */
    @Override
    public void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /** Lists the event's legal requirements (their labels) before the code is activated. */
    @Override
    public void showEventPolicyDialog(@NonNull String activationCode, @NonNull ArrayList<LegalRequirement> legalRequirements) {
        // The dialog gets a callback rather than a result, so accepting runs
        // onEventPoliciesAccepted with this code; a page can override that step.
        EventPolicyDialog dialog = EventPolicyDialog.newInstance(() -> onEventPoliciesAccepted(activationCode));
        Bundle args = new Bundle();
        // The requirements travel as a serializable argument under the dialog's own key.
        args.putSerializable(EventPolicyDialog.LEGAL_REQUIREMENTS_ARG, legalRequirements);
        dialog.setArguments(args);
        dialog.show(getParentFragmentManager(), "event_policy_dialog");
    }

    /**
     * The event's policies are accepted: the step taken when the code has none, here the sync of the code (as the
     * activation scan and the presenter's handleUrlQuery do).
     */
    protected void onEventPoliciesAccepted(@NonNull String activationCode) {
        // The sync direction carries the code and is marked as not opened from the event list; its
        // action and arguments are then opened like any page, kept on the back stack.
        AndroidViewNavDirection direction = SyncFragment.syncFragmentDirections(activationCode, SyncParams.Companion.openedFromEventList(false), null);
        showFragment(direction.getActionId(), direction.getArguments(), true, false);
    }

    @Override
    public void showBackEndErrorDialog(int errorCode, String i18nKey) {
        // The title is the translation of "general.error", a space and the code, so code 500 gives
        // that text followed by " 500"; a null key leaves the message empty, and only an OK button
        // is shown.
        showDialog(translate("general.error") + " " + errorCode, i18nKey == null ? "" : translate(i18nKey), translate("general.ok"), null, null);
    }

    @Override
    public void setButtonColor(int buttonColor) {
        // Stored before tinting so getButtonBackgroundColor matches what the button shows.
        this.buttonColor = buttonColor;
        button.setBackgroundTintList(ColorStateList.valueOf(buttonColor));
    }

    @Override
    public void setButtonFontColor(int buttonFontColor) {
        // Stored so getButtonFontTextColor reports the colour now on the button text.
        this.buttonFontColor = buttonFontColor;
        button.setTextColor(buttonFontColor);
    }

    @Override
    public void showNoInternetDialog() {
        // Shown with the child fragment manager, whereas the policy dialog uses the parent's.
        new NoInternetDialog().show(getChildFragmentManager(), "no_internet");
    }

    /** Opens the destination with the arguments; clearBackStack drops every screen before it. */
    @Override
    public void showFragment(int id, @NonNull Bundle bundle, boolean addToBackStack, boolean clearBackStack) {
        // Three cases. clearBackStack pops the whole nav_graph inclusive before navigating and
        // ignores addToBackStack. Otherwise, addToBackStack false pops the current destination so
        // the new page replaces it. Otherwise, the new page is pushed on top. For example, (id,
        // bundle, false, false) from the reset page removes that page before opening the target.
        NavOptions.Builder options = new NavOptions.Builder();
        if (clearBackStack) {
            options.setPopUpTo(R.id.nav_graph, true);
        } else if (!addToBackStack) {
            options.setPopUpTo(NavHostFragment.findNavController(this).getCurrentDestination().getId(), true);
        }
        NavHostFragment.findNavController(this).navigate(id, bundle, options.build());
    }

    private void showPage(int id) {
        // Every plain page switch pushes with empty arguments, so Back returns to the page that
        // asked for it.
        showFragment(id, new Bundle(), true, false);
    }

    @Override
    public void showActivationEmailLoginFragment() {
        showPage(R.id.fragment_email_login);
    }

    @Override
    public void showActivationPublicLoginFragment() {
        showPage(R.id.fragment_public_login);
    }

    @Override
    public void showActivationUniversalLoginFragment() {
        showPage(R.id.fragment_universal_login);
    }

    @Override
    public void showActivationSsoFragment() {
        showPage(R.id.fragment_sso);
    }

    @Override
    public void showActivationThirdPartyLoginFragment() {
        showPage(R.id.fragment_third_party);
    }

    @Override
    public void showActivationWithScanFragment() {
        showPage(R.id.fragment_activation_scan);
    }

    @Override
    public void showActivationAccountLoginLandingFragment() {
        showPage(R.id.fragment_account_login_landing);
    }

    @Override
    public void showActivationEventLoginFragment() {
        showPage(R.id.fragment_event_login);
    }

    @Override
    public void showActivationListPageFragment() {
        showPage(R.id.fragment_activation_list);
    }

    /** The event list of the account the e-mail signed in. */
    @Override
    public void showEventListFragment(@NonNull String email) {
        NavHostFragment.findNavController(this).navigate(EventListFragment.Companion.navDirection(false));
    }

    @Override
    public void showDialog(@NonNull String title, @NonNull String message, String positiveButtonLabel, String negativeButtonLabel, Object additionalArg) {
        AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
        builder.setTitle(title).setMessage(message);
        // Each label left null leaves its button out, and the buttons that are added get no
        // listener.
        if (positiveButtonLabel != null) {
            builder.setPositiveButton(positiveButtonLabel, null);
        }
        if (negativeButtonLabel != null) {
            builder.setNegativeButton(negativeButtonLabel, null);
        }
        builder.create().show();
    }

    @Override
    public void showToastMessage(@NonNull String message) {
        // Uses the long duration; requireContext throws if the fragment is no longer attached.
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    private static String translate(String key) {
        // Every key goes through the one TranslationProvider instance.
        return TranslationProvider.getInstance().translate(key);
    }
}
