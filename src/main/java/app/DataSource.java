package app;

/**
 * A source of values of type T, as handed out by a DataSourceProvider.
 */
public interface DataSource<T> {
}
