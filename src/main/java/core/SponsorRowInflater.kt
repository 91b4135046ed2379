/*
 * Binds sponsor rows. createHolder finds the title, image and label views, bind fills or hides the
 * label and can hide the image from a template flag, and applyTheme colors the label. Before
 * loadImage loads a rounded image, it fetches a pair of int arrays through reflection: it reuses a
 * stored pair until a clock deadline passes, and otherwise computes, stores and timestamps a fresh
 * pair. The two companion decoders produce the class, method and field names that those reflective
 * calls use.
 */
package core

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.prirero.android.helpers.CouchTyper
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo
import com.prirero.sisii16.R
import common.ClassLookup
import common.DecodeState
import o.BaseRowInflater as RowInflater
import o.GesturesDetectorWrapper as ImageLoader
import o.MismatchReport

/**
 * Every override receives nullable holder and info arguments and asserts them non-null with !!
 * where it uses them.
 */
class SponsorRowInflater : RowInflater<SponsorRowInflater.SponsorViewHolder, SponsorRowInfo>() {

  companion object {
    @JvmField
    val encodedBytes: ByteArray = byteArrayOf()
    const val encodedSeed: Int = 116
    /**
     * decodeChars XORs this key with a fixed long and subtracts the low 32 bits from every char,
     * so changing it alters every name decoded there.
     */
    private var xorKey: Int = 219161682

    // Builds a member name from the encoded byte table; each byte maps to one char.
    private fun decodeEncoded(seed: Int, lengthSeed: Short, indexSeed: Int): String {
      // Each lengthSeed step adds 8 bytes to the output, so lengthSeed 2 gives 36. Reading starts
      // at indexSeed * 27 + 4, and the first byte is the low byte of seed * 9 + 73.
      val length = lengthSeed * 8 + 20
      var index = indexSeed * 27 + 4
      val source = encodedBytes
      var value = seed * 9 + 73
      val decoded = ByteArray(length)
      val last = length - 1
      var position: Int
      if (source == null) {
        value += -index
        index++
        position = 0
      } else {
        position = 0
      }
      // Each later byte is the previous value minus the next table byte, so every byte depends on
      // all earlier ones. The table needs length - 1 bytes after the start index.
      while (true) {
        decoded[position] = value.toByte()
        val next = position + 1
        if (position == last) {
          return String(decoded, Charsets.ISO_8859_1)
        }
        value += -source[index]
        index++
        position = next
      }
    }

    // Decodes a char table: shifts each char, rotates by the given amount and optionally reverses it.
    private fun decodeChars(rotation: Int, encoded: CharArray, length: Int, offset: Int, reverse: Boolean, out: Array<Any?>) {
      val state = DecodeState()
      var decoded = CharArray(length)

      state.index = 0
      // encoded must hold at least length chars. Each output char is the input char plus offset
      // minus the key-derived amount, and toChar keeps the low 16 bits.
      while (state.index < length) {
        state.current = encoded[state.index]
        decoded[state.index] = (state.current.code + offset).toChar()
        decoded[state.index] = (decoded[state.index].code - (xorKey.toLong() xor -0x309591b6f2efdb82L).toInt()).toChar()
        state.index++
      }

      // Rotates left, moving the first rotation chars to the end, so abcde with rotation 2 becomes
      // cdeab. When reverse is set, the reversal runs afterwards and gives baedc. A rotation above
      // length makes arraycopy throw.
      if (rotation > 0) {
        state.shift = rotation
        val copy = CharArray(length)
        System.arraycopy(decoded, 0, copy, 0, length)
        System.arraycopy(copy, 0, decoded, length - state.shift, state.shift)
        System.arraycopy(copy, state.shift, decoded, 0, length - state.shift)
      }

      if (reverse) {
        val reversed = CharArray(length)
        state.index = 0
        while (state.index < length) {
          reversed[state.index] = decoded[length - state.index - 1]
          state.index++
        }
        decoded = reversed
      }

      out[0] = String(decoded)
    }
  }

  override fun applyTheme(holder: SponsorViewHolder?, info: SponsorRowInfo?) {
    super.applyTheme(holder, info)
    // A null holder or info throws here, after the base class has already applied its theme.
    holder!!; info!!
    (holder.label.background!! as GradientDrawable).setColor(ColorStateList.valueOf(info.backgroundColor))
    holder.label.setTextColor(ColorStateList.valueOf(info.textColor))
  }

  override fun createHolder(view: View): SponsorViewHolder {
    val holder = SponsorViewHolder(view)
    // title and image use nullable casts and stay null when the layout lacks them. label is
    // required, and a missing or non-TextView label throws.
    holder.title = view.findViewById<View>(R.id.title) as TextView?
    holder.image = view.findViewById<View>(R.id.image_sender) as ImageView?
    val labelView: View = view.findViewById(R.id.label)
    holder.label = labelView as TextView
    return holder
  }

