/*
 * Holds two mutable flags, both false at creation, reachable as public fields or through the
 * setters.
 */
package o

class TimingFlags : Timing() {
    @JvmField
    var readEnabled: Boolean = false

    @JvmField
    var writeEnabled: Boolean = false

    fun setWriteEnabled(writeEnabled: Boolean) {
        this.writeEnabled = writeEnabled
    }

    fun setReadEnabled(readEnabled: Boolean) {
        this.readEnabled = readEnabled
    }
}
