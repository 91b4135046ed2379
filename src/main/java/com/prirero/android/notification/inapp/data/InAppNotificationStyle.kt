/*
 * Carries the look of an in-app notification through a Parcel so it can travel in an intent.
 * writeToParcel writes the four texts and CREATOR reads them back into a new instance.
 * InAppNotificationView.setStyle later turns the colour texts into colours.
 */
package com.prirero.android.notification.inapp.data

import android.os.Parcel
import android.os.Parcelable

/** How an in-app notification looks: its icon's address and its colours (as "#rrggbb" texts). */
class InAppNotificationStyle(
    val iconUrl: String?,
    val iconColor: String?,
    val contentColor: String?,
    val backgroundColor: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iconUrl)
        dest.writeString(iconColor)
        dest.writeString(contentColor)
        dest.writeString(backgroundColor)
    }

    companion object CREATOR : Parcelable.Creator<InAppNotificationStyle> {
        /**
         * Reads the texts back in the order writeToParcel wrote them: icon address, icon colour,
         * content colour, then background colour.
         */
        override fun createFromParcel(source: Parcel) =
            InAppNotificationStyle(source.readString(), source.readString(), source.readString(), source.readString())
        override fun newArray(size: Int) = arrayOfNulls<InAppNotificationStyle>(size)
    }
}
