package o

/** The state of the Q&A sorting row, made fresh for each row (o.LoadingTypeFactory). */
class getLoadingType
