/*
 * Abstract marker type; subclasses can construct it only through the byte-taking constructor.
 */
package o

abstract class ConstructorMarker private constructor() {
    constructor(byte: Byte) : this()
}
