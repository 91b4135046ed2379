/*
 * Maps the row type strings found in nav docs to a layout resource, an inflater class and a row
 * info calculator class. fromString picks a constant by case-insensitive match. getInflater and
 * getRowInfoCalculator reflectively create a new instance of the matching class and bind it to the
 * given doc and this constant. resourceId is mutable state on the shared enum singleton:
 * renderCellLayout and renderRowLayout switch it between the cell and row layouts. That choice is
 * seen by every caller of the constant until it is switched back.
 */
package com.prirero.android.models.navdoc;

import com.prirero.android.R;
import com.prirero.android.adapters.recyclerviews.ConversationRowInfoCalculator;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;

import java.io.Serializable;

import o.BannerOverlayRowBinder;
import o.MessageRowBinder;
import app.MessageRowInfoCalculator;
import common.DefaultRowInflater;
import common.DefaultRowInfoCalculator;
import common.EmptyRowInflater;
import o.BaseRowInflater;
import o.ErrorLogger;
import o.SyncStatusRowBinder;
import common.ItemRowInflater;
import app.PersonRowInflater;
import o.PersonRowInfoFactory;
import common.ProfileRowInflater;
import common.RowInfoCalculator;
import common.SectionHeaderRowInflater;
import common.SessionRow2InfoCalculator;
import rows.FallbackRowInflater;
import rows.Session2RowInflater;
import rows.SessionRowInflater;
import rows.SessionRowFactory;
import o.SponsorRowFormatter;
import core.SponsorRowInflater;
import common.TextInflater;
import o.RowInflater;
import o.TextRowInflater;

public enum RowRenderType implements Serializable {
    BannerRow("bannerrow_nav", R.layout._prirero_row_bannerrow, BannerOverlayRowBinder.class, DefaultRowInfoCalculator.class),
    /**
     * Constants built with five arguments also name a cell layout for renderCellLayout; the
     * four-argument ones leave cellResourceId at 0.
     */
    ConversationMessageRow("conversationmessage_row", R.layout._prirero_row_conversationmessagerow, R.layout._prirero_cell_conversationmessagerow, MessageRowBinder.class, MessageRowInfoCalculator.class),
    EmptyRow("emptyrow_nav", R.layout._prirero_row_emptyrow, EmptyRowInflater.class, DefaultRowInfoCalculator.class),

    ImageTextDoubleRow("imgtxtdblrow_nav", R.layout._prirero_row_imgtxtdblrow, TextInflater.class, DefaultRowInfoCalculator.class),
    ImageTextRow("imgtxtrow_nav", R.layout._prirero_row_imgtxtrow, TextInflater.class, DefaultRowInfoCalculator.class),
    FullImageRow("fullimgrow_nav", R.layout._prirero_row_fullimgrow, TextInflater.class, DefaultRowInfoCalculator.class),
    HeadingRow("headingrow_nav", R.layout._prirero_row_headingrow, TextInflater.class, DefaultRowInfoCalculator.class),
    PersonRowNav("personrow_nav", R.layout._prirero_row_personrow, R.layout._prirero_cell_personrow, PersonRowInflater.class, PersonRowInfoFactory.class),
    PersonRow("person_row", R.layout._prirero_row_personrow, R.layout._prirero_cell_personrow, PersonRowInflater.class, PersonRowInfoFactory.class),
    /**
     * Reached through RenderableNavDoc's sponsor-list rule or the "sponsor_row" string. It reuses
     * the person row layout but has its own cell layout.
     */
    SponsorRow("sponsor_row", R.layout._prirero_row_personrow, R.layout._prirero_cell_sponsorrow, SponsorRowInflater.class, SponsorRowFormatter.class),
    @Deprecated RegularSessionRow("regularsessionrow_nav", R.layout._prirero_row_regularsessionrow, SessionRowInflater.class, SessionRowFactory.class),
    RegularSession2Row("regularsession2row_nav", R.layout._prirero_row_regularsession2row, Session2RowInflater.class, SessionRow2InfoCalculator.class),

    MailMessageRow("mailmessagerow_nav", R.layout._prirero_row_mailmessagerow, MessageRowBinder.class, MessageRowInfoCalculator.class),

    @Deprecated MasterSessionRow("mastersessionrow_nav", R.layout._prirero_row_mastersessionrow, SessionRowInflater.class, SessionRowFactory.class),
    MasterSession2Row("mastersession2row_nav", R.layout._prirero_row_mastersession2row, Session2RowInflater.class, SessionRow2InfoCalculator.class),
    SpotManProfileRow("profilerow_nav", R.layout._prirero_row_profilerow, ProfileRowInflater.class, DefaultRowInfoCalculator.class),
    SpotManNewProfileRow("profile_new_row_nav", R.layout._prirero_row_profilenewrow, ProfileRowInflater.class, DefaultRowInfoCalculator.class),
    SpotManHeaderRow("spotmanheaderrow_nav", R.layout._prirero_row_spotman_headerrow, TextInflater.class, DefaultRowInfoCalculator.class),
    SpotManItemRow("spotmanitemrow_nav", R.layout._prirero_row_spotman_itemrow, ItemRowInflater.class, DefaultRowInfoCalculator.class),
    SpotManSectionHeaderRow("spotmansectionheaderrow_nav", R.layout._prirero_row_spotman_sectionheaderrow, SectionHeaderRowInflater.class, DefaultRowInfoCalculator.class),
    TextRow("txtrow_nav", R.layout._prirero_row_txtrow, TextInflater.class, DefaultRowInfoCalculator.class),
    TextRowApi("text_row", R.layout._prirero_row_textrowapi, TextRowInflater.class, RowInflater.Calculator.class),
    TextDoubleRow("txtdblrow_nav", R.layout._prirero_row_txtdblrow, TextInflater.class, DefaultRowInfoCalculator.class),
    @Deprecated TrackSessionRow("tracksessionrow_nav", R.layout._prirero_row_tracksessionrow, SessionRowInflater.class, SessionRowFactory.class),
    TrackSession2Row("tracksession2row_nav", R.layout._prirero_row_tracksession2row, Session2RowInflater.class, SessionRow2InfoCalculator.class),
    SyncRow("syncrow_nav", R.layout._prirero_row_syncrow, SyncStatusRowBinder.class, DefaultRowInfoCalculator.class),

