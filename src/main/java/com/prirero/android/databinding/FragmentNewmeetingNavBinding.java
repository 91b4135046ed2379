/*
 * Holds typed references to the views of one inflated layout, so callers reach them as fields
 * instead of searching the view tree themselves. Construction runs one way: inflate builds the
 * tree, attaches it to a parent only on request, and hands the root to bind. bind looks up each
 * required child by id in a fixed order and calls the private constructor only when every lookup
 * succeeds. Each field filled by a lookup is therefore non-null, and scroller is the root itself.
 * If any required child is absent, bind throws instead of returning and names the first missing
 * id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.sisii16.R;

import ui.FormEditText;
import o.SessionContainerView;
import ui.SuggestionEditText;
import o.ViewFinder;

/**
 * Instances are fixed snapshots: every field is final and set once in the constructor, so a
 * binding keeps pointing at the views found at bind time, and views added or replaced in the tree
 * later are not reflected here.
 */
public final class FragmentNewmeetingNavBinding {
    /**
     * The public fields follow the alphabetical order of bind's lookups. Each is the view found
     * under the id of the same name, except that meetingContainer is found under meeting_container
     * and scroller is the root itself.
     */
    public final TextView alternativeTimeslotsLabelTv;
    public final Button createButton;
    public final ProgressBar createProgressBar;
    public final TextView customLocationLabelTv;
    public final FormEditText dateTextInputEdit;
    public final TextInputLayout dateTextInputLayout;
    public final Button deleteButton;
    public final FormEditText durationTextInputEdit;
    public final TextInputLayout durationTextInputLayout;
    public final TextView externalInvitesAllowedLabelTv;
    public final FormEditText locationTextInputEdit;
    public final TextInputLayout locationTextInputLayout;
    public final View locationsBg;
    public final LinearLayout locationsContainerList;
    public final TextView locationsHeaderTv;
    public final ProgressBar locationsProgressBar;
    public final SessionContainerView meetingContainer;
    public final TextView noLocationsErrorTv;
    public final FormEditText notesTextInputEdit;
    public final TextInputLayout notesTextInputLayout;
    public final SuggestionEditText participantsAutoCompleteContainerEdit;
    public final TextInputLayout participantsAutoCompleteContainerLayout;
    public final LinearLayout participantsContainerList;
    public final ProgressBar participantsSearchProgress;
    /**
     * Not searched for as a child: bind fills it with the root view cast to ScrollView, so it
     * refers to the same object as rootView and as the value of getRoot().
     */
    public final ScrollView scroller;
    public final Button selectDateButton;
    public final Button selectDurationButton;
    public final ImageView showMoreChevron;
    public final TextView showMoreLocationsTv;
    public final FormEditText titleTextInputEdit;
    public final TextInputLayout titleTextInputLayout;
    /**
     * Private and reachable only through getRoot(); it is the view passed to bind, narrowed to
     * ScrollView by the cast in bind's final return.
     */
    private final ScrollView rootView;

