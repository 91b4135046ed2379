/*
 * Converts loosely typed raw values into Boolean, Float, Long, Int, String, List and Map. A null
 * input gives null, an empty value or the caller's default. A value of the wrong type or an
 * unparsable string is logged through logCastError and replaced by null or a default instead of
 * being thrown. parseFloat and parseLong do the numeric work and throw NumberFormatException,
 * which the as* wrappers catch.
 */
package com.prirero.android.helpers

import o.ErrorLogger as Logger

/**
 * Helper to parse api data raw to typed classes.
 */
class CouchTyper {

    @JvmField
    var enabled: Boolean = false

    /**
     * Tells asMap whether a failed cast is logged (LOG) or just returns null (SKIP).
     */
    enum class FAIL {
        LOG, SKIP
    }

    companion object {

        private val TAG = "CouchTyper"

        /**
         * A String never reaches the default, because the nullable overload always parses it.
         */
        @JvmStatic
        fun asBoolean(o: Any?, defaultValue: Boolean): Boolean {
            return asBoolean(o) ?: defaultValue
        }

        /**
         * Any string other than "true" (ignoring case) parses to false, not null, so "yes" gives
         * false. Types other than Boolean and String are logged and give null.
         */
        @JvmStatic
        fun asBoolean(o: Any?): Boolean? {
            if(o == null) {
                return null
            }
            if(o is Boolean) {
                return o
            } else if(o is String) {
                return java.lang.Boolean.parseBoolean(o)
            } else {
                logCastError(o, "Boolean")
            }
            return null
        }

        @JvmStatic
        fun asFloat(o: Any?): Float? {
            if(o == null) {
                return null
            }
            return try {
                parseFloat(o)
            } catch(e: NumberFormatException) {
                logCastError(o, "Float", e)
                null
            }
        }

        /**
         * Uses a fixed default of 1.0f: null returns it silently, while "abc" is logged and then
         * returns it.
         */
        @JvmStatic
        fun asFloatOrDefault(o: Any?): Float {
            val defaultValue = 1.0f
            if(o == null) {
                return defaultValue
            }
            return try {
                parseFloat(o)
            } catch(e: NumberFormatException) {
                logCastError(o, "float", "use default value: $defaultValue", e)
                defaultValue
            }
        }

        /**
         * A Number goes through toFloat, so a Double such as 1e40 becomes Infinity rather than
         * failing. Bad text and any other type throw.
         */
        @Throws(NumberFormatException::class)
        fun parseFloat(o: Any?): Float {
            if(o == null) {
                throw NumberFormatException("Object to parse is null")
            }
            if(o is Number) {
                return o.toFloat()
            } else if(o is String) {
                return o.toFloat()
            }
            throw NumberFormatException("Raw object can't be converted to float: $o")
        }

        /**
         * Number.toLong truncates, so 2.9 gives 2, but the string "2.9" throws. asLong("2.9") is
         * therefore null while asLong(2.9) is 2.
         */
        @Throws(NumberFormatException::class)
        private fun parseLong(o: Any?): Long {
            if(o == null) {
                throw NumberFormatException("Object to parse is null")
            }
            if(o is Number) {
                return o.toLong()
            } else if(o is String) {
                return o.toLong()
            }
            throw NumberFormatException("Raw object can't be converted to long: $o")
        }

        @JvmStatic
        fun asLong(o: Any?): Long? {
            if(o == null) {
                return null
            }
            return try {
                parseLong(o)
            } catch(e: NumberFormatException) {
                logCastError(o, "Long", e)
                null
            }
        }

        @JvmStatic
        fun asLong(o: Any?, defaultValue: Long): Long {
            if(o == null) {
                return defaultValue
            }
            return try {
                parseLong(o)
            } catch(e: NumberFormatException) {
                logCastError(o, "long", "use default value: $defaultValue", e)
                defaultValue
            }
        }

        @JvmStatic
        fun asInt(o: Any?): Int? {
            if(o == null) {
                return null
            }
            // toInt keeps the low 32 bits without logging, so 4294967297L becomes 1.
            try {
                return parseLong(o).toInt()
            } catch(e: NumberFormatException) {
                logCastError(o, "Integer", e)
            }
            return null
        }

        /**
         * @see [asInt]
         */
        @JvmStatic
        fun asInt(o: Any?, defaultValue: Int): Int {
            if(o == null) {
                return defaultValue
            }
            return try {
                parseLong(o).toInt()
            } catch(e: NumberFormatException) {
                logCastError(o, "int", "use default value: $defaultValue", e)
                defaultValue
            }
        }

        @JvmStatic
        fun asString(o: Any?): String {
            // Only null maps to "". Every other value uses its toString.
            if(o == null) {
                return ""
            }
            return o.toString()
        }

        /**
         * @param o raw object to cast to list.
         * @return [o] as list, or a list with [o] as its only element.
         */
        @JvmStatic
        fun <T> asList(o: Any?): List<T> {
            // The cast to List is unchecked, so elements of the wrong type fail only when a caller
            // reads them.
            if(o == null) {
                return listOf()
            }
            return if(o is List<*>) {
                o as List<T>
            } else {
                listOf(o as T)
            }
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> firstOrSelf(o: Any?): T {
            // An empty list throws IndexOutOfBoundsException here, and null passes through as
            // null.
            if(o is List<*>) {
                return o[0] as T
            }
            return o as T
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <K, V> asMap(o: Any?, fail: FAIL): Map<K, V>? {
            if(o == null) {
                return null
            }
            try {
                // The cast checks only that o is a Map, since K and V are erased. A mismatched key
                // or value type surfaces later, at use.
                return o as Map<K, V>
            } catch(ex: ClassCastException) {
                if(fail == FAIL.LOG) {
                    logCastError(o, "Map", ex)
                }
            }

            return null
        }

        @JvmStatic
        fun <K, V> asMapOrEmpty(o: Any?): Map<K, V> {
            // Always logs a failed cast, then gives an empty map in place of null.
            return asMap<K, V>(o, FAIL.LOG) ?: mapOf<K, V>()
        }

        //region Utils

        private fun logCastError(o: Any?, objectName: String, errorDescription: String, ex: Exception? = null) {
            // For example, ("x", "long", "use default value: 0") gives "Can't convert raw object
            // to long : x; use default value: 0". An empty description drops the "; " part.
            val message = "Can't convert raw object to $objectName : $o${if(errorDescription.isNotEmpty()) "; $errorDescription" else ""}"
            if(ex == null) {
                Logger.log(TAG, message)
            } else {
                Logger.log(TAG, message, ex)
            }
        }

        private fun logCastError(o: Any?, objectName: String, ex: Exception? = null) {
            logCastError(o, objectName, "", ex)
        }

        //endregion
    }
}
