package com.prirero.android.notification.inapp.data

import android.os.Parcel
import android.os.Parcelable

/** The texts of an in-app notification, handed from the push handler to the activity in an intent. */
class InAppNotificationContent(val title: String?, val subtitle: String?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
    }

    companion object CREATOR : Parcelable.Creator<InAppNotificationContent> {
        override fun createFromParcel(source: Parcel) = InAppNotificationContent(source.readString(), source.readString())
        override fun newArray(size: Int) = arrayOfNulls<InAppNotificationContent>(size)
    }
}
