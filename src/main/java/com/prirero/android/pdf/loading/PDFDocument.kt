/*
 * Parcelable description of a PDF to load: its id, URL, name, and whether it may be cached.
 */
package com.prirero.android.pdf.loading

import android.os.Parcel
import android.os.Parcelable

data class PDFDocument @JvmOverloads constructor(
  val id: String,
  val url: String,
  val name: String,
  val cacheable: Boolean = true) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    dest.writeString(url)
    dest.writeString(name)
    // The Boolean is written as an int, 1 or 0; createFromParcel must read the fields in this same
    // order.
    dest.writeInt(if(cacheable) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR =
      object : Parcelable.Creator<PDFDocument> {

      override fun createFromParcel(parcel: Parcel): PDFDocument = with(parcel) {
        // Any non-zero int reads back as true. The !! operators throw if a string was read as
        // null.
        PDFDocument(readString()!!, readString()!!, readString()!!, readInt() != 0)
      }

      override fun newArray(size: Int): Array<PDFDocument?> = arrayOfNulls(size)
    }
  }

}
