/*
 * Declares the single EventKind object whose constructor is given the zero byte.
 */
package app

object DefaultEventKind : EventKind(0.toByte())
