package com.prirero.android.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.TargetEventInfo;
import com.prirero.android.services.gcm.content.MessageInfo;
import com.prirero.sisii16.R;

import java.util.Random;

import androidx.core.app.NotificationCompat;

import common.Logger;
import com.prirero.android.domain.data.model.PrireRoEvent;
import o.CurrentEventProvider;
import o.DatadogUserInfoProvider;
import o.DeviceUtils;
import o.ErrorReporter;
import o.ScheduledWriterCompanion;

public final class NotificationHelper {

	/**
	 * These values equal Notification.PRIORITY_MAX, HIGH, DEFAULT and LOW, which createBuilder
	 * compares against.
	 */
	public enum Priority {
		MAX(2), HIGH(1), DEFAULT(0), LOW(-1);

		final int value;

		Priority(int value) {
			this.value = value;
		}
	}

	private static String TAG = "NotificationHelper";

	/** The channel the app's notifications are posted on (its id doubles as its name). */
	private static final String CHANNEL_ID = "notifications";

	public static final class Holder {
		/**
		 * Created once, when Holder is first used; JVM class initialization gives a single
		 * instance.
		 */
		private static final NotificationHelper instance = new NotificationHelper();

		public static NotificationHelper getInstance() {
			return instance;
		}
	}

	public static final NotificationHelper instance = Holder.instance;

	public static NotificationHelper getInstance() {
		return Holder.getInstance();
	}

	private NotificationHelper() {
	}

	/** Creates the notification channel before a push is shown. */
	public void initialize() {
		if (DeviceUtils.isAtLeastOreo()) {
			notificationManager().createNotificationChannel(
					new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH));
		}
	}

	/** The notification that opened the app has been handled: the app's notifications are taken off the status bar. */
	public void processPendingNotification() {
		notificationManager().cancelAll();
	}

	/** Takes the current event's message notification (showMessageNotification's, the event id's hash) off the status bar. */
	public static void clearMessageNotifications() {
		PrireRoEvent event = CurrentEventProvider.getInstance().getCurrentEvent();
		if (event != null && !TextUtils.isEmpty(event.getEid())) {
			notificationManager().cancel(event.getEid().hashCode());
		}
	}

	private static NotificationManager notificationManager() {
		return (NotificationManager) ScheduledWriterCompanion.Companion.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
	}


	/**
	 * Shows a notification for the given message.
	 *
	 * @param eventId       Its hash is used as the notification id; when empty, one is derived from the current time.
	 * @param message       Message Model to be displayed on Notification
	 * @param appScript     To redirect to this script on clicking of Notification
	 * @param targetEventId Event and person the notification is for
	 */

	public void showMessageNotification(String eventId, MessageInfo message, AppScriptInfo appScript, TargetEventInfo targetEventId) {
		if (message == null) {
			Logger.error(TAG,
					"Message is required for notification.",
					new IllegalArgumentException("Message is null"));
			return;
		}
		final NotificationCompat.Builder builder = buildNotification(message, appScript, targetEventId);

		// The same eventId always yields the same id, so a newer message for that event replaces
		// the shown one.
		showNotification(!TextUtils.isEmpty(eventId) ? Integer.valueOf(eventId.hashCode()) : null, builder.build());
	}

	/**
	 * Displays the notification
	 *
	 * @param id           the notification id, or null to derive one from the current time
	 * @param notification the notification to display
	 */

	public static void showNotification(Integer id, final Notification notification) {
		if (notification == null) {
			return;
		}

		// The cast applies before the modulo, so the time is truncated to 32 bits first and the id
		// can be negative.
		final int notificationId = id == null ? (int) System.currentTimeMillis()
				% Integer.MAX_VALUE : id.intValue();

		final NotificationManager notificationManager = notificationManager();

		// From Oreo a channel must exist before notifying. The channel id doubles as its name.
		if(DeviceUtils.isAtLeastOreo()) {
			String channelId = notification.getChannelId();
			NotificationChannel channel =
					new NotificationChannel(channelId,notification.getChannelId(), NotificationManager.IMPORTANCE_HIGH);
			notificationManager.createNotificationChannel(channel);
		}

		notificationManager.notify(
				notificationId,
				notification);
	}


	private NotificationCompat.Builder buildNotification(MessageInfo message, AppScriptInfo appScript, TargetEventInfo targetEventId) {
		Bundle extras = null;
		// Extras, including the serialized script and message, are attached only when a target
		// event is known.
		if (targetEventId != null) {
			extras = new Bundle();
			extras.putString("event_id", targetEventId.getEventId());
			extras.putString("person_id", targetEventId.getPersonId());
			extras.putSerializable("app_script", appScript);
			extras.putSerializable("message_info", message);
		}

		final String messageBody = message.getBody();

        return createBuilder(Priority.HIGH,
                message.getTitle(),
                messageBody,
                extras);
	}

	public static NotificationCompat.Builder createBuilder(Priority priority, String title, String text, Bundle notificationExtras) {
		final Context context = ScheduledWriterCompanion.Companion.getInstance();
		NotificationCompat.Builder builder;

		final Intent openIntent = new Intent(context, PrireRoActivity.class);
		openIntent.setAction("com.prirero.android.notification");
		if (notificationExtras != null) {
			openIntent.putExtras(notificationExtras);
		}
		// An existing PrireRoActivity on top is reused and receives the intent as a new intent.
		openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// A random request code gives each notification its own PendingIntent. Otherwise a
		// matching intent's extras would be overwritten.
		PendingIntent openPendingIntent = PendingIntent.getActivity(
				context,
				new Random().nextInt(Integer.MAX_VALUE),
				openIntent,
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		builder = new NotificationCompat.Builder(context, CHANNEL_ID)
				.setAutoCancel(true)
				.setContentTitle(title)
				.setContentText(text)
				.setContentIntent(openPendingIntent)
				.setSmallIcon(R.drawable.sm_status_bar_icon)
				.setTicker(text)
				.setStyle(new NotificationCompat.BigTextStyle()
						.bigText(text))
				.setColor(DatadogUserInfoProvider.contrastModeHelper().getColor(ContrastModeColor.Primary, Color.BLACK))
				.setWhen(System.currentTimeMillis());

		builder.setPriority(priority.value);

		// Before Oreo, MAX adds the default sound and HIGH a vibration. From Oreo, the channel
		// importance governs instead.
		if (priority.value == Notification.PRIORITY_MAX) {
			builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		} else if (priority.value == Notification.PRIORITY_HIGH) {
			// The pattern waits 200 ms, vibrates 200 ms, pauses 200 ms, then vibrates 200 ms.
			builder.setVibrate(new long[]{200, 200, 200, 200});
		}

		return builder;
	}

	/**
	 * Executes an app script, optionally adding one parameter first.
	 *
	 * @param appScript Script to execute
	 * @param key       Parameter key
	 * @param value     Parameter value
	 */

	public static void runScript(AppScriptInfo appScript, String key, Object value) {
		if (appScript == null) {
			throw new RuntimeException();
		}

		if (key != null && value != null) {
			// Mutates the caller's script parameters. The parameter is added only when both key
			// and value are non-null.
			appScript.getParams().put(key, value);
		}

		try {
			DatadogUserInfoProvider.getAppScriptsExecutor().executeAppScript(appScript);
		} catch (Exception e) {
			// Execution failures are reported, not rethrown.
			ErrorReporter.reportException(e);
		}
	}


}
