/*
 * Holds twenty-two screen values, each in its own holder object made from an initial value. The
 * no-argument constructor passes fixed defaults by name to the full constructor. The full
 * constructor wraps every flag, the input text and the sorting through
 * `MediaBrowserCompat$ItemReceiver`.read, and copies the selected answers into a separate
 * container. The companion saver turns a state into a 22-entry list and rebuilds it by handing
 * those entries back to the full constructor by position. The list order, the constructor
 * parameter order and the read indices must therefore stay in step.
 */
package o

import com.prirero.android.ui.livestream.state.QnASorting

/**
 * Every field is a val, so no holder is replaced after construction. Code that keeps a reference
 * to one keeps the same holder for the life of the state.
 */
class LivestreamScreenState {
    val tapToUnMuteClicked: `PaddingModifier$measure$1`<Boolean>
    val fullScreen: `PaddingModifier$measure$1`<Boolean>
    val topBarVisible: `PaddingModifier$measure$1`<Boolean>
    val inputText: `PaddingModifier$measure$1`<String>
    val inputTextFocused: `PaddingModifier$measure$1`<Boolean>
    val pictureInPicture: `PaddingModifier$measure$1`<Boolean>
    val showSubtitles: `PaddingModifier$measure$1`<Boolean>
    val portrait: `PaddingModifier$measure$1`<Boolean>
    val showSubtitlesButton: `PaddingModifier$measure$1`<Boolean>
    val forceShowCountdown: `PaddingModifier$measure$1`<Boolean>
    val thirdPartyOpened: `PaddingModifier$measure$1`<Boolean>
    val showPollAnswerButton: `PaddingModifier$measure$1`<Boolean>
    val showHighlighted: `PaddingModifier$measure$1`<Boolean>
    val showPoll: `PaddingModifier$measure$1`<Boolean>
    val showSubtitlesSheet: `PaddingModifier$measure$1`<Boolean>
    /**
     * Only this field is not built by `MediaBrowserCompat$ItemReceiver`.read. The constructor
     * fills it with addAll, and the saver stores it as a plain ArrayList copy at list index 15.
     */
    val selectedAnswers: `SelectableKt$selectable$4$1`<String>
    val submitLoading: `PaddingModifier$measure$1`<Boolean>
    val showWordCloudAnswerBar: `PaddingModifier$measure$1`<Boolean>
    val highlightedQuestionExpanded: `PaddingModifier$measure$1`<Boolean>
    val forcePollTabIfPollAvailable: `PaddingModifier$measure$1`<Boolean>
    val shouldShowBottomInteractionBar: `PaddingModifier$measure$1`<Boolean>
    /**
     * Defaults to QnASorting.TimeAscending and is the last saved entry, index 21.
     */
    val qnaSorting: `PaddingModifier$measure$1`<QnASorting>
    /**
     * topBarVisible, portrait, highlightedQuestionExpanded and forcePollTabIfPollAvailable start
     * true. inputText starts empty, selectedAnswers starts as an empty list and qnaSorting starts
     * at TimeAscending. Every other flag starts false. The arguments are named, so their order
     * here does not matter, unlike the positional call in the saver's restore lambda.
     */
    constructor() : this(initialTapToUnMuteClicked = false, initialFullScreen = false, initialTopBarVisible = true, initialInputText = "", initialInputTextFocused = false, initialPictureInPicture = false, initialShowSubtitles = false, initialPortrait = true, initialShowSubtitlesButton = false, initialForceShowCountdown = false, initialThirdPartyOpened = false, initialShowPollAnswerButton = false, initialShowHighlighted = false, initialShowPoll = false, initialShowSubtitlesSheet = false, initialSelectedAnswers = arrayListOf(), initialSubmitLoading = false, initialShowWordCloudAnswerBar = false, initialHighlightedQuestionExpanded = true, initialForcePollTabIfPollAvailable = true, initialShouldShowBottomInteractionBar = false, initialQnASorting = QnASorting.TimeAscending)
    /**
     * This parameter order is what the restore lambda relies on, since it passes list entries by
     * position. Swapping two Boolean parameters would still compile but would silently exchange
     * their restored values.
     */
    constructor(initialTapToUnMuteClicked: Boolean, initialFullScreen: Boolean, initialTopBarVisible: Boolean, initialInputText: String, initialInputTextFocused: Boolean, initialPictureInPicture: Boolean, initialShowSubtitles: Boolean, initialPortrait: Boolean, initialShowSubtitlesButton: Boolean, initialForceShowCountdown: Boolean, initialThirdPartyOpened: Boolean, initialShowPollAnswerButton: Boolean, initialShowHighlighted: Boolean, initialShowPoll: Boolean, initialShowSubtitlesSheet: Boolean, initialSelectedAnswers: ArrayList<String>, initialSubmitLoading: Boolean, initialShowWordCloudAnswerBar: Boolean, initialHighlightedQuestionExpanded: Boolean, initialForcePollTabIfPollAvailable: Boolean, initialShouldShowBottomInteractionBar: Boolean, initialQnASorting: QnASorting) {
        // Each initial value goes to `MediaBrowserCompat$ItemReceiver`.read with a null second
        // argument, and the result becomes the field's holder. The same call is made for all
        // twenty-one non-list fields.
        this.tapToUnMuteClicked = `MediaBrowserCompat$ItemReceiver`.read(initialTapToUnMuteClicked, null)
        this.fullScreen = `MediaBrowserCompat$ItemReceiver`.read(initialFullScreen, null)
        this.topBarVisible = `MediaBrowserCompat$ItemReceiver`.read(initialTopBarVisible, null)
        this.inputText = `MediaBrowserCompat$ItemReceiver`.read(initialInputText, null)
        this.inputTextFocused = `MediaBrowserCompat$ItemReceiver`.read(initialInputTextFocused, null)
        this.pictureInPicture = `MediaBrowserCompat$ItemReceiver`.read(initialPictureInPicture, null)
        this.showSubtitles = `MediaBrowserCompat$ItemReceiver`.read(initialShowSubtitles, null)
        this.portrait = `MediaBrowserCompat$ItemReceiver`.read(initialPortrait, null)
        this.showSubtitlesButton = `MediaBrowserCompat$ItemReceiver`.read(initialShowSubtitlesButton, null)
        this.forceShowCountdown = `MediaBrowserCompat$ItemReceiver`.read(initialForceShowCountdown, null)
        this.thirdPartyOpened = `MediaBrowserCompat$ItemReceiver`.read(initialThirdPartyOpened, null)
        this.showPollAnswerButton = `MediaBrowserCompat$ItemReceiver`.read(initialShowPollAnswerButton, null)
        this.showHighlighted = `MediaBrowserCompat$ItemReceiver`.read(initialShowHighlighted, null)
        this.showPoll = `MediaBrowserCompat$ItemReceiver`.read(initialShowPoll, null)
        this.showSubtitlesSheet = `MediaBrowserCompat$ItemReceiver`.read(initialShowSubtitlesSheet, null)
        // The caller's list is copied into a new array, copied again, and added to a fresh
        // container. Later changes to the ArrayList passed in therefore never reach
        // selectedAnswers, and an empty list gives an empty container.
        val array = initialSelectedAnswers.toTypedArray()
        this.selectedAnswers = `SelectableKt$selectable$4$1`<String>().apply {
            addAll(array.copyOf().toList())
        }
        this.submitLoading = `MediaBrowserCompat$ItemReceiver`.read(initialSubmitLoading, null)
        this.showWordCloudAnswerBar = `MediaBrowserCompat$ItemReceiver`.read(initialShowWordCloudAnswerBar, null)
        this.highlightedQuestionExpanded = `MediaBrowserCompat$ItemReceiver`.read(initialHighlightedQuestionExpanded, null)
        this.forcePollTabIfPollAvailable = `MediaBrowserCompat$ItemReceiver`.read(initialForcePollTabIfPollAvailable, null)
        this.shouldShowBottomInteractionBar = `MediaBrowserCompat$ItemReceiver`.read(initialShouldShowBottomInteractionBar, null)
        // qnaSorting is wrapped like the flags even though it holds an enum value, so the saver
        // reads it back the same way.
        this.qnaSorting = `MediaBrowserCompat$ItemReceiver`.read(initialQnASorting, null)
    }
    /**
     * The saver pairs a write lambda and a read lambda passed to
     * `LazySaveableStateHolder$Companion$saver$2`.write. On write, each holder is cast to
     * `SizeModifier$measure$1`, its value is taken with RemoteActionCompatParcelizer and cast to
     * the field's type. A holder of another type fails with ClassCastException. On read, a list
     * shorter than 22 entries throws IndexOutOfBoundsException. A new field must be added at the
     * same position in the constructor, the written list and the indexed reads. For example,
     * submitLoading is parameter 17, written at index 16, read as list[16].
     */
    companion object {
        /**
         * Saves every value as one list entry, in constructor order, and rebuilds the state from that list.
         */
        @get:JvmStatic
        val saver: `BringIntoViewRequesterImpl$bringIntoView$1`<LivestreamScreenState, *> = `LazySaveableStateHolder$Companion$saver$2`.write(
            { _: `PinnableParentKt$ModifierLocalPinnableParent$1`, state: LivestreamScreenState ->
                listOf(
                    (state.tapToUnMuteClicked as `SizeModifier$measure$1`<Boolean>).RemoteActionCompatParcelizer() as Boolean,
                    (state.fullScreen as `SizeModifier$measure$1`<Boolean>).RemoteActionCompatParcelizer() as Boolean,
                    (state.topBarVisible as `SizeModifier$measure$1`<Boolean>).RemoteActionCompatParcelizer() as Boolean,
                    (state.inputText as `SizeModifier$measure$1`<String>).RemoteActionCompatParcelizer() as String,
                    (state.inputTextFocused as `SizeModifier$measure$1`<Boolean>).RemoteActionCompatParcelizer() as Boolean,
                    (state.pictureInPicture as `SizeModifier$measure$1`<Boolean>).RemoteActionCompatParcelizer() as Boolean,
                    (state.showSubtitles as `SizeModifier$measure$1`<Boolean>).RemoteActionCompatParcelizer() as Boolean,
                    (state.portrait as `SizeModifier$measure$1`<Boolean>).RemoteActionCompatParcelizer() as Boolean,
                    (state.showSubtitlesButton as `SizeModifier$measure$1`<Boolean>).RemoteActionCompatParcelizer() as Boolean,
                    (state.forceShowCountdown as `SizeModifier$measure$1`<Boolean>).RemoteActionCompatParcelizer() as Boolean,
                    (state.thirdPartyOpened as `SizeModifier$measure$1`<Boolean>).RemoteActionCompatParcelizer() as Boolean,
                    (state.showPollAnswerButton as `SizeModifier$measure$1`<Boolean>).RemoteActionCompatParcelizer() as Boolean,
                    (state.showHighlighted as `SizeModifier$measure$1`<Boolean>).RemoteActionCompatParcelizer() as Boolean,
                    (state.showPoll as `SizeModifier$measure$1`<Boolean>).RemoteActionCompatParcelizer() as Boolean,
                    (state.showSubtitlesSheet as `SizeModifier$measure$1`<Boolean>).RemoteActionCompatParcelizer() as Boolean,
                    ArrayList(state.selectedAnswers),
                    (state.submitLoading as `SizeModifier$measure$1`<Boolean>).RemoteActionCompatParcelizer() as Boolean,
                    (state.showWordCloudAnswerBar as `SizeModifier$measure$1`<Boolean>).RemoteActionCompatParcelizer() as Boolean,
                    (state.highlightedQuestionExpanded as `SizeModifier$measure$1`<Boolean>).RemoteActionCompatParcelizer() as Boolean,
                    (state.forcePollTabIfPollAvailable as `SizeModifier$measure$1`<Boolean>).RemoteActionCompatParcelizer() as Boolean,
                    (state.shouldShowBottomInteractionBar as `SizeModifier$measure$1`<Boolean>).RemoteActionCompatParcelizer() as Boolean,
                    (state.qnaSorting as `SizeModifier$measure$1`<QnASorting>).RemoteActionCompatParcelizer() as QnASorting
                )
            },
            { list: List<*> ->
                LivestreamScreenState(
                    list[0] as Boolean,
                    list[1] as Boolean,
                    list[2] as Boolean,
                    list[3] as String,
                    list[4] as Boolean,
                    list[5] as Boolean,
                    list[6] as Boolean,
                    list[7] as Boolean,
                    list[8] as Boolean,
                    list[9] as Boolean,
                    list[10] as Boolean,
                    list[11] as Boolean,
                    list[12] as Boolean,
                    list[13] as Boolean,
                    list[14] as Boolean,
                    list[15] as ArrayList<String>,
                    list[16] as Boolean,
                    list[17] as Boolean,
                    list[18] as Boolean,
                    list[19] as Boolean,
                    list[20] as Boolean,
                    list[21] as QnASorting
                )
            }
        )
    }
}
