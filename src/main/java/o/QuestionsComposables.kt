/*
 * Draws one live-stream question as a padded, full-width box holding a column: an optional
 * "answering now" header, an avatar and author row, and the question text. `questionRow` first
 * turns its `changed`, `changed1` and `defaults` masks into dirty bits, one 3-bit slot per
 * argument. If those bits allow it and the composer is skipping, it skips the body. Otherwise it
 * applies the defaults and emits nested layout nodes whose begin and end calls must stay balanced.
 * Its restart scope calls `questionRow` again with the resolved values, and it passes its dirty
 * bits on to `questionActions` after moving them to that function's slot layout.
 */
package o

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.livestream.model.Question
import kotlinx.coroutines.Deferred
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * Only the companion's `questionRow` does work here; reading the lateinit `deferredResult` before
 * it is assigned throws `UninitializedPropertyAccessException`.
 */
class QuestionsComposables : AsyncComponent {
  private lateinit var deferredResult: Deferred<AsyncResult>

  companion object {
    // Draws one question: optional "answering now" header, avatar, author, date, actions and text.
    @JvmStatic
    fun questionRow(
      question: Question,
      actionState: Boolean,
      answeringNow: Boolean,
      imageUrl: String,
      modifier: UiModifier?,
      highlightColor: UiColor?,
      drawAvatar: Boolean,
      actionsActive: Boolean,
      onParticipantClick: (String) -> Unit,
      onAction: ((String) -> Unit)?,
      actionsAtBottom: Boolean,
      outerComposer: UiComposer,
      changed: Int,
      changed1: Int,
      defaults: Int,
    ) {
      // These are mutable copies because the defaults step may overwrite them, and the restart
      // lambda then captures the resolved values, not the raw arguments.
      var answering = answeringNow
      var atBottom = actionsAtBottom
      // Every path, skipped or not, must reach `finishRestartGroup` below so that this group is
      // closed.
      val composer = outerComposer.beginRestartGroup(1888184374)

      // Collect which arguments changed since the last composition.
      var dirty: Int
      // Each argument owns a 3-bit slot: `question` uses 0xe, `actionState` 0x70 and so on, up to
      // `onAction` at 0x70000000. A defaulted argument gets 6 in its slot. If the caller left the
      // slot empty, the composer is asked and the slot gets 4 when the value changed and 2 when it
      // did not. Example: a new `question` with `changed` = 0 gives `dirty` = 4.
      if ((defaults and 1) != 0) {
        dirty = changed or 6
      } else if ((changed and 0xe) == 0) {
        dirty = (if (composer.changedValue(question)) 4 else 2) or changed
      } else {
        dirty = changed
      }
      if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
      } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.changedFlag(actionState)) 32 else 16)
      }
      val defaultAnswering = defaults and 4
      if (defaultAnswering != 0) {
        dirty = dirty or 0x180
      } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.changedFlag(answering)) 256 else 128)
      }
      if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
      } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composer.changedValue(imageUrl)) 2048 else 1024)
      }
      // The argument is stored in both branches; the default `UiModifier` replaces it only later,
      // in the non-skipping branch.
      val defaultModifier = defaults and 0x10
      var rowModifier: UiModifier?
      if (defaultModifier != 0) {
        dirty = dirty or 0x6000
        rowModifier = modifier
      } else {
        rowModifier = modifier
        if ((changed and 0xe000) == 0) {
          dirty = dirty or (if (composer.changedValue(modifier)) 16384 else 8192)
        }
      }
      val defaultColor = defaults and 0x20
      if (defaultColor != 0) {
        dirty = dirty or 0x30000
      } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (composer.changedValue(highlightColor)) 131072 else 65536)
      }
      if ((defaults and 0x40) != 0) {
        dirty = dirty or 1572864
      } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (composer.changedFlag(drawAvatar)) 1048576 else 524288)
      }
      if ((defaults and 0x80) != 0) {
        dirty = dirty or 0xc00000
      } else if ((0x1c00000 and changed) == 0) {
        dirty = dirty or (if (composer.changedFlag(actionsActive)) 8388608 else 4194304)
      }
      if ((defaults and 0x100) != 0) {
        dirty = dirty or 100663296
      } else if ((0xe000000 and changed) == 0) {
        dirty = dirty or (if (composer.changedValue(onParticipantClick)) 67108864 else 33554432)
      }
      if ((defaults and 0x200) != 0) {
        dirty = dirty or 0x30000000
      } else if ((0x70000000 and changed) == 0) {
        dirty = dirty or (if (composer.changedValue(onAction)) 536870912 else 268435456)
      }
      // The first word's ten slots cover bits 1 to 30, so the eleventh argument,
      // `actionsAtBottom`, is tracked in a second word built the same way from `changed1`.
      val defaultAtBottom = defaults and 0x400
      val dirty1 = if (defaultAtBottom != 0) {
        changed1 or 6
      } else if ((changed1 and 0xe) == 0) {
        changed1 or (if (composer.changedFlag(atBottom)) 4 else 2)
      } else {
        changed1
      }

      val backgroundColor: UiColor?
      if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0xb) == 2 && composer.isSkipping()) {
        composer.skipToEnd()
        backgroundColor = highlightColor
      } else {
        // Defaults are applied only when the body runs. Omitted arguments therefore resolve to:
        // not answering, plain `UiModifier`, no highlight, and actions not at the bottom.
        if (defaultAnswering != 0) {
          answering = false
        }
        if (defaultModifier != 0) {
          rowModifier = UiModifier
        }
        if (defaultColor != 0) {
          backgroundColor = null
        } else {
          backgroundColor = highlightColor
        }
        if (defaultAtBottom != 0) {
          atBottom = false
        }
        val tracer = TraceSettings.tracer
        if (tracer != null && tracer.isActive()) {
          // composition trace marker for the question row
        }
        val localizer = composer.consumeLocal(LocalizerLocals.localizer())
        val colors = composer.consumeLocal(QuestionColorLocals.colors())
        // Uses the default locale's date-time format; the formatted text is produced further down,
        // in the author column.
        val dateTimeInstance = DateFormat.getDateTimeInstance()
        // `sent` is treated as seconds and multiplied as a Long to get milliseconds; for example,
        // 90 becomes 90000.
        val date = Date(question.sent * 1000L)
        // An explicit highlight wins. Otherwise questions with no `pid` take `backgrounds[1]` and
        // questions with a `pid` take `backgrounds[0]`.
        val rowBackground = if (backgroundColor != null) {
          backgroundColor.value
        } else if (question.pid == null) {
          colors.backgrounds[1].value
        } else {
          colors.backgrounds[0].value
        }
        // Background is applied before the 16 dp padding, so the colour fills the padded area too;
        // `rowModifier` comes first, so caller modifiers wrap everything.
        val boxModifier = PaddingModifiers.padAll(
          BackgroundModifiers.background(SizeModifiers.fillWidth(rowModifier), rowBackground, RectShapes.rectangle()),
          DpUnits.of(16.0f),
        )

        // Outer box
        composer.beginReplaceableGroup(733328855)
        // Starts the outer box node. Each layout node below repeats the same steps: measure
        // policy, locals, applier check, create or reuse, set properties, then invoke the
        // materialized modifier.
        val boxPolicy = LayoutBasics.boxMeasurePolicy(Alignments.topStart(), false, composer, 0)
        composer.beginReplaceableGroup(-1323940314)
        val density = composer.consumeLocal(UiLocals.density())
        val direction = composer.consumeLocal(UiLocals.layoutDirection())
        val viewConfig = composer.consumeLocal(UiLocals.viewConfiguration())
        val boxFactory = UiNode.factory()
        val boxContent = LayoutMaterializer.of(boxModifier)
        // Nodes can only be emitted into a `UiApplier`; any other applier aborts composition with
        // this exception.
        if (composer.getNodeApplier() !is UiApplier<*>) {
          throw IllegalStateException("Invalid applier".toString())
        }
        // On first composition the node is created from the factory; on recomposition the existing
        // node is reused, and the setters below update it.
        composer.beginReusableNode()
        if (composer.isInserting()) {
          composer.createNode(boxFactory)
        } else {
          composer.reuseNode()
        }
        composer.disableReuse()
        NodeSetter.set(composer, boxPolicy, UiNode.setPolicyAction())
        NodeSetter.set(composer, density, UiNode.setDensityAction())
        NodeSetter.set(composer, direction, UiNode.setDirectionAction())
        NodeSetter.set(composer, viewConfig, UiNode.setConfigAction())
        composer.enableReuse()
        // Applies the modifier-derived content to the node just set up; the following replaceable
        // groups hold the box's children.
        boxContent.invoke(NodeUpdater(composer), composer, 0)
        composer.beginReplaceableGroup(2058660585)
        composer.beginReplaceableGroup(-2137368960)

        // Column with the header, the author row and the question text
        val columnModifier = SizeModifiers.fillWidth(UiModifier)
        composer.beginReplaceableGroup(-483455358)
        val columnPolicy = ColumnPolicies.of(Arrangements.top(), Alignments.start(), composer, 0)
        composer.beginReplaceableGroup(-1323940314)
        val columnDensity = composer.consumeLocal(UiLocals.density())
        val columnDirection = composer.consumeLocal(UiLocals.layoutDirection())
        val columnViewConfig = composer.consumeLocal(UiLocals.viewConfiguration())
        val columnFactory = UiNode.factory()
        val columnContent = LayoutMaterializer.of(columnModifier)
        if (composer.getNodeApplier() !is UiApplier<*>) {
          throw IllegalStateException("Invalid applier".toString())
        }
        composer.beginReusableNode()
        if (composer.isInserting()) {
          composer.createNode(columnFactory)
        } else {
          composer.reuseNode()
        }
        composer.disableReuse()
        NodeSetter.set(composer, columnPolicy, UiNode.setPolicyAction())
        NodeSetter.set(composer, columnDensity, UiNode.setDensityAction())
        NodeSetter.set(composer, columnDirection, UiNode.setDirectionAction())
        NodeSetter.set(composer, columnViewConfig, UiNode.setConfigAction())
        composer.enableReuse()
        columnContent.invoke(NodeUpdater(composer), composer, 0)
        composer.beginReplaceableGroup(2058660585)
        composer.beginReplaceableGroup(-1163856341)
        composer.beginReplaceableGroup(2034248753)
        // The header row exists only while the question is being answered; its groups are opened
        // and closed inside this branch, so the surrounding group stays balanced either way.
        if (answering) {
          // "Answering now" header row
          composer.beginReplaceableGroup(693286680)
          val headerModifier: UiModifier = UiModifier
          val headerArrangement = Arrangements.start()
          val headerPolicy = RowPolicies.of(headerArrangement, Alignments.top(), composer, 0)
          composer.beginReplaceableGroup(-1323940314)
          val headerDensity = composer.consumeLocal(UiLocals.density())
          val headerDirection = composer.consumeLocal(UiLocals.layoutDirection())
          val headerViewConfig = composer.consumeLocal(UiLocals.viewConfiguration())
          val headerFactory = UiNode.factory()
          val headerContent = LayoutMaterializer.of(headerModifier)
          if (composer.getNodeApplier() !is UiApplier<*>) {
            throw IllegalStateException("Invalid applier".toString())
          }
          composer.beginReusableNode()
          if (composer.isInserting()) {
            composer.createNode(headerFactory)
          } else {
            composer.reuseNode()
          }
          composer.disableReuse()
          NodeSetter.set(composer, headerPolicy, UiNode.setPolicyAction())
          NodeSetter.set(composer, headerDensity, UiNode.setDensityAction())
          NodeSetter.set(composer, headerDirection, UiNode.setDirectionAction())
          NodeSetter.set(composer, headerViewConfig, UiNode.setConfigAction())
          composer.enableReuse()
          headerContent.invoke(NodeUpdater(composer), composer, 0)
          composer.beginReplaceableGroup(2058660585)
          composer.beginReplaceableGroup(-678309503)
          val rowScope = RowScopes.instance
          val labelPadding = PaddingModifiers.padSides(UiModifier, 0.0f, 0.0f, 0.0f, DpUnits.of(8.0f), 7)
          val themeHelper = ThemeHelper.getInstance()
          // The label background comes from the theme's `navigation_bar.background_color`, parsed
          // with fallback -1. The colour int is moved into the upper 32 bits before `UiColor.of`;
          // for -1 that gives 0xFFFFFFFF00000000.
          val labelModifier = PaddingModifiers.padAll(
            BackgroundModifiers.background(
              labelPadding,
              UiColor.of(
                (themeHelper.parseColor(
                  themeHelper.themeConfig().default.path("navigation_bar").path("background_color").asText(),
                  -1,
                ).toULong() shl 32).toLong(),
              ),
              RoundShapes.rounded(DpUnits.of(4.0f)),
            ),
            DpUnits.of(4.0f),
          )
          // `Locale.ROOT` keeps the upper-casing the same on every device locale.
          val label = localizer.translate("qna.answering_now").uppercase(Locale.ROOT)
          // Text colour is the theme accent, packed the same way. The size packs the float bits of
          // 10.0f into the low 32 bits and sets bit 32.
          TextViews.text(
            label, labelModifier,
            UiColor.of((ThemeHelper.getInstance().accentColor().toULong() shl 32).toLong()),
            TextSizes.of(0x100000000L or (10.0f.toBits().toLong() and 0xffffffffL)),
            null, null, null, 0L, null, null, 0L, 0, false, 0,
            null, null, composer, 3072, 0, 65520,
          )
          // A weighted spacer takes up the free width and pushes the actions to the row's end.
          LayoutBasics.spacer(rowScope.weight(UiModifier, 1.0f, true), composer, 0)
          // Actions go in the header only when answering and not at the bottom. The check further
          // down is the exact negation of that, so the actions are drawn exactly once.
          if (!atBottom) {
            // Moves each argument's dirty slot to its position in `questionActions`.
            // `actionsActive` moves from 0x1c00000 to 0xe (shift right 21), `question` from 0xe to
            // 0x70, `actionState` from 0x70 to 0x380 (both shift left 3), and `onAction` from
            // 0x70000000 to 0x1c00 (shift right 18).
            val shifted = dirty shl 3
            questionActions(
              actionsActive, question, actionState, onAction, composer,
              (shifted and 0x380) or ((dirty shr 21 and 0xe) or (shifted and 0x70)) or (dirty shr 18 and 0x1c00),
            )
          }
          // Closes the header's groups and node in the reverse order they were opened.
          composer.endGroup()
          composer.endGroup()
          composer.endNode()
          composer.endGroup()
          composer.endGroup()
        }
        composer.endGroup()

        // Avatar and author row
        composer.beginReplaceableGroup(693286680)
        val headerModifier: UiModifier = UiModifier
        val headerArrangement = Arrangements.start()
        val headerPolicy = RowPolicies.of(headerArrangement, Alignments.top(), composer, 0)
        composer.beginReplaceableGroup(-1323940314)
        val headerDensity = composer.consumeLocal(UiLocals.density())
        val headerDirection = composer.consumeLocal(UiLocals.layoutDirection())
        val headerViewConfig = composer.consumeLocal(UiLocals.viewConfiguration())
        val headerFactory = UiNode.factory()
        val headerContent = LayoutMaterializer.of(headerModifier)
        if (composer.getNodeApplier() !is UiApplier<*>) {
          throw IllegalStateException("Invalid applier".toString())
        }
        composer.beginReusableNode()
        if (composer.isInserting()) {
          composer.createNode(headerFactory)
        } else {
          composer.reuseNode()
        }
        composer.disableReuse()
        NodeSetter.set(composer, headerPolicy, UiNode.setPolicyAction())
        NodeSetter.set(composer, headerDensity, UiNode.setDensityAction())
        NodeSetter.set(composer, headerDirection, UiNode.setDirectionAction())
        NodeSetter.set(composer, headerViewConfig, UiNode.setConfigAction())
        composer.enableReuse()
        headerContent.invoke(NodeUpdater(composer), composer, 0)
        composer.beginReplaceableGroup(2058660585)
        composer.beginReplaceableGroup(-678309503)
        val rowScope = RowScopes.instance
        // Every avatar variant is a 32 dp square, centred vertically in the row.
        val avatarSize = SizeModifiers.sized(UiModifier, DpUnits.of(32.0f))
        val avatarModifier = rowScope.alignVertically(avatarSize, Alignments.centerVertically())
        // Questions without a `pid` load `imageUrl` as their avatar.
        if (question.pid == null) {
          composer.beginReplaceableGroup(-346410352)
          val circle = RoundShapes.circle()
          // The layer uses a circle shape with clipping on, so the loaded image is cut to a
          // circle.
          val clippedAvatar = LayerModifiers.layer(
            avatarModifier,
            0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0L, circle, true, null, 0L, 0L, 59391,
          )
          composer.beginReplaceableGroup(309201794)
          val context = composer.consumeLocal(ContextLocals.context())
          val request = ImageLoadRequest.Builder(context)
          request.data = imageUrl
          request.scale = coil.size.Scale.FILL
          val painter = ImageHelpers.rememberPainter(request.build(), composer)
          composer.endGroup()
          ImageViews.painterImage(painter, "", clippedAvatar, null, null, 0.0f, null, composer, 48, 120)
        } else {
          composer.beginReplaceableGroup(-346409969)
          if (drawAvatar) {
            composer.beginReplaceableGroup(-346409919)
            composer.beginReplaceableGroup(-492369756)
            // Render the participant's avatar drawable into a bitmap only once.
            var cached = composer.getRemembered()
            // The avatar bitmap is built only when the remembered slot is empty. Later
            // recompositions at this slot reuse it, even if `question` differs.
            if (cached === UiComposer.emptyValue()) {
              val bitmap: Bitmap = ImageHelpers.toBitmap(
                AvatarDrawables.forQuestion(question) as Drawable,
                (Resources.getSystem().displayMetrics.density * 32.0f).toInt(),
                (Resources.getSystem().displayMetrics.density * 32.0f).toInt(), null, 4,
              )
              cached = AndroidUiImage(bitmap)
              composer.storeRemembered(cached)
            }
            composer.endGroup()
            val avatarImage = cached as UiImage
            val imageSize = SizeModifiers.sized(UiModifier, DpUnits.of(32.0f))
            ImageViews.bitmapImage(
              avatarImage, "",
              rowScope.alignVertically(imageSize, Alignments.centerVertically()),
              composer, 56,
            )
            composer.endGroup()
          } else {
            composer.beginReplaceableGroup(-346409322)
            // When avatars are not drawn, a placeholder asset is loaded with
            // `DefaultAvatarTransform` and the preset request settings.
            val placeholderUrl = AssetUrls.resolve("icon.nophoto/file.png")
            composer.beginReplaceableGroup(309201794)
            val context = composer.consumeLocal(ContextLocals.context())
            val request = ImageLoadRequest.Builder(context)
            request.data = placeholderUrl
            request.transformations = ImageHelpers.immutable(arrayOf<ImageTransform>(DefaultAvatarTransform()).toList())
            request.scale = coil.size.Scale.FILL
            request.applySetting(RequestSettings.preset)
            val painter = ImageHelpers.rememberPainter(request.build(), composer)
            composer.endGroup()
            val placeholderSize = SizeModifiers.sized(UiModifier, DpUnits.of(32.0f))
            val placeholderModifier = rowScope.alignVertically(placeholderSize, Alignments.centerVertically())
            ImageViews.painterImage(painter, "", placeholderModifier, null, null, 0.0f, null, composer, 48, 120)
            composer.endGroup()
          }
        }
        composer.endGroup()

        // Author name and date column
        val infoModifier = PaddingModifiers.padSides(
          rowScope.weight(UiModifier, 1.0f, true),
          DpUnits.of(8.0f), 0.0f, DpUnits.of(40.0f), 0.0f, 10,
        )
        composer.beginReplaceableGroup(-483455358)
        val infoArrangement = Arrangements.top()
        val infoPolicy = ColumnPolicies.of(infoArrangement, Alignments.start(), composer, 0)
        composer.beginReplaceableGroup(-1323940314)
        val infoDensity = composer.consumeLocal(UiLocals.density())
        val infoDirection = composer.consumeLocal(UiLocals.layoutDirection())
        val infoViewConfig = composer.consumeLocal(UiLocals.viewConfiguration())
        val infoFactory = UiNode.factory()
        val infoContent = LayoutMaterializer.of(infoModifier)
        if (composer.getNodeApplier() !is UiApplier<*>) {
          throw IllegalStateException("Invalid applier".toString())
        }
        composer.beginReusableNode()
        if (composer.isInserting()) {
          composer.createNode(infoFactory)
        } else {
          composer.reuseNode()
        }
        composer.disableReuse()
        NodeSetter.set(composer, infoPolicy, UiNode.setPolicyAction())
        NodeSetter.set(composer, infoDensity, UiNode.setDensityAction())
        NodeSetter.set(composer, infoDirection, UiNode.setDirectionAction())
        NodeSetter.set(composer, infoViewConfig, UiNode.setConfigAction())
        composer.enableReuse()
        infoContent.invoke(NodeUpdater(composer), composer, 0)
        composer.beginReplaceableGroup(2058660585)
        composer.beginReplaceableGroup(-1163856341)
        composer.beginReplaceableGroup(511388516)
        // The click lambda is rebuilt only when `question` or `onParticipantClick` changes, or
        // when nothing is remembered yet; otherwise the stored instance is reused.
        val questionChanged = composer.changedValue(question)
        val callbackChanged = composer.changedValue(onParticipantClick)
        var onClick = composer.getRemembered()
        if (questionChanged or callbackChanged || onClick === UiComposer.emptyValue()) {
          onClick = {
            val pid = question.pid
            if (pid != null) {
              onParticipantClick(pid)
            }
          }
          composer.storeRemembered(onClick)
        }
        composer.endGroup()
        @Suppress("UNCHECKED_CAST")
        val nameModifier = ClickModifiers.clickable(UiModifier, false, null, null, onClick as () -> Unit, 7)
        val participant = question.participant
        // A missing participant name shows the translated anonymous label; this is independent of
        // whether `pid` is set.
        val author = participant ?: localizer.translate("qna.input.anonymous")
        val nameColor = colors.textColors[0].value
        // The author name uses the first text colour and ellipsis overflow.
        TextViews.text(
          author, nameModifier, nameColor, 0L,
          null, null, null, 0L, null, null, 0L, Overflows.ellipsis(), false, 1,
          null, null, composer, 0, 3120, 55288,
        )
        // Shows the send time in the default-locale date-time format, in the second text colour at
        // size 12 with ellipsis.
        val sentText = dateTimeInstance.format(date)
        val dateColor = colors.textColors[1].value
        val overflow = Overflows.ellipsis()
        val dateSize = TextSizes.of(0x100000000L or (12.0f.toBits().toLong() and 0xffffffffL))
        TextViews.text(
          sentText, null, dateColor, dateSize,
          null, null, null, 0L, null, null, 0L, overflow, false, 1, null, null, composer, 3072, 3120, 55282,
        )
        composer.endGroup()
        composer.endGroup()
        composer.endNode()
        composer.endGroup()
        composer.endGroup()
        composer.beginReplaceableGroup(2034252756)
        // Covers every case the header did not: not answering, or answering with the actions at
        // the bottom.
        if (!answering || atBottom) {
          val shifted = dirty shl 3
          questionActions(
            actionsActive, question, actionState, onAction, composer,
            (shifted and 0x380) or ((dirty shr 21 and 0xe) or (shifted and 0x70)) or (dirty shr 18 and 0x1c00),
          )
        }
        // Closes the author row, then the groups for the column's children that follow; the
        // question text is still emitted inside the column.
        composer.endGroup()
        composer.endGroup()
        composer.endGroup()
        composer.endNode()
        composer.endGroup()
        composer.endGroup()

        // Question text
        val textModifier = PaddingModifiers.padSides(
          SizeModifiers.fillWidth(UiModifier),
          0.0f, DpUnits.of(8.0f), 0.0f, 0.0f, 13,
        )
        TextViews.text(
          question.question, textModifier, colors.textColors[0].value, 0L,
          null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer,
          48, 0, 65528,
        )
        composer.endGroup()
        composer.endGroup()
        composer.endNode()
        composer.endGroup()
        composer.endGroup()
        composer.endGroup()
        composer.endGroup()
        composer.endNode()
        composer.endGroup()
        composer.endGroup()
      }
      // `finishRestartGroup` returns null when there is nothing to restart; otherwise the lambda
      // recomposes this row alone.
      val scope = composer.finishRestartGroup()
      if (scope != null) {
        scope.setRestart { restartComposer: UiComposer, _: Int ->
          questionRow(
            question, actionState, answering, imageUrl, rowModifier, backgroundColor, drawAvatar,
            actionsActive, onParticipantClick, onAction, atBottom, restartComposer,
            changed or 1, changed1, defaults,
          )
          Unit
        }
      }
    }
  }
}
