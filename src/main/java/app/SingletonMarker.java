/*
 * Holder-idiom singleton: the instance is created once, when SingletonHolder is first initialized.
 */
package app;

public final class SingletonMarker {
    public static final class SingletonHolder {

        private static final SingletonMarker INSTANCE = new SingletonMarker();

        public static SingletonMarker getInstance() {
            return INSTANCE;
        }
    }

    private SingletonMarker() {
    }

}
