package shared

/** The row info calculator of the row framework (common.RowInfoCalculator). */
typealias RowInfoCalculator<I> = common.RowInfoCalculator<I>
