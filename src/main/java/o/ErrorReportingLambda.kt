package o

import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.FlowCollector

/**
 * Lambda that reports the given [throwable].
 */
private val ErrorReportingLambda: suspend FlowCollector<MessageNavDoc.ConversationDetails>.(Throwable) -> Unit = { throwable ->
    ErrorReporter.report(throwable)
}