    /**
     * Private, so bind is the only way to build an instance. It stores its arguments without
     * checking them and relies on bind to have rejected every null lookup result first. The
     * argument order in bind's call must match this list exactly: several parameters share a type
     * (TextView, Button, ProgressBar, FormEditText, TextInputLayout), so a swap would still
     * compile but wire the wrong view to a field.
     */
    private FragmentNewmeetingNavBinding(
        ScrollView rootView, TextView alternativeTimeslotsLabelTv,
        Button createButton, ProgressBar createProgressBar,
        TextView customLocationLabelTv, FormEditText dateTextInputEdit,
        TextInputLayout dateTextInputLayout, Button deleteButton,
        FormEditText durationTextInputEdit,
        TextInputLayout durationTextInputLayout,
        TextView externalInvitesAllowedLabelTv,
        FormEditText locationTextInputEdit,
        TextInputLayout locationTextInputLayout, View locationsBg,
        LinearLayout locationsContainerList, TextView locationsHeaderTv,
        ProgressBar locationsProgressBar, SessionContainerView meetingContainer,
        TextView noLocationsErrorTv, FormEditText notesTextInputEdit,
        TextInputLayout notesTextInputLayout,
        SuggestionEditText participantsAutoCompleteContainerEdit,
        TextInputLayout participantsAutoCompleteContainerLayout,
        LinearLayout participantsContainerList,
        ProgressBar participantsSearchProgress, ScrollView scroller,
        Button selectDateButton, Button selectDurationButton,
        ImageView showMoreChevron, TextView showMoreLocationsTv,
        FormEditText titleTextInputEdit,
        TextInputLayout titleTextInputLayout) {
        this.rootView = rootView;
        this.alternativeTimeslotsLabelTv = alternativeTimeslotsLabelTv;
        this.createButton = createButton;
        this.createProgressBar = createProgressBar;
        this.customLocationLabelTv = customLocationLabelTv;
        this.dateTextInputEdit = dateTextInputEdit;
        this.dateTextInputLayout = dateTextInputLayout;
        this.deleteButton = deleteButton;
        this.durationTextInputEdit = durationTextInputEdit;
        this.durationTextInputLayout = durationTextInputLayout;
        this.externalInvitesAllowedLabelTv = externalInvitesAllowedLabelTv;
        this.locationTextInputEdit = locationTextInputEdit;
        this.locationTextInputLayout = locationTextInputLayout;
        this.locationsBg = locationsBg;
        this.locationsContainerList = locationsContainerList;
        this.locationsHeaderTv = locationsHeaderTv;
        this.locationsProgressBar = locationsProgressBar;
        this.meetingContainer = meetingContainer;
        this.noLocationsErrorTv = noLocationsErrorTv;
        this.notesTextInputEdit = notesTextInputEdit;
        this.notesTextInputLayout = notesTextInputLayout;
        this.participantsAutoCompleteContainerEdit = participantsAutoCompleteContainerEdit;
        this.participantsAutoCompleteContainerLayout = participantsAutoCompleteContainerLayout;
        this.participantsContainerList = participantsContainerList;
        this.participantsSearchProgress = participantsSearchProgress;
        this.scroller = scroller;
        this.selectDateButton = selectDateButton;
        this.selectDurationButton = selectDurationButton;
        this.showMoreChevron = showMoreChevron;
        this.showMoreLocationsTv = showMoreLocationsTv;
        this.titleTextInputEdit = titleTextInputEdit;
        this.titleTextInputLayout = titleTextInputLayout;
    }

