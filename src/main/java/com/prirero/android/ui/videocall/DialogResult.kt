/*
 * A parcelable one-shot result token. Each new instance gets a random UUID. markHandled copies
 * that UUID with handled set to true, so the copy keeps the original's identity but compares
 * unequal to it. Equality and the hash both combine the UUID and the flag.
 */
package com.prirero.android.ui.videocall

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

class DialogResult(
    private val uuid: UUID = UUID.randomUUID(),
    val handled: Boolean = false,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogResult> = DialogResultCreator()

        @JvmStatic
        fun markHandled(result: DialogResult) = DialogResult(result.uuid, true)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogResult) return false

        if (uuid != other.uuid) return false
        if (handled != other.handled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        // The flag adds 1 or 0, so a result and its handled copy hash differently.
        result = 31 * result + (if (handled) 1 else 0)
        return result
    }

    override fun toString(): String = "DialogResult(uuid=$uuid, handled=$handled)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel: the UUID first, then
        // handled as 1 or 0.
        parcel.writeSerializable(uuid)
        parcel.writeInt(if (handled) 1 else 0)
    }

    class DialogResultCreator : Parcelable.Creator<DialogResult> {
        override fun createFromParcel(parcel: Parcel): DialogResult {
            // Any nonzero int reads back as handled.
            return DialogResult(parcel.readSerializable() as UUID, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DialogResult?> {
            return arrayOfNulls(size)
        }
    }
}
