package o;

/** The parts of a binary file's tables: its header and the fixed-size entries read from its sections. */
public final class DexTable {
    private DexTable() {
    }

    /** The file's header: the byte order its values are stored in. */
    public static class Header {
        public boolean bigEndian;
        /** How many records the table's section holds, and where in the file it starts. */
        public int count;
        public long sectionOffset;
    }

    /** One record of a section: an unsigned 32-bit value. */
    public abstract static class Record {
        public long value;
    }

    /** One entry of a section: a pair of unsigned 32-bit values. */
    public abstract static class Entry {
        public long first;
        public long second;
    }
}