    Row("row_nav", R.layout._prirero_row_imgtxtdblrow, TextInflater.class, DefaultRowInfoCalculator.class),

    // has no inflater class, only a row info calculator
    ConversationRow("conversation_row", R.layout._prirero_row_conversationrow, null, ConversationRowInfoCalculator.class),

    /**
     * Has an empty type string and no classes: fromString("") and fromString(null) both give Null,
     * its inflater is FallbackRowInflater and its calculator is null.
     */
    Null("", 0, null, null);

    protected static final String TAG = RowRenderType.class.getSimpleName();

    private final String rowType;

    /**
     * Layout currently returned by getResourceId; it starts equal to rowResourceId and changes
     * only through the two render methods.
     */
    private int resourceId;
    private int rowResourceId;
    private int cellResourceId;

    private final Class<? extends BaseRowInflater> inflaterClass;
    private final Class<? extends RowInfoCalculator> rowInfoCalculator;

    RowRenderType(String rowType, int resourceId, Class<? extends BaseRowInflater> inflaterClass, Class<? extends RowInfoCalculator> rowInfoCalculator) {
        this.rowType = rowType;
        this.resourceId = resourceId;
        this.rowResourceId = resourceId;
        this.inflaterClass = inflaterClass;
        this.rowInfoCalculator = rowInfoCalculator;
    }

    RowRenderType(String rowType, int rowResourceId, int cellResourceId, Class<? extends BaseRowInflater> inflaterClass, Class<? extends RowInfoCalculator> rowInfoCalculator) {
        this.rowType = rowType;
        this.resourceId = rowResourceId;
        this.rowResourceId = rowResourceId;
        this.cellResourceId = cellResourceId;
        this.inflaterClass = inflaterClass;
        this.rowInfoCalculator = rowInfoCalculator;
    }

    /**
     * Constants are scanned in declaration order and the first case-insensitive match wins, so
     * "PERSON_ROW" gives PersonRow. Any unmatched string, such as "foo", falls back to
     * TextDoubleRow, while null gives Null.
     */
    public static RowRenderType fromString(String renderTypeString) {
        if (renderTypeString == null) return Null;
        for (RowRenderType rowRenderType : RowRenderType.values()) {
            if (renderTypeString.equalsIgnoreCase(rowRenderType.rowType))
                return rowRenderType;
        }
        return TextDoubleRow;
    }

    /**
     * The result may be null, when no calculator class is set or instantiation failed, so callers
     * must check it; init runs only on a real instance.
     */
    public final <I extends RowInfo> RowInfoCalculator<I> getRowInfoCalculator(RenderableNavDoc navDoc) {
        RowInfoCalculator<I> rowInfoCalculatorInner = getRowInfoCalculatorInner();
        if(rowInfoCalculatorInner != null){
            rowInfoCalculatorInner.init(navDoc, this);
        }
        return rowInfoCalculatorInner;
    }

    public final BaseRowInflater getInflater(RenderableNavDoc navDoc) {
        BaseRowInflater rowInflater = getInflaterInner();
        // getInflaterInner always returns an instance, so setup runs on every call.
        rowInflater.setup(navDoc, this);
        return rowInflater;
    }

    private BaseRowInflater getInflaterInner() {
        try {
            if (inflaterClass != null) {
                // newInstance needs an accessible no-argument constructor. Any exception,
                // including one thrown by the constructor, is logged and answered with a
                // DefaultRowInflater.
                return inflaterClass.newInstance();
            } else {
                // ConversationRow and Null have no inflater class and get FallbackRowInflater
                // without any error being logged.
                return new FallbackRowInflater();
            }
        } catch (Exception ex) {
            ErrorLogger.e(TAG, "No inflater could be intantiated!", ex);
            return new DefaultRowInflater();
        }
    }

    private <I extends RowInfo> RowInfoCalculator<I> getRowInfoCalculatorInner() {
        try {
            // Null means either no calculator class or a failed instantiation; only the failure is
            // logged.
            return rowInfoCalculator == null ? null : rowInfoCalculator.newInstance();
        } catch (Exception ex) {
            ErrorLogger.e(TAG, "No row calculator could be instantiated!", ex);
            return null;
        }
    }

	//
	// Getters
	//

    public final String getRowType() {
        return rowType;
    }

    public final int getResourceId() {
        return resourceId;
    }


    //
    // Cell layout
    //

    public final void renderCellLayout() {
        // Switches to the cell layout, as for PersonRow, whose cell is _prirero_cell_personrow.
        if (resourceId != cellResourceId) {
            resourceId = cellResourceId;
        }
    }

    /**
     * Restores the row layout given to the constructor after a renderCellLayout call.
     */
    public final void renderRowLayout() {
        if (resourceId != rowResourceId) {
            resourceId = rowResourceId;
        }
    }

    //
    // Methods
    //

    @Override
    public final String toString() {
        // Every rowType is distinct, so fromString(c.toString()) returns c for each constant,
        // whereas name() gives the Java constant name.
        return rowType;
    }
}