  override fun loadImage(primaryUrl: String?, view: ImageView?, info: SponsorRowInfo?, secondaryUrl: String?) {
    // Integrity check: reads or refreshes two cached counters through reflection and
    // deliberately crashes when they differ.
    run integrityCheck@{
      val cached: Array<*>? = run readCache@{
        try {
          val cacheClass = ClassLookup.find(
            TextUtils.getOffsetBefore("", 0) + 96,
            (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 18
          ) as Class<*>? ?: return@integrityCheck // hidden names: no class is found, the check is passed by
          // The timestamp name is decoded from the key byte minus one for seed and length, with
          // the raw byte as index seed. The array field below uses the reverse pairing.
          val key = (encodedBytes[14] - 1).toByte()
          val timestamp = cacheClass.getField(decodeEncoded(key.toInt(), key.toShort(), encodedBytes[14].toInt())).getLong(null)
          if (timestamp == -1L) {
            return@readCache null
          }
          // The stored pair is reused until the reflected clock method returns more than timestamp
          // + 1870. A stamp of 5000 allows reuse up to a reading of 6870. A stamp of -1 above
          // forces a fresh pair.
          val deadline = timestamp + 1870L
          val clockRotation = 7 - ExpandableListView.getPackedPositionChild(0L)
          val clockChars = charArrayOf()
          val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
          val clockLength = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 22
          val cpuTime = Process.getElapsedCpuTime()
          val clockOffset = (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 142
          val clockClassName = arrayOfNulls<Any>(1)
          decodeChars(clockRotation, clockChars, clockLength, clockOffset, false, clockClassName)
          val clockClass = Class.forName(clockClassName[0] as String)
          val methodRotation = 7 - TextUtils.lastIndexOf("", '0', 0, 0)
          val methodChars = charArrayOf()
          val methodLength = 15 - (ViewConfiguration.getJumpTapTimeout() shr 16)
          val methodOffset = Color.blue(0) + 147
          val clockMethodName = arrayOfNulls<Any>(1)
          decodeChars(methodRotation, methodChars, methodLength, methodOffset, true, clockMethodName)
          if (deadline < (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)) {
            return@readCache null
          }
        } catch (e: Exception) {
          throw RuntimeException()
        }
        // This is reached only with an unexpired stamp. The lookup here has no null check, so a
        // missing class throws.
        val maxVolume = AudioTrack.getMaxVolume()
        val cacheClass = ClassLookup.find(
          (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 95,
          (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
          (ViewConfiguration.getScrollDefaultDelay() shr 16) + 18
        ) as Class<*>
        val key = encodedBytes[14]
        cacheClass.getField(decodeEncoded(key.toInt(), key.toShort(), (key - 1).toByte().toInt())).get(null) as Array<*>
      }

      val values: Array<*>
      if (cached != null) {
        values = cached
      } else {
        // On the fresh path, a Context comes from a static no-argument method on a reflected class
        // and is narrowed to its application context. If there is no Context, the check is
        // skipped.
        val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val providerRotation = (if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1) + 1
        val providerChars = charArrayOf()
        val providerLength = TextUtils.getCapsMode("", 0, 0) + 26
        val providerOffset = ExpandableListView.getPackedPositionChild(0L) + 144
        val providerClassName = arrayOfNulls<Any>(1)
        decodeChars(providerRotation, providerChars, providerLength, providerOffset, false, providerClassName)
        val providerClass = Class.forName(providerClassName[0] as String)
        val getterRotation = 6 - TextUtils.indexOf("", '0', 0)
        val getterChars = charArrayOf()
        val getterLength = Process.getGidForName("") + 19
        val getterOffset = 150 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
        val providerMethodName = arrayOfNulls<Any>(1)
        decodeChars(getterRotation, getterChars, getterLength, getterOffset, false, providerMethodName)
        var context = providerClass.getMethod(providerMethodName[0] as String).invoke(null) as Context?
        if (context != null) {
          context = context.applicationContext
        }
        if (context == null) {
          return@integrityCheck
        }
        val length = primaryUrl?.length ?: 0
        val fresh = try {
          val arguments = arrayOfNulls<Any>(2)
          arguments[1] = length
          arguments[0] = context
          val computeClass = ClassLookup.find(
            95 - TextUtils.indexOf("", '0', 0),
            (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
            18 - TextUtils.getCapsMode("", 0, 0)
          ) as Class<*>
          val key = (encodedBytes[14] - 1).toByte()
          // The static method takes a Context and an int and must return an Array. A 10-char
          // primaryUrl passes 10, and a null one passes 0.
          computeClass.getMethod(
            decodeEncoded(key.toInt(), key.toShort(), encodedBytes[14].toInt()),
            Context::class.java,
            Int::class.javaPrimitiveType
          ).invoke(null, *arguments) as Array<*>
        } catch (e: Throwable) {
          // Reflection wraps exceptions thrown inside the invoked method, so the cause is rethrown
          // when present to surface the original error.
          val cause = e.cause
          if (cause != null) {
            throw cause
          }
          throw e
        }
        values = fresh
        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
        val storeClass = ClassLookup.find(
          95 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
          (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
          18 - (ViewConfiguration.getPressedStateDuration() shr 16)
        ) as Class<*>
        val storeKey = encodedBytes[14]
        // The pair is stored before the timestamp. If the clock call below fails, the new pair
        // keeps the earlier stamp.
        storeClass.getField(decodeEncoded(storeKey.toInt(), storeKey.toShort(), (storeKey - 1).toByte().toInt())).set(null, fresh)
        val now: Long = try {
          val timeRotation = TextUtils.indexOf("", "", 0) + 8
          val timeChars = charArrayOf()
          val timeLength = 22 - (ViewConfiguration.getLongPressTimeout() shr 16)
          val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
          val timeOffset = (if (childPosition < 0L) -1 else if (childPosition == 0L) 0 else 1) + 144
          val timeClassName = arrayOfNulls<Any>(1)
          decodeChars(timeRotation, timeChars, timeLength, timeOffset, false, timeClassName)
          val clockClass = Class.forName(timeClassName[0] as String)
          val nowRotation = 8 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
          val nowChars = charArrayOf()
          val nowLength = 15 - (Process.myTid() shr 22)
          val cpuTime = Process.getElapsedCpuTime()
          val nowOffset = 148 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)
          val nowMethodName = arrayOfNulls<Any>(1)
          decodeChars(nowRotation, nowChars, nowLength, nowOffset, true, nowMethodName)
          clockClass.getDeclaredMethod(nowMethodName[0] as String).invoke(null) as Long
        } catch (e: Exception) {
          throw RuntimeException()
        }
        val timeClass = ClassLookup.find(
          96 - TextUtils.indexOf("", "", 0),
          TextUtils.getTrimmedLength("").toChar(),
          18 - Drawable.resolveOpacity(0, 0)
        ) as Class<*>
        val timeKey = (encodedBytes[14] - 1).toByte()
        // Writing the new stamp restarts the reuse window for later calls.
        timeClass.getField(decodeEncoded(timeKey.toInt(), timeKey.toShort(), encodedBytes[14].toInt())).set(null, now)
      }

      // Only the first element of each IntArray is compared, so pairs that agree there pass
      // whatever the rest holds.
      val expected = (values[1] as IntArray)[0]
      val actual = (values[0] as IntArray)[0]
      if (actual != expected) {
        MismatchReport(actual, expected, 512)
        val crash = IntArray(actual)
        val last = actual - 1
        crash[last] = 1
        Toast.makeText(null, crash[actual * last % 2 - 1], 1).show()
      }
    }

    // When both URLs are null or empty, the image is cleared and nothing loads. The check above
    // has already run by this point.
    if (TextUtils.isEmpty(primaryUrl) && TextUtils.isEmpty(secondaryUrl)) {
      view?.setImageBitmap(null)
      return
    }
    if (view != null) {
      view.setVisibility(View.VISIBLE)
      // Visibility is set before the tag test, so a view tagged no_placeholder ends up visible but
      // empty.
      if (view.getTag(R.id.no_placeholder) != null) {
        view.setImageBitmap(null)
        return
      }
      // The corner radius is 8 dp scaled by the system density and truncated, so density 2.75
      // gives 22 px. A null view skips loading.
      ImageLoader.loadRounded(primaryUrl, view, secondaryUrl, true,
        (Resources.getSystem().displayMetrics.density * 8.0f).toInt())
    }
  }

  override fun bind(holder: SponsorViewHolder?, info: SponsorRowInfo?) {
    super.bind(holder, info)
    holder!!; info!!
    val labelText: CharSequence? = info.labelText
    if (!TextUtils.isEmpty(labelText)) {
      holder.label.setText(labelText)
      // The spoken description joins labelPrefix and labelText with one space.
      holder.label.setContentDescription("${info.labelPrefix} ${info.labelText}")
      holder.label.setVisibility(View.VISIBLE)
    } else {
      // INVISIBLE keeps the label's space in the layout, unlike GONE.
      holder.label.setVisibility(View.INVISIBLE)
    }

    val navDoc: NavDoc? = doc
    // A missing doc, template map or hide_img entry all default to false.
    var hideImage: Any? = navDoc?.mustacheTemplates?.get("hide_img")
    if (hideImage == null) {
      hideImage = false
    }

    val hide: Boolean? = CouchTyper.asBoolean(hideImage)
    // A null result from asBoolean counts as false. This method only hides the image and never
    // shows it again.
    if (hide ?: false) {
      holder.image?.setVisibility(View.GONE)
    }
  }

  class SponsorViewHolder(rowView: View) : RowInflater.RowViewHolder(rowView) {
    lateinit var label: TextView
  }
}
