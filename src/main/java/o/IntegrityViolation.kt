package o

/**
 * The record of a failed compare of two hidden check values. The compares that build it look their
 * values up under hidden names that are gone, so none records anything.
 */
class IntegrityViolation(val actual: Int, val expected: Int, val flags: Int) {
    constructor(actual: Int, expected: Int, type: ViolationType, details: List<Any?>) : this(actual, expected, 0)

    constructor(actual: Int, expected: Int, type: ViolationType) : this(actual, expected, 0)
}
