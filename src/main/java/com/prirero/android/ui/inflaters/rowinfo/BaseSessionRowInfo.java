package com.prirero.android.ui.inflaters.rowinfo;

/**
 * A session row of the agenda: the key of the page it belongs to (paginated agendas) and, for the master rows of a
 * master/detail agenda, whether it is expanded.
 */
public class BaseSessionRowInfo extends BaseRowInfo {
    private static final long serialVersionUID = 1L;

    public String paginationKey;
    public boolean expanded;
}
