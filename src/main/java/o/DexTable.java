package o;

/** The parts of a binary file's tables: its header and the fixed-size entries read from its sections. */
public final class DexTable {
    private DexTable() {
    }

    /** The file's header: the byte order its values are stored in. */
    public static class Header {
        public boolean bigEndian;
    }

    /** One entry of a section: a pair of unsigned 32-bit values. */
    public abstract static class Entry {
        public long first;
        public long second;
    }
}
