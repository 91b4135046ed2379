/*
 * Adapts a raw byte array model into a load request: buildLoadData pairs a ModelKey built from the
 * array with a fetcher that runs the chosen Converter over the same bytes and hands the result to
 * the callback. The two factories choose the Converter, producing ByteBuffer or InputStream
 * output, so one loader class serves both data types.
 */
package o;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ByteArrayLoader<Data>
  implements ModelLoader<byte[], Data>
{
  private final Converter<Data> converter;
  
  public ByteArrayLoader(Converter<Data> converter)
  {
    this.converter = converter;
  }
  
  @Override
  public final ModelLoader.LoadData<Data> buildLoadData(byte[] model, int width, int height, LoadOptions options)
  {
    // Width, height and options are ignored; the array itself feeds both the key and the fetcher.
    return new ModelLoader.LoadData<>(new ModelKey(model), new ByteArrayFetcher<>(model, converter));
  }
  
  @Override
  public final boolean handles(byte[] model)
  {
    // Every byte array is accepted regardless of its content.
    return true;
  }
  
  public static final class ByteBufferFactory
    implements ModelLoaderFactory<byte[], ByteBuffer>
  {
    @Override
    public final ModelLoader<byte[], ByteBuffer> build(LoaderRegistry registry)
    {
      return new ByteArrayLoader<>(new ByteBufferConverter());
    }
  }
  
  public static abstract interface Converter<Data>
  {
    public abstract Data convert(byte[] data);
    
    public abstract Class<Data> getDataClass();
  }
  
  static final class ByteArrayFetcher<Data>
    implements DataFetcher<Data>
  {
    private final byte[] bytes;
    private final ByteArrayLoader.Converter<Data> converter;
    
    ByteArrayFetcher(byte[] bytes, ByteArrayLoader.Converter<Data> converter)
    {
      this.bytes = bytes;
      this.converter = converter;
    }
    
    @Override
    public final void cancel() {}
    
    @Override
    public final void cleanup() {}
    
    @Override
    public final Class<Data> getDataClass()
    {
      return converter.getDataClass();
    }
    
    @Override
    public final com.bumptech.glide.load.DataSource getDataSource()
    {
      return com.bumptech.glide.load.DataSource.LOCAL;
    }
    
    @Override
    public final void loadData(com.bumptech.glide.Priority priority, DataFetcher.DataCallback<? super Data> callback)
    {
      // Conversion runs synchronously on the calling thread and reports success directly with no
      // failure callback, which is why cancel and cleanup have nothing to do.
      callback.onDataReady(converter.convert(bytes));
    }
  }
  
  public static final class InputStreamFactory
    implements ModelLoaderFactory<byte[], InputStream>
  {
    public InputStreamFactory() {}
    
    @Override
    public final ModelLoader<byte[], InputStream> build(LoaderRegistry registry)
    {
      return new ByteArrayLoader<>(new InputStreamConverter());
    }
  }
}
