package app

/** Firebase's messaging service, under the name the app's push service extends. */
typealias MessagingServiceBase = com.google.firebase.messaging.FirebaseMessagingService
