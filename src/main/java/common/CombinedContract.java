package common;

import app.BaseContract;

public interface CombinedContract<T> extends TypedContract<T>, BaseContract {
}
