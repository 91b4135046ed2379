/*
 * Abstract base for push-notification handlers, which implement process. getData parses a JSON
 * string into a NotificationContent and turns read failures into a reported error plus an
 * UndefinedNotificationContent. Each instance holds a deserializer, a coroutine scope and a
 * handler that reports uncaught coroutine failures.
 */
package o

import com.prirero.android.services.gcm.content.NotificationContent
import com.prirero.android.services.gcm.content.UndefinedNotificationContent
import com.prirero.android.utils.ObjectMapperFactory
import java.io.IOException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

public abstract class NotificationProcessor private constructor(
    public val deserializer: UserInfoDeserializer,
    public val coroutineScope: CoroutineScope,
) {
    /**
     * Subclasses can only reach this constructor, because the primary one is private. It takes
     * both dependencies from DatadogUserInfoProvider.
     */
    public constructor() : this(
        DatadogUserInfoProvider.userInfoDeserializer(),
        DatadogUserInfoProvider.scope,
    )

    public val exceptionHandler: CoroutineExceptionHandler =
        LoggingExceptionHandler(CoroutineExceptionHandler.Key)

    public companion object {
        // Only IOException is caught and reported. The caller gets an UndefinedNotificationContent
        // instead of an exception, while other exception types still propagate.
        public fun getData(string: String): NotificationContent<*> {
            return try {
                ObjectMapperFactory.getObjectMapper().readValue(
                    string,
                    NotificationContent::class.java,
                ) as NotificationContent<*>
            } catch (e: IOException) {
                ErrorReporter.reportError(e, "Unable to read json data.")
                UndefinedNotificationContent()
            }
        }
    }

    public abstract fun process()
}
