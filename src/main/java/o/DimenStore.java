/*
 * Declares a mutable store of R$dimen values and R$integer.Entry items, with add, remove, set,
 * clear and presence queries.
 */
package o;

import java.util.List;

public interface DimenStore {
    List<R$dimen> getDimens();

    void addDimen(R$dimen dimen);

    void addInteger(R$integer.Entry entry);

    void clear();

    boolean hasDimens();

    boolean removeDimen(R$dimen dimen);

    void removeInteger(R$integer.Entry entry);

    void setDimen(R$dimen dimen, int i);

    void setDimen(R$dimen dimen, String str);
}
