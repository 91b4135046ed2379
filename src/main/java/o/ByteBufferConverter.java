package o;

import java.nio.ByteBuffer;

/**
 * Supplies ByteBuffer data by wrapping the byte array, so the buffer shares that array instead of
 * copying it.
 */
final class ByteBufferConverter
  implements ByteArrayLoader.Converter<ByteBuffer>
{
  @Override
  public final Class<ByteBuffer> getDataClass()
  {
    return ByteBuffer.class;
  }
  
  @Override
  public final ByteBuffer convert(byte[] data)
  {
    return ByteBuffer.wrap(data);
  }
}
