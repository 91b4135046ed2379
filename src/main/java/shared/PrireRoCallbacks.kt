package shared

/** What the app's host activity offers to its fragments and functions (navigation, dialogs, progress). */
interface PrireRoCallbacks
