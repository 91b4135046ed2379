/*
 * Enumerates three sorting modes: one by upvotes and two by time.
 */
package com.prirero.android.ui.livestream.state

enum class QnASorting { Upvotes, TimeDescending, TimeAscending }
