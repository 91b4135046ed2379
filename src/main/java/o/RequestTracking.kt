package o

/** The border that the image loader draws around a circle image (GesturesDetectorWrapper.loadCircle): its colour and width in pixels; no border unless both are set. */
class RequestTracking(
    val borderColor: Int? = null,
    val borderWidth: Int? = null,
)
