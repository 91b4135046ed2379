package o;

/** The integer entries of an o.DimenStore, under the name the store gives them. */
public final class R$integer {
    private R$integer() {
    }

    /** One integer entry; no file reads a member of it. */
    public static final class Entry {
    }
}
