package app;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of adapters (app.AdapterGroup): its items, and copies of it that later changes to this list do not reach.
 */
public abstract class AdapterList<T> implements Cloneable {
    public final List<T> items = new ArrayList<>();

    public abstract AdapterList<T> copy();
}
