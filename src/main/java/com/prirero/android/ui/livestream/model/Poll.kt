package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A poll of a live stream: its question text, its answers, its current execution and, for a word cloud, the words
 * sent with their votes. A poll pushed on a signal channel comes with the channel as its "type", which reads as no
 * type; its execution keeps its name under the signals' snake-case mapper (LiveStreamSubscriber names it so).
 */
data class Poll(
    val id: String? = null,
    @JsonFormat(with = [JsonFormat.Feature.READ_UNKNOWN_ENUM_VALUES_AS_NULL])
    val type: Type? = null,
    val text: String? = null,
    val answers: List<PollAnswer>? = null,
    @JsonProperty("pollExecution")
    val pollExecution: PollExecution? = null,
    val words: List<WordCloudEntry>? = null,
)
