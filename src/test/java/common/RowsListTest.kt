/*
 * Checks how list navs turn data rows into row infos and views. RowInfoInflater renders the doc's
 * render.params.mapping templates against each data map and emits one row info per row, with the
 * info's class following the row type. ListRecyclerAdapter then creates the row type's holder and
 * binds an info to it by position. Several tests bind two rows to the same holder in turn, so any
 * value left from the first binding must be reset by the second. Other tests check which inflater
 * or binder a row_type selects, the theme of a sessions nav's master rows, and the sync row panel
 * of an Enum nav.
 */
package common

import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.models.SpotManRowNavDoc
import androidx.fragment.app.FragmentActivity
import com.prirero.android.adapters.recyclerviews.ListRecyclerAdapter
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import o.BaseRowInflater
import o.RowsInfo
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The rows of a list nav: the doc's data rows become row infos through the row type's calculator (the doc's
 * "render" templates rendered with each row's values), and the list adapter inflates the row type's layout and binds
 * them.
 */
@RunWith(RobolectricTestRunner::class)
class RowsListTest {

    /**
     * A list_nav whose person_row mapping renders the title from the first and last name and the
     * position from the job. The _id is a parameter because it alone changes the row type:
     * nav_sponsorlist below gives sponsor rows.
     */
    private fun listDoc(id: String): DecoratedNavDoc = ObjectMapperFactory.getObjectMapper().readValue(
        """{"_id": "$id", "type": "list_nav", "render": {"row_type": "person_row",
            "params": {"mapping": {"title": "{{first}} {{last}}", "position": "{{job}}"}}}}""",
        DecoratedNavDoc::class.java
    )

    /** The doc's rows made of [data] in the list's adapter, and a row holder that the adapter makes. */
    private fun adapterAndHolder(doc: DecoratedNavDoc, data: List<Map<String, Any>>):
        Pair<ListRecyclerAdapter<DecoratedNavDoc, BaseRowInflater.RowViewHolder, BaseRowInfo>, BaseRowInflater.RowViewHolder> {
        // Collects every row info the flow emits; Dispatchers.Unconfined starts the work on the
        // calling thread inside runBlocking.
        val rows = runBlocking { RowInfoInflater(doc, data).inflate(Dispatchers.Unconfined).toList() }
        // A set-up activity gives the inflated row layouts a themed context.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = ListRecyclerAdapter<DecoratedNavDoc, BaseRowInflater.RowViewHolder, BaseRowInfo>(doc)
        adapter.addAll(rows)
        // View type 0: the holder's class is chosen by the doc's row type, as the casts in the
        // tests check.
        return adapter to adapter.onCreateViewHolder(FrameLayout(activity), 0)
    }

    @Test
    fun personRowsAreCalculatedInflatedAndBound() {
        val doc = listDoc("nav_speakers")
        // For this _id, the row_type "person_row" maps to PersonRow.
        assertEquals(RowRenderType.PersonRow, doc.rowRenderType)

        val rows = runBlocking {
            RowInfoInflater(doc, listOf(
                mapOf("first" to "Ada", "last" to "Lovelace", "job" to "Analyst"),
                mapOf("first" to "Alan", "last" to "Turing", "job" to "Cryptographer"),
            )).inflate(Dispatchers.Unconfined).toList()
        }
        // Each title is "{{first}} {{last}}" rendered with that row's map, e.g. "Ada" + " " +
        // "Lovelace"; the infos keep the data's order.
        assertEquals(listOf("Ada Lovelace", "Alan Turing"), rows.map { it.title })
        // position comes from "{{job}}" and exists only on PersonRowInfo, hence the cast.
        assertEquals("Cryptographer", (rows[1] as PersonRowInfo).position)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        val adapter = ListRecyclerAdapter<DecoratedNavDoc, BaseRowInflater.RowViewHolder, BaseRowInfo>(doc)
        adapter.addAll(rows)
        // Fails with a ClassCastException unless the person row type gave the adapter a
        // PersonViewHolder.
        val holder = adapter.onCreateViewHolder(parent, 0) as app.PersonRowInflater.PersonViewHolder
        // Position 1 binds the second info, so the views must show Turing's values, not the first
        // row's.
        adapter.onBindViewHolder(holder, 1)

        assertEquals("Alan Turing", holder.title!!.text.toString())
        assertEquals("Cryptographer", holder.positionView!!.text.toString())
    }

    @Test
    fun thePersonListOfSponsorsUsesSponsorRows() {
        val doc = listDoc("nav_sponsorlist")
        // The person_row mapping is the same, but the nav_sponsorlist _id switches the row type to
        // SponsorRow and its inflater to SponsorRowInflater.
        assertEquals(RowRenderType.SponsorRow, doc.rowRenderType)
        assertEquals(core.SponsorRowInflater::class.java, doc.inflater.javaClass)
    }

    @Test
    fun theEnumNavsSyncRowShowsTheSyncState() {
        // A nav with an Enum data source and the syncrow_nav row type. Its title is expected to
        // come from the doc's "synced_title" mustache template, not from a mapping.
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "sync_row", "data_source": {"source_type": "Enum", "source": {}},
                "render": {"row_type": "syncrow_nav"}, "mustache_templates": {"synced_title": "All synced"}}""",
            SpotManRowNavDoc::class.java
        )
        // createPanels gets the doc list and an empty MissingNode; its first panel fills in
        // asynchronously. The loop idles the main looper up to 300 times, 10 ms apart (about 3 s),
        // until the panel has a child.
        val panel = RowsInfo().createPanels(listOf(doc), MissingNode.getInstance())[0] as ViewGroup
        var waited = 0
        while (panel.childCount == 0 && waited++ < 300) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        assertEquals("All synced", panel.findViewById<TextView>(com.prirero.sisii16.R.id.title).text.toString())
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun sessionRowsTakeTheThemeOfTheirSessionType() {
        // A sessions_nav has separate render entries for master and regular rows, each with its
        // own row type and title font colour: red for master, green for regular.
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_sessions", "type": "sessions_nav", "render": {
                "master": {"row_type": "mastersession2row_nav", "theme": {"title": {"font_color": "#ff0000"}}},
                "regular": {"row_type": "regularsession2row_nav", "theme": {"title": {"font_color": "#00ff00"}}}}}""",
            SessionsNavDoc::class.java
        )
        // getRowRenderType("master") picks the master entry's row type. The unchecked cast lets
        // the test call the inflater's generic methods with plain holder and info types.
        val inflater = doc.getRowRenderType("master").getInflater(doc) as BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // These are the two steps the adapter takes when creating a holder: inflate the row's
        // layout into the parent, then wrap it in a holder.
        val holder = inflater.createHolder(inflater.inflateRow(FrameLayout(activity)))
        val info = Session2RowInfo().apply { title = "Opening" }
        inflater.bind(holder, info)
        // The expected red is the master theme's #ff0000, which shows that the master entry's
        // theme reached the holder and the regular one did not.
        inflater.applyTheme(holder, info)
        assertEquals(Color.RED, holder.title!!.currentTextColor)
    }

    @Test
    fun sessionRowsShowTheirTimesAndTag() {
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_agenda", "type": "list_nav", "render": {"row_type": "regularsession2row_nav",
                "params": {"mapping": {"title": "{{name}}", "start": "{{from}}", "end": "{{to}}", "tag": "{{track}}"}}}}""",
            DecoratedNavDoc::class.java
        )
        // A single row with every mapped field set. The cast below fails if regularsession2row_nav
        // picked another inflater.
        val (adapter, created) = adapterAndHolder(doc, listOf(mapOf("name" to "Keynote", "from" to "09:00", "to" to "10:00", "track" to "Main")))
        val holder = created as rows.Session2RowInflater.ViewHolder
        adapter.onBindViewHolder(holder, 0)

        // Each mapping key lands in its own view, in this order: title, start, end and tag.
        assertEquals(listOf("Keynote", "09:00", "10:00", "Main"),
            listOf(holder.title, holder.startView, holder.endView, holder.tagView).map { it!!.text.toString() })
    }

    @Test
    fun theFirstSessionRowsShowTagStartAndRegistrationInTheTagsColour() {
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_agenda", "type": "list_nav", "render": {"row_type": "regularsessionrow_nav",
                "params": {"mapping": {"title": "{{name}}", "start": "{{from}}", "tag": "{{track}}", "tag_color": "#0000ff",
                "registered": "{{going}}"}}}}""",
            DecoratedNavDoc::class.java
        )
        // regularsessionrow_nav takes its tag colour as a literal, not a template. "registered"
        // renders "true" from the row's "going".
        val (adapter, created) = adapterAndHolder(doc, listOf(mapOf("name" to "Keynote", "from" to "09:00", "track" to "Main", "going" to "true")))
        val holder = created as rows.SessionRowInflater.ViewHolder
        adapter.onBindViewHolder(holder, 0)
        val row = holder.itemView

        assertEquals("Main", row.findViewById<TextView>(com.prirero.sisii16.R.id.tag).text.toString())
        assertEquals("09:00", row.findViewById<TextView>(com.prirero.sisii16.R.id.start).text.toString())
        // A registered value of "true" shows the check mark.
        assertEquals(android.view.View.VISIBLE, row.findViewById<android.view.View>(com.prirero.sisii16.R.id.image_orange_check).visibility)
        // The track indicator's background is a ColorDrawable of the tag colour; #0000ff equals
        // Color.BLUE.
        assertEquals(Color.BLUE, (row.findViewById<android.view.View>(com.prirero.sisii16.R.id.track_indicator).background as android.graphics.drawable.ColorDrawable).color)
    }

    @Test
    fun aSessionRowWithoutColoursClearsTheTrackColourOfTheRowBefore() {
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_agenda", "type": "list_nav", "render": {"row_type": "regularsessionrow_nav",
                "params": {"mapping": {"title": "{{name}}", "tag_color": "{{colour}}"}}}}""",
            DecoratedNavDoc::class.java
        )
        // The same holder is bound to both rows, as a recycled view would be. The second row has
        // no "colour", so "{{colour}}" renders empty for it.
        val (adapter, holder) = adapterAndHolder(doc, listOf(mapOf("name" to "Keynote", "colour" to "#0000ff"), mapOf("name" to "Lunch")))
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)

        // The second binding must drop the blue background set by the first, not keep it.
        assertEquals(null, holder.itemView.findViewById<android.view.View>(com.prirero.sisii16.R.id.track_indicator).background)
    }

    @Test
    fun aSessionRowShowsTheTimesAndTagThatTheRowBeforeItLacked() {
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_agenda", "type": "list_nav", "render": {"row_type": "regularsession2row_nav",
                "params": {"mapping": {"title": "{{name}}", "start": "{{from}}", "end": "{{to}}", "tag": "{{track}}"}}}}""",
            DecoratedNavDoc::class.java
        )
        // Here the first row lacks times and tag, and the second has all of them.
        val (adapter, created) = adapterAndHolder(doc, listOf(mapOf("name" to "Lunch"),
            mapOf("name" to "Keynote", "from" to "09:00", "to" to "10:00", "track" to "Main")))
        val holder = created as rows.Session2RowInflater.ViewHolder
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)

        // After the full row is bound, views that the empty row may have hidden must be visible
        // again and show its values.
        val views = listOf(holder.startView!!, holder.endView!!, holder.tagView!!)
        assertEquals(listOf("09:00", "10:00", "Main"), views.map { it.text.toString() })
        assertEquals(listOf(android.view.View.VISIBLE, android.view.View.VISIBLE, android.view.View.VISIBLE), views.map { it.visibility })
    }

    @Test
    fun aSessionRowShowsItsNumberAndARowWithoutOneGetsItsHoursBack() {
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_agenda", "type": "list_nav", "render": {"row_type": "regularsession2row_nav",
                "params": {"mapping": {"title": "{{name}}", "start": "{{from}}", "number": "{{nr}}"}}}}""",
            DecoratedNavDoc::class.java
        )
        // Only the first row has a number; the second has a start but no number.
        val (adapter, created) = adapterAndHolder(doc, listOf(mapOf("name" to "Keynote", "from" to "09:00", "nr" to "A1"), mapOf("name" to "Lunch", "from" to "12:00")))
        val holder = created as rows.Session2RowInflater.ViewHolder
        adapter.onBindViewHolder(holder, 0)
        assertEquals("A1", holder.numberView!!.text.toString())

        adapter.onBindViewHolder(holder, 1)
        // Binding the row without a number must set the hours layout back to VISIBLE after the
        // numbered row.
        assertEquals(android.view.View.VISIBLE, holder.hoursLayout!!.visibility)
    }

    @Test
    fun sponsorRowsShowTheirLevelAsALabelInItsColours() {
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_sponsorlist", "type": "list_nav", "render": {"row_type": "sponsor_row",
                "params": {"mapping": {"title": "{{name}}"}}}}""",
            DecoratedNavDoc::class.java
        )
        // Only the title is mapped. As the label assertions show, level, level_color and
        // text_color are read straight from the row's data.
        val (adapter, created) = adapterAndHolder(doc, listOf(mapOf("name" to "Acme", "level" to "gold", "level_color" to "#0000ff", "text_color" to "#ff0000")))
        val holder = created as core.SponsorRowInflater.SponsorViewHolder
        adapter.onBindViewHolder(holder, 0)

        assertEquals("Acme", holder.title!!.text.toString())
        // The level is shown upper-cased: "gold" becomes "GOLD".
        assertEquals("GOLD", holder.label.text.toString())
        assertEquals(Color.RED, holder.label.currentTextColor)
        // text_color #ff0000 becomes the label's text colour. level_color #0000ff becomes the fill
        // of its GradientDrawable background, read through the ColorStateList's default colour.
        assertEquals(Color.BLUE, (holder.label.background as android.graphics.drawable.GradientDrawable).color!!.defaultColor)
    }

    @Test
    fun textRowsShowTheirBodyThroughTheTextRowInflater() {
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_notices", "type": "list_nav", "render": {"row_type": "text_row",
                "params": {"mapping": {"title": "{{head}}", "body": "{{text}}"}}}}""",
            DecoratedNavDoc::class.java
        )
        // text_row selects TextRowInflater.
        assertEquals(o.TextRowInflater::class.java, doc.inflater.javaClass)

        val rows = runBlocking {
            RowInfoInflater(doc, listOf(mapOf("head" to "Doors open", "text" to "At nine, hall A")))
                .inflate(Dispatchers.Unconfined).toList()
        }
        // The "body" mapping is stored as TextRowInfo.text.
        assertEquals("At nine, hall A", (rows[0] as com.prirero.android.ui.inflaters.TextRowInfo).text)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = ListRecyclerAdapter<DecoratedNavDoc, BaseRowInflater.RowViewHolder, BaseRowInfo>(doc)
        adapter.addAll(rows)
        // The cast fails unless the adapter created the text row's holder.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0) as o.TextRowInflater.TextRowHolder
        adapter.onBindViewHolder(holder, 0)

        assertEquals("Doors open", holder.title!!.text.toString())
        assertEquals("At nine, hall A", holder.body!!.text.toString())
        // A part without text is taken out of the row.
        assertEquals(android.view.View.GONE, holder.subtitle!!.visibility)
    }

    @Test
    fun bannerRowsDimTheirImageThroughTheBannerOverlayBinder() {
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_banners", "type": "list_nav", "render": {"row_type": "bannerrow_nav"}}""",
            DecoratedNavDoc::class.java
        )
        // bannerrow_nav is bound by BannerOverlayRowBinder. The doc has no mapping, so the infos
        // below are built directly rather than through RowInfoInflater.
        assertEquals(o.BannerOverlayRowBinder::class.java, doc.inflater.javaClass)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = ListRecyclerAdapter<DecoratedNavDoc, BaseRowInflater.RowViewHolder, BaseRowInfo>(doc)
        // The first info has a background image and the second has none, so rebinding one holder
        // checks that the overlay follows each row.
        adapter.addAll(listOf(
            BaseRowInfo().apply { title = "Keynote"; backgroundImage = "http://localhost/keynote.png" },
            BaseRowInfo().apply { title = "Lunch" },
        ))
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0) as o.RowAdapter.RowHolder
        adapter.onBindViewHolder(holder, 0)
        assertEquals("Keynote", holder.title!!.text.toString())
        // An image without the theme's banner_overlay_alpha gets the 0.2 overlay; a row without one, none.
        assertEquals(0.2f, holder.overlay!!.alpha, 0.001f)
        // The same holder is rebound here; the 0.2 alpha left by the first row must not remain.
        adapter.onBindViewHolder(holder, 1)
        assertEquals(0f, holder.overlay!!.alpha, 0.001f)
    }

    @Test
    fun messageRowsShowTheirBodyUnreadOrbAndLabelThroughTheMessageRowBinder() {
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_messages", "type": "list_nav", "render": {"row_type": "conversationmessage_row"}}""",
            DecoratedNavDoc::class.java
        )
        // conversationmessage_row selects MessageRowBinder. The infos below are built directly:
        // one unread with a body and label, one read with neither.
        assertEquals(o.MessageRowBinder::class.java, doc.inflater.javaClass)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = ListRecyclerAdapter<DecoratedNavDoc, BaseRowInflater.RowViewHolder, BaseRowInfo>(doc)
        adapter.addAll(listOf(
            MessageRowInfo().apply { title = "Ada Lovelace"; body = "See you at nine"; status = "unread"; label = "INFO" },
            MessageRowInfo().apply { title = "Bob"; status = "read" },
        ))
        // The holder is not cast; the assertions find its views by id in itemView.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        val row = holder.itemView
        // The unread message shows its body, its label and the orb.
        adapter.onBindViewHolder(holder, 0)
        assertEquals("See you at nine", row.findViewById<TextView>(com.prirero.sisii16.R.id.body).text.toString())
        assertEquals("INFO", row.findViewById<TextView>(com.prirero.sisii16.R.id.label).text.toString())
        assertEquals(android.view.View.VISIBLE, row.findViewById<android.view.View>(com.prirero.sisii16.R.id.image_orb).visibility)
        // A read message hides its orb; a row without body or label keeps their room.
        adapter.onBindViewHolder(holder, 1)
        assertEquals(android.view.View.GONE, row.findViewById<android.view.View>(com.prirero.sisii16.R.id.image_orb).visibility)
        assertEquals(android.view.View.INVISIBLE, row.findViewById<TextView>(com.prirero.sisii16.R.id.body).visibility)
    }
}
