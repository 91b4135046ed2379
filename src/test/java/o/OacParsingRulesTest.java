package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.ByteBuffer;

/**
 * The size header of descriptors, the fixed-point readers and the servlet-context naming rule.
 */
public class OacParsingRulesTest {

    static final class BodySize extends BaseDescriptor {
        int bodyLimit = -1;

        @Override
        public void parseBody(ByteBuffer body) {
            bodyLimit = body.limit();
            body.get();
        }
    }

    @Test
    public void aTwoByteSizeHeaderLimitsTheBodyAndSkipsItWhole() throws Exception {
        byte[] bytes = new byte[2 + 144 + 1];
        bytes[0] = (byte) 0x81;
        bytes[1] = 0x10;
        bytes[bytes.length - 1] = 42;
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        BodySize descriptor = new BodySize();

        descriptor.parse(3, buffer);

        assertEquals(144, descriptor.bodyLimit);
        assertEquals(144, descriptor.sizeOfInstance);
        assertEquals(2, descriptor.lengthOfSize);
        assertEquals(42, buffer.get());
    }

    @Test
    public void fixedPointValuesKeepTheirSign() {
        assertEquals(1.5, BufferReaderTask.readFixedPoint16_16(ByteBuffer.wrap(new byte[]{0, 1, (byte) 0x80, 0})), 0.0);
        assertEquals(-1.0f, BufferReaderTask.readFixedPoint8_8(ByteBuffer.wrap(new byte[]{(byte) 0xFF, 0})), 0.0f);
        assertEquals(65535, BufferReaderTask.readUInt16(ByteBuffer.wrap(new byte[]{(byte) 0xFF, (byte) 0xFF})));
    }

    @Test
    public void theServletContextNamesOnlyAnUnnamedService() {
        ContextPathPreferenceListener listener = new ContextPathPreferenceListener();

        ServiceConfig unnamed = new ServiceConfig();
        assertTrue(listener.onValue(unnamed, "servlet.context", " /shop "));
        assertEquals("shop", unnamed.serviceName);

        ServiceConfig root = new ServiceConfig();
        listener.onValue(root, "servlet.context", "/");
        assertEquals("unnamed-java-app", root.serviceName);

        ServiceConfig named = new ServiceConfig();
        named.setServiceName("api");
        listener.onValue(named, "servlet.context", "/shop");
        assertEquals("api", named.serviceName);
        assertFalse(listener.keys.isEmpty());
    }
}
