/*
 * An abstract base whose private constructor blocks outside subclassing.
 */
package o

abstract class SealedBase private constructor()
