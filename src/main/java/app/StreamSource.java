/*
 * Supplies a named input stream together with its header descriptor.
 */
package app;

import java.io.InputStream;

public interface StreamSource
{
    InputStream openStream();
    
    StreamInfo.Header.Descriptor getDescriptor();
    
    String getName();
}
