/*
 * Maps a value by casting it to ob; a non-null value of another type throws ClassCastException
 * here.
 */
package o;

import com.pspdfkit.internal.ob;

public final class ValueCastMapper implements ValueMapper {
    @Override
    public final Object apply(Object data) {
        return (ob)data;
    }
}
