package o

/** An in-app notification posted by a function: its name and its data, published to the app's notification center. */
data class InAppNotificationEvent(val name: String?, val data: Map<String, Any?>)
