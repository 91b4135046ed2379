package o;

public interface ResolvingProvider<T> extends Provider<T> {


    int resolve(int value);
}
