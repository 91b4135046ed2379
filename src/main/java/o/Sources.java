package o;

/** Makes the sources that SourceProvider.FACTORY hands out: a new one each call. */
final class Sources {
    private Sources() {
    }

    static Source create() {
        return new Source() {
        };
    }
}
