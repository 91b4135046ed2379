package o;

/**
 * The camera use cases that a quirk (o.Quirk) can apply to.
 */
public enum UseCase {
    PREVIEW,
    IMAGE_CAPTURE
}
