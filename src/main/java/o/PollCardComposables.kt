/*
 * Shows a poll card only while its item is visible and the provider has non-empty text, handing
 * that flag, the modifier and transition arguments to the layout scope's content call. Inside that
 * content it reads the selection, frozen state and outcome, and passes PollInformationCard a
 * remembered toggle plus a trailing slot that runs LoadingResetAction.
 */
package o

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

@Composable
fun AnimatedPollInformationCard(
    modifier: `ComposableSingletons$BasicTextFieldKt$lambda_1$1`,
    itemData: PollItemData,
    resourceProvider: ResourceProvider?,
    remove: RemoveAnimation,
    widgetAlignment: Int,
    layoutScope: RumEventMapper
) {
    // Kept outside the content lambda, so LoadingResetAction receives this composable's scope.
    val coroutine = rememberCoroutineScope()

    // The card only shows while the item is visible and the provider has text to display.
    val isVisible =
        itemData.isVisible.RemoteActionCompatParcelizer() && !resourceProvider?.text.isNullOrEmpty()

    layoutScope.RemoteActionCompatParcelizer(
        isVisible,
        modifier,
        IconCompatParcelizer { -it },
        read(null, 3)
    ) {
        val cardModifier = `ComposableSingletons$BasicTextFieldKt$lambda_1$1`
            .RemoteActionCompatParcelizer(AudioAttributesCompatParcelizer(16.0f))
            .AudioAttributesCompatParcelizer()

        val isSelected = itemData.isSelected.RemoteActionCompatParcelizer()
        // A null provider counts as not frozen.
        val isFrozen =
            resourceProvider?.isFrozen ?: false
        // A null provider or outcome becomes an empty string.
        val outCome = resourceProvider?.outcome.orEmpty()
        // Keyed on itemData, so the toggle lambda is rebuilt only when a different item arrives.
        val onClick = remember(itemData) { { itemData.toggleSelected() } }

        PollInformationCard(
            cardModifier,
            isSelected,
            isFrozen,
            outCome,
            onClick,
            {
                LoadingResetAction(
                    itemData,
                    coroutine,
                    remove,
                    widgetAlignment
                )
            }
        )
    }
}
