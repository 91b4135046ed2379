/*
 * Builds a meeting block. setupBlockView fills the view holder's title, location, date and time
 * fields from MeetingContent, picks a status icon and tint from the content's status, and rebuilds
 * the participants avatar bar. themeBlockView then applies themed text styles and the block
 * background. Participants without an image URL get initials at once. Those with a URL are handed
 * to ImageLoader, and their results arrive in ParticipantImageCallback, which adds an avatar for
 * each of the first four successful loads counted on the shared IconBarLayout and a placeholder
 * for every later one. Start and end times are seconds since the epoch and are converted to
 * milliseconds before any formatting.
 */
package com.prirero.android.modules.meeting

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.modules.meeting.data.MeetingContent
import com.prirero.android.modules.meeting.data.MeetingParticipant
import com.prirero.sisii16.R
import o.AppContext
import o.BorderDrawable
import o.IconBarLayout
import o.GesturesDetectorWrapper as ImageLoader
import common.drawableToBitmap
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

class MeetingBlockCreator : NewBlockCreator<MeetingContent, MeetingBlockCreator.ViewHolder>() {

    override fun setupBlockView() = apply {
        super.setupBlockView()
        val context = AppContext.instance

        viewHolder.titleTextView.text = blockContent.title
        // The circle must be the background before updateStatusImage runs, because the status tint
        // is applied to the background and not to the icon.
        viewHolder. statusImageView.background = context.resources.getDrawable(R.drawable.circle, null)
        // The title is read only when meetingLocation is a map. If it is not a map, has no "title"
        // key or has an empty title, the plain location string is used instead. For example,
        // {"title": "Room 4"} shows "Room 4", while {"title": ""} falls back to
        // blockContent.location.
        val title = (blockContent.meetingLocation as? Map<String, Any?>)?.getOrDefault("title", "") as? String
        val location = title?.takeIf { it.isNotEmpty() } ?: blockContent.location
        ViewHolder.setTextOrHide(location, viewHolder.locationTextView)
        ViewHolder.setTextOrHide(getDateFormatted(blockContent), viewHolder.dateTextView)
        ViewHolder.setTextOrHide(getStartAndEndTimeFormatted(blockContent), viewHolder.timeTextView)
        // The match ignores case, so "Yes" or "YES" both give YES, and any string matching none of
        // the four values gives UNKNOWN.
        val type = MeetingStatusType.values().firstOrNull { it.value.equals(blockContent.status, ignoreCase = true) } ?: MeetingStatusType.UNKNOWN
        updateStatusImage(type)

        // A new bar is built on every setup, and updateParticipantsContainerLayout clears the old
        // one, so rebinding a block does not stack avatar bars.
        val iconBarLayout = IconBarLayout(context)
        addParticipantsAvatar(iconBarLayout, blockContent.participants)

    }

    /**
     * UNKNOWN and any other value take the else branch, which uses the same tint and icon as
     * MAYBE.
     */
    fun updateStatusImage(meetingStatusType: MeetingStatusType) {
        when (meetingStatusType) {
            MeetingStatusType.YES -> setBackgroundTintAndImageDrawable(2131099798, R.drawable.ic_check)
            MeetingStatusType.NO -> setBackgroundTintAndImageDrawable(2131100043, R.drawable.ic_cross)
            MeetingStatusType.MAYBE -> setBackgroundTintAndImageDrawable(2131099796, R.drawable.ic_question_mark)
            else -> setBackgroundTintAndImageDrawable(2131099796, R.drawable.ic_question_mark)
        }
    }

    /**
     * ColorStateList.valueOf gives one color for every state, so the status circle never changes
     * tint on press or focus.
     */
    fun setBackgroundTintAndImageDrawable(backgroundColor: Int, drawableRes: Int) {
        val context = AppContext.instance
        viewHolder.statusImageView?.backgroundTintList =
            ColorStateList.valueOf(context.resources.getColor(backgroundColor))
        viewHolder.statusImageView?.setImageDrawable(context.resources.getDrawable(drawableRes, null))
    }

    /**
     * The result is null unless both times are positive, and setTextOrHide then hides the time
     * view. Each hour and minute is read in the device's default zone, so a start of 09:05 and an
     * end of 10:30 local time give "09:05 - 10:30".
     */
    fun getStartAndEndTimeFormatted(blockContent: MeetingContent): String? {
        return if (blockContent.startTime > 0 && blockContent.endTime > 0) {
            var startTime = DateTime(TimeUnit.SECONDS.toMillis(blockContent.startTime))
            var endTime = DateTime(TimeUnit.SECONDS.toMillis(blockContent.endTime))

            "${formatTime(startTime.hourOfDay, startTime.minuteOfHour)} - ${formatTime(endTime.hourOfDay, endTime.minuteOfHour)}"
        } else {
            null
        }
    }

    /**
     * The date uses the default locale's LONG date style. A non-positive startTime gives null,
     * which hides the date view.
     */
    fun getDateFormatted(blockContent: MeetingContent) =
        if (blockContent.startTime > 0) {
            SimpleDateFormat
                .getDateInstance(DateFormat.LONG)
                .format(Date(TimeUnit.SECONDS.toMillis(blockContent.startTime)))
        } else {
            null
        }

    /**
     * Hours and minutes are zero-padded to two digits, so (9, 5) becomes "09:05".
     */
    fun formatTime(hours: Int, minutes: Int) = String.format("%02d:%02d", hours, minutes)