    /**
     * Returns the top of the bound tree typed as ScrollView; it is the same object as scroller.
     */
    public final ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. The inflated root therefore gets no layout
     * parameters from a parent, and the caller must add it to a container itself before it can be
     * shown.
     */
    public static FragmentNewmeetingNavBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step. parent may be null only when attachToParent is
     * false; with attachToParent true and a null parent, the addView call below throws
     * NullPointerException.
     */
    public static FragmentNewmeetingNavBinding inflate(LayoutInflater inflater,
                                                       ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when the caller asked to attach, so the inflater
        // returns the inflated layout root rather than the parent, while a non-null parent can
        // still supply layout parameters. bind depends on receiving that root, because it casts it
        // to ScrollView.
        View root = inflater.inflate(2131624125, parent, false);
        if (attachToParent) {
            // Attaching by hand here happens before bind runs, so if bind then throws for a
            // missing view, the root has already been added to parent when the exception
            // propagates.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts an already inflated tree and checks its children in a fixed order. Each lookup's
     * result is tested before the next lookup runs, so only the first missing view is reported and
     * later ones are never searched for. bind never returns null: it either returns a complete
     * binding or throws. The root must be a ScrollView; otherwise the cast for scroller, reached
     * only after the earlier children are found, throws ClassCastException.
     */
    public static FragmentNewmeetingNavBinding bind(View rootView) {
        // Holds the id of the lookup in progress. It is assigned just before each lookup, so when
        // control leaves the labeled block it names the view that was not found.
        int id;
        // The successful return is the only way out of this block other than falling off its end.
        // Every failed null check drops through the closing braces to the error path after the
        // block, so the nesting of the ifs carries the control flow.
        missingId:
        {
            // Worked example: if the first three lookups succeed but the custom location label is
            // absent, id is set to that label's id at the fourth assignment and the lookup yields
            // null. The nested ifs then unwind, and the exception message carries the resource
            // name for customLocationLabelTv.
            id = R.id.alternativeTimeslotsLabelTv;
            TextView alternativeTimeslotsLabelTv = ViewFinder.findChildViewById(rootView, R.id.alternativeTimeslotsLabelTv);
            if (alternativeTimeslotsLabelTv != null) {
                id = R.id.createButton;
                Button createButton = ViewFinder.findChildViewById(rootView, R.id.createButton);
                if (createButton != null) {
                    id = R.id.createProgressBar;
                    ProgressBar createProgressBar = ViewFinder.findChildViewById(rootView, R.id.createProgressBar);
                    if (createProgressBar != null) {
                        id = R.id.customLocationLabelTv;
                        TextView customLocationLabelTv = ViewFinder.findChildViewById(rootView, R.id.customLocationLabelTv);
                        if (customLocationLabelTv != null) {
                            id = R.id.dateTextInputEdit;
                            FormEditText dateTextInputEdit = ViewFinder.findChildViewById(rootView, R.id.dateTextInputEdit);
                            if (dateTextInputEdit != null) {
                                id = R.id.dateTextInputLayout;
                                TextInputLayout dateTextInputLayout = ViewFinder.findChildViewById(rootView, R.id.dateTextInputLayout);
                                if (dateTextInputLayout != null) {
                                    id = R.id.deleteButton;
                                    Button deleteButton = ViewFinder.findChildViewById(rootView, R.id.deleteButton);
                                    if (deleteButton != null) {
                                        id = R.id.durationTextInputEdit;
                                        FormEditText durationTextInputEdit = ViewFinder.findChildViewById(rootView, R.id.durationTextInputEdit);
                                        if (durationTextInputEdit != null) {
                                            id = R.id.durationTextInputLayout;
                                            TextInputLayout durationTextInputLayout = ViewFinder.findChildViewById(rootView, R.id.durationTextInputLayout);
                                            if (durationTextInputLayout != null) {
                                                id = R.id.externalInvitesAllowedLabelTv;
                                                TextView externalInvitesAllowedLabelTv = ViewFinder.findChildViewById(rootView, R.id.externalInvitesAllowedLabelTv);
                                                if (externalInvitesAllowedLabelTv != null) {
                                                    id = R.id.locationTextInputEdit;
                                                    FormEditText locationTextInputEdit = ViewFinder.findChildViewById(rootView, R.id.locationTextInputEdit);
                                                    if (locationTextInputEdit != null) {
                                                        id = R.id.locationTextInputLayout;
                                                        TextInputLayout locationTextInputLayout = ViewFinder.findChildViewById(rootView, R.id.locationTextInputLayout);
                                                        if (locationTextInputLayout != null) {
                                                            id = R.id.locationsBg;
                                                            View locationsBg = ViewFinder.findChildViewById(rootView, R.id.locationsBg);
                                                            if (locationsBg != null) {
                                                                id = R.id.locationsContainerList;
                                                                LinearLayout locationsContainerList = ViewFinder.findChildViewById(rootView, R.id.locationsContainerList);
                                                                if (locationsContainerList != null) {
                                                                    id = R.id.locationsHeaderTv;
                                                                    TextView locationsHeaderTv = ViewFinder.findChildViewById(rootView, R.id.locationsHeaderTv);
                                                                    if (locationsHeaderTv != null) {
                                                                        id = R.id.locationsProgressBar;
                                                                        ProgressBar locationsProgressBar = ViewFinder.findChildViewById(rootView, R.id.locationsProgressBar);
                                                                        if (locationsProgressBar != null) {
                                                                            // This is the only id here spelled in snake_case,
                                                                            // while the variable and field use the camel-case
                                                                            // name meetingContainer. Renaming either side must
                                                                            // keep this lookup and the field in step.
                                                                            id = R.id.meeting_container;
                                                                            SessionContainerView meetingContainer = ViewFinder.findChildViewById(rootView, R.id.meeting_container);
                                                                            if (meetingContainer != null) {
                                                                                id = R.id.noLocationsErrorTv;
                                                                                TextView noLocationsErrorTv = ViewFinder.findChildViewById(rootView, R.id.noLocationsErrorTv);
                                                                                if (noLocationsErrorTv != null) {
                                                                                    id = R.id.notesTextInputEdit;
                                                                                    FormEditText notesTextInputEdit = ViewFinder.findChildViewById(rootView, R.id.notesTextInputEdit);
                                                                                    if (notesTextInputEdit != null) {
                                                                                        id = R.id.notesTextInputLayout;
                                                                                        TextInputLayout notesTextInputLayout = ViewFinder.findChildViewById(rootView, R.id.notesTextInputLayout);
                                                                                        if (notesTextInputLayout != null) {
                                                                                            id = R.id.participantsAutoCompleteContainerEdit;
                                                                                            SuggestionEditText participantsAutoCompleteContainerEdit = ViewFinder.findChildViewById(rootView, R.id.participantsAutoCompleteContainerEdit);
                                                                                            if (participantsAutoCompleteContainerEdit != null) {
                                                                                                id = R.id.participantsAutoCompleteContainerLayout;
                                                                                                TextInputLayout participantsAutoCompleteContainerLayout = ViewFinder.findChildViewById(rootView, R.id.participantsAutoCompleteContainerLayout);
                                                                                                if (participantsAutoCompleteContainerLayout != null) {
                                                                                                    id = R.id.participantsContainerList;
                                                                                                    LinearLayout participantsContainerList = ViewFinder.findChildViewById(rootView, R.id.participantsContainerList);
                                                                                                    if (participantsContainerList != null) {
                                                                                                        id = R.id.participantsSearchProgress;
                                                                                                        ProgressBar participantsSearchProgress = ViewFinder.findChildViewById(rootView, R.id.participantsSearchProgress);
                                                                                                        if (participantsSearchProgress != null) {
                                                                                                            // scroller is not looked up: the root is cast
                                                                                                            // directly, with no null check and no id assigned
                                                                                                            // for it. Because the cast runs only after the
                                                                                                            // fifteen earlier children are found, a root of
                                                                                                            // another type fails here with ClassCastException
                                                                                                            // rather than with the missing-view message.
                                                                                                            ScrollView scroller = (ScrollView) rootView;
                                                                                                            id = R.id.selectDateButton;
                                                                                                            Button selectDateButton = ViewFinder.findChildViewById(rootView, R.id.selectDateButton);
                                                                                                            if (selectDateButton != null) {
                                                                                                                id = R.id.selectDurationButton;
                                                                                                                Button selectDurationButton = ViewFinder.findChildViewById(rootView, R.id.selectDurationButton);
                                                                                                                if (selectDurationButton != null) {
                                                                                                                    id = R.id.showMoreChevron;
                                                                                                                    ImageView showMoreChevron = ViewFinder.findChildViewById(rootView, R.id.showMoreChevron);
                                                                                                                    if (showMoreChevron != null) {
                                                                                                                        id = R.id.showMoreLocationsTv;
                                                                                                                        TextView showMoreLocationsTv = ViewFinder.findChildViewById(rootView, R.id.showMoreLocationsTv);
                                                                                                                        if (showMoreLocationsTv != null) {
                                                                                                                            id = R.id.titleTextInputEdit;
                                                                                                                            FormEditText titleTextInputEdit = ViewFinder.findChildViewById(rootView, R.id.titleTextInputEdit);
                                                                                                                            if (titleTextInputEdit != null) {
                                                                                                                                id = R.id.titleTextInputLayout;
                                                                                                                                TextInputLayout titleTextInputLayout = ViewFinder.findChildViewById(rootView, R.id.titleTextInputLayout);
                                                                                                                                if (titleTextInputLayout != null) {
                                                                                                                                    // Reached only when every lookup returned non-null.
                                                                                                                                    // The root is cast again for the rootView parameter,
                                                                                                                                    // so rootView and scroller hold the same object. The
                                                                                                                                    // arguments mirror the constructor's parameter order
                                                                                                                                    // one for one.
                                                                                                                                    return new FragmentNewmeetingNavBinding((ScrollView) rootView, alternativeTimeslotsLabelTv,
                                                                                                                                        createButton, createProgressBar, customLocationLabelTv, dateTextInputEdit,
                                                                                                                                        dateTextInputLayout, deleteButton, durationTextInputEdit, durationTextInputLayout,
                                                                                                                                        externalInvitesAllowedLabelTv, locationTextInputEdit, locationTextInputLayout, locationsBg,
                                                                                                                                        locationsContainerList, locationsHeaderTv, locationsProgressBar, meetingContainer,
                                                                                                                                        noLocationsErrorTv, notesTextInputEdit, notesTextInputLayout, participantsAutoCompleteContainerEdit,
                                                                                                                                        participantsAutoCompleteContainerLayout, participantsContainerList,
                                                                                                                                        participantsSearchProgress, scroller, selectDateButton, selectDurationButton,
                                                                                                                                        showMoreChevron, showMoreLocationsTv, titleTextInputEdit, titleTextInputLayout);
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the labeled block after some lookup returned null, so id
        // holds that lookup's id. getResourceName turns the id into its package:type/entry form,
        // so the message names the view rather than printing a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here rather than returning null means callers of bind and inflate never receive
        // a partially filled binding. A layout that lacks a required view can be handled only by
        // catching this NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
