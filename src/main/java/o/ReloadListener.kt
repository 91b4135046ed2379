package o

import com.prirero.android.appreload.BaseAppReloadReceiver

/**
 * A reload receiver that takes the changed documents and the notifications one at a time: each changed document
 * goes to onDocumentChanged, each notification to onNotificationData with its type.
 */
abstract class ReloadListener : BaseAppReloadReceiver() {

    open fun onDocumentChanged(changedDoc: HashMap<String, Any>) {
    }

    open fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
    }

    override fun onDocumentChanged(changedDocs: List<HashMap<String, Any>>) {
        changedDocs.forEach { onDocumentChanged(it) }
    }

    override fun onNotificationData(notificationsData: Map<String, ArrayList<HashMap<String, Any>>>) {
        notificationsData.forEach { (type, notifications) -> notifications.forEach { onNotificationData(type, it) } }
    }
}
