package common;

public interface CombinedContract<T> extends TypedContract<T>, BaseContract {
}
