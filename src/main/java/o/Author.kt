/*
 * Turns URL strings into URLSpan objects, and defines an author block that carries an avatar,
 * title, subtitle, feed info and initials flag. Author compares, hashes and prints itself by all
 * seven properties, including the action and id it also passes to Block.
 */
package o

import android.text.style.URLSpan
import com.prirero.android.models.AppScriptInfo
import java.util.UUID
import java.util.function.Function

/**
 * Wraps a URL string into a [URLSpan].
 */
class UrlSpanFactory : Function<String, URLSpan> {
    /**
     * Each call builds a new span from the given string.
     */
    override fun apply(url: String): URLSpan {
        return URLSpan(url)
    }
}

/**
 * The id defaults to a fresh random UUID, so two Authors built from the same values without an
 * explicit id are not equal.
 */
class Author(
    val avatarUrl: String? = null,
    val authorTitle: String? = null,
    val authorSubtitle: String? = null,
    val feedInfo: ActionsElement.FeedInfo? = null,
    val shouldShowUserInitials: Boolean,
    override val action: AppScriptInfo?,
    override val id: String = UUID.randomUUID().toString()
) : Block(id, action) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Author) return false

        if (avatarUrl != other.avatarUrl) return false
        if (authorTitle != other.authorTitle) return false
        if (authorSubtitle != other.authorSubtitle) return false
        if (feedInfo != other.feedInfo) return false
        if (shouldShowUserInitials != other.shouldShowUserInitials) return false
        if (action != other.action) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Folds the fields in the same order equals checks them, multiplying by 31 at each step; a
     * null field adds 0 and the flag adds 1 or 0, so equal Authors get equal hashes.
     */
    override fun hashCode(): Int {
        var result = avatarUrl?.hashCode() ?: 0
        result = 31 * result + (authorTitle?.hashCode() ?: 0)
        result = 31 * result + (authorSubtitle?.hashCode() ?: 0)
        result = 31 * result + (feedInfo?.hashCode() ?: 0)
        result = 31 * result + (if (shouldShowUserInitials) 1 else 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "Author(avatarUrl=$avatarUrl, authorTitle=$authorTitle, authorSubtitle=$authorSubtitle, feedInfo=$feedInfo, shouldShowUserInitials=$shouldShowUserInitials, action=$action, id=$id)"
    }
}
