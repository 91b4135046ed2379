/*
 * Supplies the DataSource used for the first load of values of type T.
 */
package app;

public interface DataSourceProvider<T> {
   DataSource<T> firstTimeLoading();
}
