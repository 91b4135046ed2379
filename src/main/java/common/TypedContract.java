package common;

/** The typed side of a screen's contract, which common.CombinedContract joins with app.BaseContract; it declares no member. */
public interface TypedContract<T> {
}
