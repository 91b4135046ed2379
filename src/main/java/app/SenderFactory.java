/*
 * Builds named senders whose payloads a transformer turns into bytes.
 */
package app;

public interface SenderFactory {
    <T> Sender<T> getSender(String name, Class<T> payloadType, PayloadFormat format, Transformer<T, byte[]> transformer);
}
