/*
 * Opens the system contact editor prefilled from the function's parameters. It first tracks an
 * export event when the tracker allows it. Then it reads seven fields from the parameter map under
 * short keys, turning each value into a string with toString, so a missing value becomes an empty
 * string. Finally it sends the fields in an ACTION_INSERT intent for a raw contact.
 */
package com.prirero.android.functions;

import android.content.Intent;
import android.provider.ContactsContract;

import androidx.fragment.app.Fragment;

import com.prirero.android.utils.analytics.events.ExportContactEvent;

import java.util.Map;

import shared.EventTracker;

class AddContactFunction extends PrireRoFunction {

    /**
     * Keys looked up in the parameter map; values may be of any type, since only toString is
     * applied to them.
     */
    private static final String firstNameKey = "fname";
    private static final String lastNameKey = "lname";
    private static final String companyKey = "company";
    private static final String positionKey = "position";
    private static final String phoneKey = "phone";
    private static final String emailKey = "email";
    private static final String notesKey = "notes";

    @Override
    public void execute(Fragment fragment) {
        EventTracker eventSink = EventTracker.getInstance();
        ExportContactEvent event = new ExportContactEvent();

        // Tracking happens before the intent is built, so it does not depend on the contact being
        // saved.
        if (EventTracker.shouldTrack(event)) {
            eventSink.track(event);
        }

        final Map<String, Object> contactData = getParameters();
        final Object fnameObj = contactData.get(firstNameKey);
        final String firstName = (fnameObj == null ? "" : fnameObj.toString());

        final Object lnameObj = contactData.get(lastNameKey);
        final String lastName = (lnameObj == null ? "" : lnameObj.toString());

        final Object companyObj = contactData.get(companyKey);
        final String company = (companyObj == null ? "" : companyObj.toString());

        final Object positionObj = contactData.get(positionKey);
        final String position = (positionObj == null ? "" : positionObj.toString());

        final Object phoneObj = contactData.get(phoneKey);
        final String phone = (phoneObj == null ? "" : phoneObj.toString());

        final Object emailObj = contactData.get(emailKey);
        final String email = (emailObj == null ? "" : emailObj.toString());

        final Object notesObj = contactData.get(notesKey);
        final String notes = (notesObj == null ? "" : notesObj.toString());

        // First and last name are joined with a space, so with both missing the name is a single
        // space. Phone and email are marked as work entries, and finishActivityOnSaveCompleted
        // makes the contacts editor return after saving instead of staying open.
        Intent contactEntryIntent = new Intent(Intent.ACTION_INSERT)
                .setType(ContactsContract.RawContacts.CONTENT_TYPE)
                .putExtra(ContactsContract.Intents.Insert.NAME, firstName + " " + lastName)
                .putExtra(ContactsContract.Intents.Insert.COMPANY, company)
                .putExtra(ContactsContract.Intents.Insert.JOB_TITLE, position)
                .putExtra(ContactsContract.Intents.Insert.PHONE, phone)
                .putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                .putExtra(ContactsContract.Intents.Insert.EMAIL, email)
                .putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                .putExtra(ContactsContract.Intents.Insert.NOTES, notes)
                .putExtra("finishActivityOnSaveCompleted", true);

        // Started for a result with a fixed request code, which is delivered to the fragment's
        // onActivityResult.
        fragment.startActivityForResult(contactEntryIntent, 27083);
    }
}
