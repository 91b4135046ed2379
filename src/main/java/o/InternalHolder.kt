/*
 * Declares a class whose only member is an empty companion object.
 */
package o

class InternalHolder {

    companion object
}
