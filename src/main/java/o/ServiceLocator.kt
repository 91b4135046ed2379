package o

/** The app's service locator under the name the o files use: DatadogUserInfoProvider serves. */
typealias ServiceLocator = DatadogUserInfoProvider
