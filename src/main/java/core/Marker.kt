/*
 * Declares an empty interface that types implement to be tagged.
 */
package core

interface Marker
