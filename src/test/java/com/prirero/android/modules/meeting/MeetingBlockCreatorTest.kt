package com.prirero.android.modules.meeting

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The meeting block: read from JSON as a meeting block, it shows the meeting's title, its room (before the
 * plain location), its date and time range and a letter avatar for each participant without a photo; without a
 * start and end the time row is hidden; past four avatars the last shows a count.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingBlockCreatorTest {

    private fun meetingBlock(content: String): MeetingBlockCreator {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val json = """{"id": "m1", "block_type": "meeting", "embedded_block_data": {"content": {$content,
            "title": "Budget review", "location": "Hall B", "status": "yes", "duration": 30, "timestamp": 0}}}"""
        val info = ObjectMapperFactory.getObjectMapper().readValue(json, BlockInfo::class.java)
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        return info.newBlockCreator.createNewBlockView(parent, 1).setupBlockView().themeBlockView() as MeetingBlockCreator
    }

    @Test
    fun showsTheMeetingAndItsParticipants() {
        val start = 1_800_000_000L
        val creator = meetingBlock(""""meeting_location": {"title": "Room 4"}, "start_time": $start,
            "end_time": ${start + 1800}, "participants": [{"name": "anna", "last_name": "lee"}, {"full_name": "bo"}]""")
        val holder = creator.getViewHolder()
        assertEquals("Budget review", holder.titleTextView.text.toString())
        assertEquals("Room 4", holder.locationTextView.text.toString())
        val from = DateTime(start * 1000)
        val to = DateTime((start + 1800) * 1000)
        assertEquals(
            String.format("%02d:%02d - %02d:%02d", from.hourOfDay, from.minuteOfHour, to.hourOfDay, to.minuteOfHour),
            holder.timeTextView.text.toString()
        )
        assertEquals(View.VISIBLE, holder.dateTextView.visibility)
        val avatars = holder.rightLinearLayout.getChildAt(0) as LinearLayout
        assertEquals(2, avatars.childCount)

        // Past the fourth avatar the last one becomes a "+n" count: six participants make four views.
        val crowd = (1..6).joinToString { """{"name": "p$it", "last_name": "x"}""" }
        val crowded = meetingBlock(""""start_time": 0, "end_time": 0, "participants": [$crowd]""").getViewHolder()
        assertEquals(4, (crowded.rightLinearLayout.getChildAt(0) as LinearLayout).childCount)

        val untimed = meetingBlock(""""start_time": 0, "end_time": 0""").getViewHolder()
        assertEquals("Hall B", untimed.locationTextView.text.toString())
        assertEquals(View.INVISIBLE, untimed.timeTextView.visibility)
        assertEquals(View.INVISIBLE, untimed.dateTextView.visibility)
    }
}
