package o

/** A failed integrity check of the protection code: the value found, the one expected and the check's flag. */
class IntegrityReport(val actual: Int, val expected: Int, val flag: Int)
