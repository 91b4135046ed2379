package o;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Supplies InputStream data by wrapping the bytes in a ByteArrayInputStream, which reads the array
 * in memory without copying it.
 */
final class InputStreamConverter
  implements ByteArrayLoader.Converter<InputStream>
{
  @Override
  public final Class<InputStream> getDataClass()
  {
    return InputStream.class;
  }
  
  @Override
  public final InputStream convert(byte[] data)
  {
    return new ByteArrayInputStream(data);
  }
}
