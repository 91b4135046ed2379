/*
 * Version triple ordered numerically through a lazily built BigInteger. The description appears
 * only in toString, after a hyphen. Equality, hashing and ordering all ignore it, so 1.0.0-beta
 * equals 1.0.0.
 */
package o

import java.math.BigInteger

class SemVer private constructor(val major: Int, val minor: Int, val patch: Int, private val description: String) : Comparable<SemVer>
{
    /**
     * For 1.2.3 the value is 1 shifted left 64 bits, plus 2 shifted left 32, plus 3. This order
     * follows the fields only while minor and patch stay non-negative.
     */
    private val bigValue: BigInteger by lazy {
        BigInteger.valueOf(major.toLong()).shiftLeft(32).or(BigInteger.valueOf(minor.toLong())).shiftLeft(32).or(BigInteger.valueOf(patch.toLong()))
    }

    override fun compareTo(other: SemVer): Int {
        return bigValue.compareTo(other.bigValue)
    }

    override fun equals(other: Any?): Boolean {
        if (other is SemVer) {
            return major == other.major && minor == other.minor && patch == other.patch
        }
        return false
    }

    override fun hashCode(): Int {
        return ((((527+major) * 31) + minor) * 31) + patch
    }

    override fun toString(): String {
        return "$major.$minor.$patch${if (description.isNotBlank()) "-$description" else ""}"
    }

    companion object {
        /**
         * The default version is 0.1.0; the two instances built in init are discarded.
         */
        private val DEFAULT: SemVer = SemVer(0, 1, 0, "");
        init {
            SemVer(0, 0, 0, "");
            SemVer(1, 0, 0, "")
        }
        @JvmStatic
        val default: SemVer get() = DEFAULT
    }
}
