/*
 * Parses "major.minor.patch" strings into comparable triples so callers can gate features on a
 * minimum version. Parsing never throws, and any failure yields 0.0.0.
 */
package app

import o.ErrorReporter

class Version(private val major: Int, private val minor: Int, private val patch: Int) :
    Comparable<Version> {

    companion object Companion {
        private val EMPTY = Version(0, 0, 0)

        fun read(version: String?): Version {
            // Null or empty input gives 0.0.0 without being reported.
            if (version == null || version.isEmpty()) {
                return EMPTY
            }
            return try {
                // Range operators such as ">=" are dropped before parsing
                val parsedVersion = version.replace("=", "").replace(">", "").replace("<", "")
                val data = parsedVersion.split(".")
                if (data.size != 3) {
                    throw IllegalArgumentException("Version should have major, minor and patch")
                } else {
                    Version(data[0].toInt(), data[1].toInt(), data[2].toInt())
                }
            } catch (t: Exception) {
                ErrorReporter.report(t, "Impossible to parse $version")
                EMPTY
            }

        }
    }

    override fun compareTo(other: Version): Int {
        // The first part that differs decides the order, so comparing 2.0.0 with 1.9.9 returns 1.
        if (major != other.major) return major - other.major
        if (minor != other.minor) return minor - other.minor

        return patch - other.patch
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version) return false

        if (major != other.major) return false
        if (minor != other.minor) return false
        if (patch != other.patch) return false

        return true
    }

    override fun hashCode(): Int {
        var result = major
        result = 31 * result + minor
        result = 31 * result + patch
        return result
    }

    override fun toString(): String {
        return "Version(major=$major, minor=$minor, patch=$patch)"
    }
}