    /**
     * Image loads report back through ParticipantImageCallback into the same iconBarLayout object,
     * so avatars can be added after the bar is already placed in rightLinearLayout below.
     */
    fun addParticipantsAvatar(iconBarLayout: IconBarLayout, participants: List<MeetingParticipant>) {
        participants
            .forEach { participant ->
                when {
                    participant.imageUrl.isBlank() -> iconBarLayout.addIcon(participant.getNameAndLastNameInitials())
                    else -> ImageLoader.loadDrawable(
                        participant.imageUrl,
                        iconBarLayout.context,
                        listener = ParticipantImageCallback(iconBarLayout, participant)
                    )
                }
            }
        updateParticipantsContainerLayout(iconBarLayout)
    }

    /**
     * Clearing first keeps exactly one participants bar in the right-hand container.
     */
    fun updateParticipantsContainerLayout(iconBarLayout: IconBarLayout) {
        viewHolder.rightLinearLayout?.removeAllViews()
        viewHolder.rightLinearLayout?.addView(iconBarLayout)
    }

    /**
     * With name "ada" and lastName "lovelace" this gives "AL". If either part is blank, the first
     * letter of fullName is used, such as "A". If all are blank, it gives "?".
     */
    fun MeetingParticipant.getNameAndLastNameInitials() = when {
        name.isNotBlank() && lastName.isNotBlank() -> "${name[0].uppercaseChar()}${lastName[0].uppercaseChar()}"
        fullName.isNotBlank() -> "${fullName[0].uppercaseChar()}"
        else -> "?"
    }

    /**
     * All four text views share the "title" style key.
     */
    override fun themeBlockView() = apply {
        Themer.applyTextStyle("title", viewHolder.titleTextView, blockDirectives, ContrastModeColor.Foreground1)
        // Bold is applied after the themed style and keeps the typeface that style set, only
        // adding weight.
        viewHolder.titleTextView.setTypeface(viewHolder.titleTextView.typeface, Typeface.BOLD)
        Themer.applyTextStyle("title", viewHolder.locationTextView, blockDirectives, ContrastModeColor.Foreground1)
        Themer.applyTextStyle("title", viewHolder.dateTextView, blockDirectives, ContrastModeColor.Foreground1)
        Themer.applyTextStyle("title", viewHolder.timeTextView, blockDirectives, ContrastModeColor.Foreground1)
        Themer.applyViewBackground(viewHolder.blockView, blockDirectives, ContrastModeColor.Background3)
    }

    /**
     * Each view is looked up once when the holder is built. Because the properties are non-null, a
     * layout missing one of these ids throws at construction instead of failing later.
     */
    class ViewHolder(blockViewGroup: ViewGroup) : BlockCreator.BlockViewHolder(blockViewGroup) {
        val titleTextView: TextView = blockViewGroup.findViewById(R.id.titleTextView)
        val locationTextView: TextView = blockViewGroup.findViewById(R.id.locationTextView)
        val dateTextView: TextView = blockViewGroup.findViewById(R.id.dateTextView)
        val timeTextView: TextView = blockViewGroup.findViewById(R.id.timeTextView)
        val statusImageView: ImageView = blockViewGroup.findViewById(R.id.statusImageView)
        val rightLinearLayout: LinearLayout = blockViewGroup.findViewById(R.id.rightLinearLayout)

        companion object {
            // Shows the text, or makes the view invisible when there is none.
            @JvmStatic
            fun setTextOrHide(text: String?, view: TextView) {
                // An empty string is handled like null. INVISIBLE keeps the view's layout space,
                // and the previous text stays in the hidden view.
                val txt = text?.takeIf { it.isNotEmpty() }
                if (txt != null) {
                    view.text = txt
                }
                view.visibility = if (txt != null) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * One callback is created per participant with an image URL, and all of them share the
     * participant's IconBarLayout and its count.
     */
    class ParticipantImageCallback(
        private val iconBarLayout: IconBarLayout,
        private val participant: MeetingParticipant
    ) : ImageLoader.ImageLoadListener() {

        override fun onLoadingFailed(e: Exception?) {
            // On failure only the first character of name is used, with no uppercasing and no last
            // name, unlike getNameAndLastNameInitials. An empty name gives "?". The count is not
            // incremented here.
            iconBarLayout.addIcon(participant.name.firstOrNull()?.toString() ?: "?")
        }

        override fun onLoadingComplete(resource: Drawable?) {
            val myCustomImageView = resource.drawableToBitmap()
            // The count is incremented before the check, so the fifth successful load sees 5 and
            // gets a placeholder instead of an image.
            iconBarLayout.count++
            when {
                iconBarLayout.count <= 4 -> {
                    // Each avatar is a round image with a white 2-pixel border, cropped to fill
                    // the icon's layout params.
                    val imageView = BorderDrawable(iconBarLayout.iconContext)
                    imageView.id = View.generateViewId()
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    imageView.layoutParams = iconBarLayout.iconLayoutParams()
                    imageView.cornerRadius = 30.0f
                    imageView.borderWidth = 2.0f
                    imageView.borderColor = Color.WHITE
                    imageView.applyToBackground = true
                    imageView.tileModeX = Shader.TileMode.CLAMP
                    imageView.tileModeY = Shader.TileMode.CLAMP
                    imageView.isOval = true
                    // viewId ends up holding the id of the most recently added avatar.
                    iconBarLayout.viewId = imageView.id
                    imageView.setImageBitmap(myCustomImageView)
                    iconBarLayout.addView(imageView)
                }
                else -> {
                    iconBarLayout.addPlaceholder()
                }
            }
        }
    }

}
