package app

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * What the live stream screen shows around its clap view (Claps.ClappingBox): whether the claps show, and the bars
 * and overlay that the clap view is lifted above.
 */
class LiveStreamUiState(
    val clapsVisible: MutableState<Boolean> = mutableStateOf(false),
    val largeBarVisible: MutableState<Boolean> = mutableStateOf(false),
    val barVisible: MutableState<Boolean> = mutableStateOf(false),
    val overlayVisible: MutableState<Boolean> = mutableStateOf(false),
)
