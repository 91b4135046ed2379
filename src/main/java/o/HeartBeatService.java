/*
 * Implements HeartBeatInfo by deciding on each call whether an SDK heartbeat, a global heartbeat,
 * both or neither is due, by asking HeartBeatStorage with the current time. create() registers the
 * component with two declared dependencies, and its factory builds the service from one container
 * dependency, cast to Context, and the set of SdkHeartBeatSource. That dependency's class name is
 * not a literal; decode rebuilds it from a static byte table each time it is needed. Any throwable
 * raised during registration or construction is rethrown unchecked through sneakyThrow.
 */
package o;

import android.content.Context;

import com.google.firebase.heartbeatinfo.HeartBeatInfo;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class HeartBeatService implements HeartBeatInfo
{
    /**
     * Set by the provider constructor; the context constructor passes a Lazy that calls
     * HeartBeatStorage.getInstance with the context.
     */
    private Provider<HeartBeatStorage> storageProvider;
    private static byte[] encodedBytes;
    public static final int LIMIT = 48;
    private static final ThreadFactory THREAD_FACTORY;

    @Override
    public final HeartBeat getHeartBeatCode(final String s) {
        // One timestamp feeds both checks, so the SDK and global decisions use the same instant.
        final long currentTimeMillis = System.currentTimeMillis();
        final boolean read = this.storageProvider.get().shouldSendSdkHeartBeat(s, currentTimeMillis);
        final boolean global = this.storageProvider.get().shouldSendGlobalHeartBeat(currentTimeMillis);
        // Both true yields COMBINED; read=false with global=true yields GLOBAL, and read=true
        // alone yields SDK.
        if (read && global) {
            return HeartBeat.COMBINED;
        }
        if (global) {
            return HeartBeat.GLOBAL;
        }
        if (read) {
            return HeartBeat.SDK;
        }
        return HeartBeat.NONE;
    }
    
    private HeartBeatService(final Context context, final Set<SdkHeartBeatSource> set) {
        // Delegates to the provider constructor, wrapping the storage lookup for this context in a
        // Lazy.
        this(new Lazy<HeartBeatStorage>(() -> HeartBeatStorage.getInstance(context)));
        new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), THREAD_FACTORY);
    }
    
    private HeartBeatService(final Provider<HeartBeatStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }
    
    public static ServiceBuilder<HeartBeatInfo> create() {
        try {
            // Starts a builder for the HeartBeatInfo interface with no extra interfaces.
            final ServiceBuilder.Builder<HeartBeatInfo> builder = new ServiceBuilder.Builder<>(HeartBeatInfo.class, new Class[0], (byte) 0);
            final Object[] array = new Object[1];
            // decode puts the class name in array[0] for Class.forName; a ClassNotFoundException
            // reaches the outer catch and is rethrown unchecked.
            decode(array);
            final Class<?> forName = Class.forName((String) array[0]);
            // The first ClassParam is read with get and the second with getSet by the factory
            // below.
            final ServiceBuilder.Builder<HeartBeatInfo> builder2 = builder.add(new ClassParam(forName, 1, 0))
                    .add(new ClassParam(SdkHeartBeatSource.class, 2, 0));
            // The factory runs when the container instantiates the component; it decodes the name
            // again at that time and looks that dependency up.
            builder2.factory = (ComponentFactory<HeartBeatInfo>) container -> {
                try {
                    final Object[] array3 = new Object[1];
                    decode(array3);
                    return new HeartBeatService((Context) container.get(Class.forName((String) array3[0])),
                            container.getSet(SdkHeartBeatSource.class));
                } catch (final Throwable e) {
                    throw sneakyThrow(e);
                }
            };
            return builder2.build();
        } catch (final Throwable e) {
            throw sneakyThrow(e);
        }
    }
    
    // Rebuilds a 23-character class name from the encoded byte table.
    private static void decode(final Object[] array) {
        // The first output byte is fixed at 97; each later byte is the previous one plus the next
        // table byte minus 8, reading from table index 4, until exactly 23 bytes exist.
        final byte[] encodedBytes2 = HeartBeatService.encodedBytes;
        final byte[] array2 = new byte[23];
        int n2 = 97;
        int index = 4;
        decoding: {
            byte b3;
            int i;
            if (encodedBytes2 == null) {
                n2 = 23;
                b3 = 97;
                i = 0;
            }
            else {
                array2[0] = (byte) n2;
                i = 1;
                if (i == 23) {
                    break decoding;
                }
                b3 = encodedBytes2[index];
            }
            while (true) {
                // Index advances before the next read, so table entries 4 through 25 produce
                // output bytes 1 through 22.
                index++;
                n2 = n2 + b3 - 8;
                array2[i] = (byte) n2;
                i++;
                if (i == 23) {
                    break;
                }
                b3 = encodedBytes2[index];
            }
        }
        // The String(byte[], int hibyte) constructor gives each char a high byte of 0 and the
        // array byte as its low byte.
        array[0] = new String(array2, 0);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to the inferred type parameter is unchecked, so the throwable propagates
        // unchanged; the RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
    
    static {
        HeartBeatService.encodedBytes = new byte[] { 37, -42, 38, 46, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29, 52, 7, 14, -7, 27, 4 };
        // Names the threads of the executor built in the context constructor.
        THREAD_FACTORY = (runnable -> new Thread(runnable, "heartbeat-information-executor"));
    }
}
