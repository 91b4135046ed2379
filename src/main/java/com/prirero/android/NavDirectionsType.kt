/*
 * Maps navigation strings to navigation action ids and fragment classes, and resolves a fragment
 * tag to one of these constants. find walks the constants in declaration order and returns the
 * first whose navString equals the tag. For a match it also builds three strings through decode.
 * If the given name is one of them and the compose home feed flag is on, it returns
 * ComposeBlocksNav instead. decode gets method names from methodName and calls helper classes
 * loaded through RuntimeClasses, with state passed between calls in a DecoderState.
 */
package com.prirero.android

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.fragments.BlankFragment
import com.prirero.android.fragments.BlocksListNavFragment
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.fragments.CarouselNavFragment
import com.prirero.android.fragments.DocumentNavFragment
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.fragments.LoadingFragment
import com.prirero.android.fragments.MediaNavFragment
import com.prirero.android.fragments.ScanNavFragment
import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.fragments.WebViewNavFragment
import com.prirero.android.fragments.agenda.AgendaNavFragment
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.homefeed.HomeFeedComposeFragment
import com.prirero.android.modules.meeting.NewMeetingNavUi
import com.prirero.android.modules.qrscanner.ScannerNavFragment
import com.prirero.android.notes.NoteNavUi
import com.prirero.android.offline.OfflineHomeFragment
import com.prirero.sisii16.R
import common.AppConfigProvider
import common.DecoderState
import common.RuntimeClasses

/**
 * Each constant carries its tag string, a destination id and a fragment class; fragmentName
 * defaults to the class's fully qualified name.
 */
