package com.prirero.android.homefeed

/**
 * Why a feed shows no posts: it lists one author's posts and there are none (Authored), or it has none yet and the
 * user can post (PostingEnabled) or cannot (PostingDisabled).
 */
enum class EmptyState {
    Authored,
    PostingEnabled,
    PostingDisabled,
}
