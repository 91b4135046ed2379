/*
 * Declares an abstract settings object exposing two long and three int values, plus a chained Step
 * builder; DEFAULT is built once from ConfigImpl.Builder.
 */
package o;

abstract class Config {
    /**
     * withBit2 runs before reset, so whether it still affects DEFAULT depends on what reset
     * clears.
     */
    static final Config DEFAULT = new ConfigImpl.Builder().withBit2().reset().withBit4().withBit1().withBit3().build();

    abstract long firstLong();

    abstract int firstInt();

    abstract long secondLong();

    abstract int secondInt();

    abstract int thirdInt();

    abstract static class Step {
        abstract Step withBit2();

        abstract Step withBit4();

        abstract Step withBit1();

        abstract Step withBit3();

        abstract Config build();

        abstract Step reset();
    }
}