enum class NavDirectionsType(
  val navString: String,
  val destination: Int,
  val fragmentClass: Class<*>,
  val fragmentName: String = fragmentClass.name) {
  EnumNav("enum_nav", R.id.to_fragment_enum, EnumNavFragment::class.java),
  BlocksNav("blocks_nav", R.id.to_fragment_blocks, BlocksNavFragment::class.java),
  BetterBlocksNav("blocks_list_nav", R.id.to_fragment_blocks_list, BlocksListNavFragment::class.java),
  /**
   * ComposeBlocksNav shares its navString with BetterBlocksNav, which is declared first, so the
   * tag loop in find always stops at BetterBlocksNav; ComposeBlocksNav is returned only through
   * the config branch.
   */
  ComposeBlocksNav("blocks_list_nav", R.id.to_fragment_compose_blocks, HomeFeedComposeFragment::class.java),
  ConversationNav("conversation_nav", R.id.to_fragment_conversation, ConversationNavFragment::class.java),
  CarouselNav("carousel_nav", R.id.to_fragment_carousel, CarouselNavFragment::class.java),
  ListNav("list_nav", R.id.to_fragment_list_nav, ListNavFragment::class.java),
  NoteNav("note_nav", R.id.to_fragment_note, NoteNavUi::class.java),
  NewMessageNav("newmessage_nav", R.id.to_fragment_new_message, NewMessageNavFragment::class.java),
  NewMeetingNav("newmeeting_nav", R.id.to_fragment_new_meeting, NewMeetingNavUi::class.java),
  ScanNav("scan_nav", R.id.to_fragment_scan, ScanNavFragment::class.java),
  ScannerNav("scanner_nav", R.id.to_fragment_scanner, ScannerNavFragment::class.java),
  SessionsNav("sessionslist_nav", R.id.to_fragment_sessions, SessionsNavFragment::class.java),
  AgendaNav("agenda_nav", R.id.to_fragment_agenda, AgendaNavFragment::class.java),
  /**
   * WebViewNav has the same empty navString as UNKNOWN and comes earlier, so an empty tag resolves
   * to WebViewNav, not UNKNOWN.
   */
  WebViewNav("", R.id.to_fragment_webView, WebViewNavFragment::class.java),
  DocumentNav("document_nav", R.id.to_fragment_document, DocumentNavFragment::class.java),
  MediaNav("media_nav", R.id.to_fragment_media, MediaNavFragment::class.java),
  LoadingNav("downloading_nav", R.id.to_fragment_loading, LoadingFragment::class.java),
  OfflineHome("offline_home", R.id.to_fragment_offline_home, OfflineHomeFragment::class.java),
  UNKNOWN(
    "",
    R.id.to_fragment_blank,
    BlankFragment::class.java
  );

  /**
   * Returns the navString property unchanged, for callers that want a function.
   */
  fun navString(): String {
    return navString
  }

  companion object {

    @JvmField
    val nameData = byteArrayOf()

    /**
     * XORed with table entries and keys; the results are cut to Int, and often further to a byte
     * or short, so only MASK's low bits reach them.
     */
    private const val MASK = 0x11ec60a7253da344L
    private const val indexKey = -2079374027
    private const val stepKey = 1960366984
    private const val lengthKey = 624796452

    /**
     * decode reads byteData when it is non-null and uses shortData otherwise.
     */
    private val byteData: ByteArray? = byteArrayOf()
    private val shortData: ShortArray? = null

    @JvmStatic
    fun find(name: String, fragmentTag: String): NavDirectionsType {
      // values() keeps declaration order, so the earliest constant with a matching navString wins,
      // e.g. tag "blocks_list_nav" yields BetterBlocksNav.
      for (type in values()) {
        if (type.navString == fragmentTag) {
          val firstCpuTime = Process.getElapsedCpuTime()
          // Each seed mixes constants with values read from platform APIs; decode output depends
          // on every seed, so the arithmetic must stay as it is.
          val first = decode(
            -83 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
            1590499727 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
            -1373991005 - java.lang.Long.signum(firstCpuTime),
            (TextUtils.indexOf("", '0', 0) - 90).toByte(),
            (-44 - (ViewConfiguration.getLongPressTimeout() shr 16)).toShort()
          ).intern()
          val complexToFloat = TypedValue.complexToFloat(0)
          val minVolume = AudioTrack.getMinVolume()
          val second = decode(
            -88 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
            TextUtils.lastIndexOf("", '0') + 1590499740,
            MotionEvent.axisFromString("") - 1373991005,
            (-6 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)).toByte(),
            ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 37).toShort()
          ).intern()
          val third = decode(
            Color.rgb(0, 0, 0) + 16777128,
            1590499746 - View.combineMeasuredStates(0, 0),
            -1373991006 - View.MeasureSpec.getMode(0),
            (121 - TextUtils.indexOf("", '0')).toByte(),
            (-126 - KeyEvent.getModifierMetaStateMask().toByte()).toShort()
          ).intern()
          val accessedfragments = listOf(first, second, third)

          // When name is not in the list, or the flag is off, the matched type is returned
          // unchanged.
          if (accessedfragments.contains(name)) {
            val useNewHome = AppConfigProvider.config.isComposeHomeFeedEnabled()
            return if (useNewHome) {
              ComposeBlocksNav
            } else {
              type
            }
          }
          return type
        }
      }

      // Reached only when no constant's navString equals fragmentTag.
      return UNKNOWN
    }

    // Rebuilds an encoded string at runtime from the given seeds.
    private fun decode(lengthSeed: Int, offset: Int, stepSeed: Int, xorMask: Byte, delta: Short): String {
      // state carries index, current, previous and count between this method and the reflective
      // step call, so the loop continues from whatever the helper wrote.
      val state = DecoderState()
      val builder = StringBuilder()
      // Fixed arguments for methodName: nameSecond is nameFirst - 1 narrowed to a byte, and
      // nameThird is its negation.
      val nameFirst: Byte = 0
      val nameSecond = (nameFirst - 1).toByte()
      val nameThird = (-nameSecond).toByte()
      var length: Int
      try {
        val loadId = 412 - Color.alpha(0)
        val loadKey = (TextUtils.lastIndexOf("", '0', 0) + 1).toChar()
        val elapsedCpuTime = Process.getElapsedCpuTime()
        // If the helper class cannot be loaded as a Class, decode returns an empty string before
        // any table is read.
        val resolved = RuntimeClasses.load(loadId, loadKey, java.lang.Long.signum(elapsedCpuTime) + 28) as Class<*>? ?: return ""
        length = resolved.getMethod(
          methodName(nameFirst, nameSecond, nameThird.toInt()),
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType
        ).invoke(null, lengthSeed, lengthKey) as Int
      } catch (e: Throwable) {
        // Reflection wraps a thrown exception in InvocationTargetException; rethrowing its cause
        // surfaces the helper's own exception, and a Throwable with no cause is rethrown as is.
        throw e.cause ?: e
      }

      // A length of -1 means the real length is stored in the tables, at an index derived from
      // offset.
      val lengthFromTable = length == -1
      if (lengthFromTable) {
        var data = byteData
        if (data != null) {
          // Each byteData entry is passed to a reflective single-int method, and the returned byte
          // fills mapped at the same position.
          val mapped = ByteArray(data.size)
          for (index in data.indices) {
            val item = data[index]
            val value: Byte
            try {
              val scrollFriction = ViewConfiguration.getScrollFriction()
              value = (RuntimeClasses.load(
                (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 924,
                (46186 - View.resolveSize(0, 0)).toChar(),
                TextUtils.indexOf("", '0', 0) + 32
              ) as Class<*>).getMethod("", Int::class.javaPrimitiveType).invoke(null, item.toInt()) as Byte
            } catch (e: Throwable) {
              throw e.cause ?: e
            }
            mapped[index] = value
          }
          data = mapped
        }
        // With bytes present, the table index comes from a reflective call on offset and indexKey;
        // otherwise shortData is indexed directly at offset plus the unmasked indexKey.
        if (data != null) {
          val tableIndex: Int
          try {
            val loadId = KeyEvent.keyCodeFromString("") + 412
            val threadTime = SystemClock.currentThreadTimeMillis()
            tableIndex = (RuntimeClasses.load(
              loadId,
              (1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar(),
              29 - (KeyEvent.getMaxKeyCode() shr 16)
            ) as Class<*>).getMethod(
              methodName(nameFirst, nameSecond, nameThird.toInt()),
              Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType
            ).invoke(null, offset, indexKey) as Int
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          // The stored entry is unmasked, added to the unmasked lengthKey and narrowed to a byte,
          // so the length falls in -128..127; zero or less skips the character loop and returns an
          // empty string.
          length = ((byteData!![tableIndex].toLong() xor MASK).toInt().toByte() +
            (lengthKey.toLong() xor MASK).toInt()).toByte().toInt()
        } else {
          // Same as the byte path, but narrowed to a short, so the range is -32768..32767.
          length = ((shortData!![offset + (indexKey.toLong() xor MASK).toInt()].toLong() xor MASK).toInt().toShort() +
            (lengthKey.toLong() xor MASK).toInt()).toShort().toInt()
        }
      }

      if (length > 0) {
        // Characters are read backwards: start is the end of the run and state.index is
        // decremented per character, with one extra step when the length came from the table.
        val start = offset + length - 2 + (indexKey.toLong() xor MASK).toInt()
        state.index = start + if (lengthFromTable) 1 else 0
        val target: Any?
        try {
          // The first character comes from a reflective four-argument call given state, stepSeed,
          // stepKey and builder; it is taken from state.current, and the call's return value is
          // cast to StringBuilder.
          val loadId = KeyEvent.normalizeMetaState(0) + 602
          val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
          target = (RuntimeClasses.load(
            loadId,
            (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar(),
            ((Process.getThreadPriority(0) + 20) shr 6) + 48
          ) as Class<*>).getMethod(
            methodName(nameFirst, nameSecond, (nameSecond + 1).toByte().toInt()),
            Any::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Any::class.java
          ).invoke(null, state, stepSeed, stepKey, builder)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        (target as StringBuilder).append(state.current)
        // previous must hold the last character, because each next character is built by adding a
        // term to it.
        state.previous = state.current
        var data = byteData
        if (data != null) {
          val unmasked = ByteArray(data.size)
          for (index in data.indices) {
            unmasked[index] = (data[index].toLong() xor MASK).toInt().toByte()
          }
          data = unmasked
        }
        // useBytes is true whenever byteData is non-null, selecting which table the loop reads.
        val useBytes = data != null
        state.count = 1
        // count starts at 1 because the first character is already appended, so the loop adds
        // length - 1 more.
        while (state.count < length) {
          if (useBytes) {
            val item = (byteData!![state.index--].toLong() xor MASK).toInt().toByte()
            // The term is (entry + delta) narrowed to a byte, then XORed with xorMask; e.g.
            // previous 'A' (65) plus a term of 3 gives 'D' (68), and the sum wraps to 16 bits in
            // toChar.
            state.current = (state.previous.code + ((item + delta).toByte().toInt() xor xorMask.toInt())).toChar()
          } else {
            val item = (shortData!![state.index--].toLong() xor MASK).toInt().toShort()
            // Same step for the short table, with the sum narrowed to a short instead of a byte.
            state.current = (state.previous.code + ((item + delta).toShort().toInt() xor xorMask.toInt())).toChar()
          }
          builder.append(state.current)
          state.previous = state.current
          state.count++
        }
      }
      return builder.toString()
    }

    // Builds a reflective method name from the encoded name data.
    private fun methodName(first: Byte, second: Byte, third: Int): String {
      // The name has 1 - 3 * first characters, e.g. first -2 gives 7; the first is third + 119,
      // and each later one subtracts the next nameData byte, starting at index second + 5.
      val data = nameData
      var index = second + 4
      val length = 1 - first * 3
      var value = third + 119
      val out = ByteArray(length)
      var position = -1
      val last = length - 1
      while (true) {
        index++
        position++
        out[position] = value.toByte()
        if (position == last) {
          // Bytes are read unsigned through and 0xff, so a byte of -1 becomes char code 255.
          return String(CharArray(length) { (out[it].toInt() and 0xff).toChar() })
        }
        value += -data[index]
      }
    }
  }
}
