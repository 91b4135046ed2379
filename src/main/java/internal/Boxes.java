package internal;

/** The boxes of a binary file: each box's value is read at an offset from its parent's header. */
public final class Boxes {
    private Boxes() {
    }

    /** Where a parent box lies, which box of it is read, and its byte order. */
    public static class Header {
        public boolean bigEndian;
        public long offset;
        public int index;
    }

    /** A box and the 64-bit value read for it. */
    public abstract static class Box {
        public long data;
    }
}
