/*
 * Pairs an id with a config, gives both to DatadogPlugin, and defines value equality, hashing and
 * text over that pair. Each accessor and override also steps the two shared companion counters
 * modulo 128.
 */
package o

import o.DividerConfig as GlobalRum

/**
 * The id and config also go to the DatadogPlugin constructor, with null as its second argument.
 */
class DividerElement(private val id: String, private val config: GlobalRum) : DatadogPlugin(id, null, config) {
    override fun AudioAttributesCompatParcelizer(): String {
        // From the starting stateA of 0 this stores 113 % 128 = 113 in stateB.
        val i = stateA + 113
        stateB = i % 128
        val id = this.id
        if (i % 2 == 0) {
            50 / 0
        }
        val i2 = stateB + 35
        stateA = i2 % 128
        return id
    }

    fun getConfig(): GlobalRum {
        val i = stateB + 113
        stateA = i % 128
        val config = this.config
        val i2 = stateA + 53
        stateB = i2 % 128
        if (i2 % 2 == 0) {
            51 / 0
        }
        return config
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DividerElement) {
            return false
        }
        // Different ids make two instances unequal whatever their configs hold.
        if (AudioAttributesCompatParcelizer() != other.AudioAttributesCompatParcelizer()) {
            val i = stateA + 25
            stateB = i % 128
            return false
        }
        if (getConfig() == other.getConfig()) {
            return true
        }
        val i = stateA + 79
        stateB = i % 128
        return i % 2 == 0
    }

    override fun hashCode(): Int {
        val i = stateB + 13
        stateA = i % 128
        // Combines the two hashes in id-then-config order; an id hash of 1 and a config hash of 2
        // give 1 * 31 + 2 = 33.
        val result = AudioAttributesCompatParcelizer().hashCode() * 31 + getConfig().hashCode()
        val i2 = stateB + 35
        stateA = i2 % 128
        if (i2 % 2 != 0) {
            97 / 0
        }
        return result
    }

    override fun toString(): String {
        // With id "a" this reads "DividerElement(id=a, config=" followed by the config's own
        // toString and ")".
        val s = "DividerElement(id=${AudioAttributesCompatParcelizer()}, config=${getConfig()})"
        val i = stateA + 77
        stateB = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        return s
    }

    companion object {
        // Shared counters advanced on every call; they only pick the branches in the methods above.
        private var stateA: Int = 0
        private var stateB: Int = 1
    }
}
