package app;

/**
 * Store on SQLite; its Function maps a query result to a value.
 */
public final class SqliteStore {
    private SqliteStore() {
    }

    public interface Function {
        Object apply(Object value);
    }
}
