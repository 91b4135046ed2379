/*
 * Writes one item by opening a block, noting the start position, writing the fields, then
 * finishing from that position and closing.
 */
package app;

public final class EncodableItemAdapter implements Encoder.Adapter<EncodableItem>
{
    @Override
    public final void encode(final Encoder encoder, final EncodableItem item) {
        encoder.begin();
        final int start = encoder.position();
        encoder.writeFields(item);
        encoder.finish(item, start);
        encoder.end(item);
    }
}
