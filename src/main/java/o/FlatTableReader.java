/*
 * Reads fields of one flat buffer table at this.position: each getter looks up its vtable slot and
 * reads the value at position plus that offset, and returns 0 or false when the offset is 0
 * because the field is absent.
 */
package o;

public final class FlatTableReader extends FlatBufferSupport.MediaItem {
    public final int getId() {
        int offset = fieldOffset(4);
        if (offset != 0) {
            return this.buffer.getInt(offset + this.position);
        }
        return 0;
    }

    public final boolean isActive() {
        int offset = fieldOffset(6);
        // True only when the field is present and its byte is nonzero.
        return (offset == 0 || this.buffer.get(offset + this.position) == 0) ? false : true;
    }

    public final short getType() {
        int offset = fieldOffset(8);
        if (offset != 0) {
            return this.buffer.getShort(offset + this.position);
        }
        return 0;
    }

    public final short getFlags() {
        int offset = fieldOffset(12);
        if (offset != 0) {
            return this.buffer.getShort(offset + this.position);
        }
        return 0;
    }

    public final short getPriority() {
        int offset = fieldOffset(14);
        if (offset != 0) {
            return this.buffer.getShort(offset + this.position);
        }
        return 0;
    }

    /**
     * Element i sits at vectorStart plus i*4 because each element is a 4-byte int, so i=3 reads 12
     * bytes in; nothing checks the bound, so keep i below getElementCount.
     */
    public final int getElement(int i) {
        int offset = fieldOffset(16);
        if (offset != 0) {
            return this.buffer.getInt(vectorStart(offset) + (i << 2));
        }
        return 0;
    }

    public final int getElementCount() {
        int offset = fieldOffset(16);
        if (offset != 0) {
            return vectorLength(offset);
        }
        return 0;
    }
}
