package com.prirero.android.utils;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * What makes a view reload its data: changes of the listed fingerprint types, of the listed
 * documents, or the listed timers and in-app notices.
 */
public class ReloadTriggers implements Serializable {
    private static final long serialVersionUID = 1L;

    private Set<String> fpTypes = new LinkedHashSet<>();
    private Set<String> docIds = new LinkedHashSet<>();
    private Set<String> timersAndInAppNotices = new LinkedHashSet<>();

    public ReloadTriggers() {
    }

    /** From a "reload on" map holding the three lists under fp_types, doc_ids and timers_and_in_app_notices. */
    public ReloadTriggers(Map<String, ?> reloadOn) {
        addAll(fpTypes, reloadOn.get("fp_types"));
        addAll(docIds, reloadOn.get("doc_ids"));
        addAll(timersAndInAppNotices, reloadOn.get("timers_and_in_app_notices"));
    }

    private static void addAll(Set<String> target, Object values) {
        if (values instanceof Collection) {
            for (Object value : (Collection<?>) values) {
                target.add(String.valueOf(value));
            }
        }
    }

    public Set<String> getFpTypes() {
        return fpTypes;
    }

    public Set<String> getDocIds() {
        return docIds;
    }

    public Set<String> getTimersAndInAppNotices() {
        return timersAndInAppNotices;
    }

    public void addDocId(String docId) {
        if (docId != null) {
            docIds.add(docId);
        }
    }

    public void addAll(ReloadTriggers other) {
        if (other == null) {
            return;
        }
        fpTypes.addAll(other.fpTypes);
        docIds.addAll(other.docIds);
        timersAndInAppNotices.addAll(other.timersAndInAppNotices);
    }
}
