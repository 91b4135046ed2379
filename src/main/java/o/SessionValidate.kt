/*
 * Passes document validation straight to the session's validator.
 */
package o

internal suspend fun SessionModel.validate(documentId: String) {
    validator.validate(documentId)
}
