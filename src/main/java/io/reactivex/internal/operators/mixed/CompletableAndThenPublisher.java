/*
 * Connects a completion source to a second item source for each downstream subscriber, and holds
 * static helpers that turn a packed character table into strings. subscribeActual passes the
 * downstream subscriber and the second source to an AndThenPublisherSubscriber, which is then
 * subscribed to the completion source. The static block fills the shared table and key that both
 * helpers read; the helpers touch no instance state.
 */
package io.reactivex.internal.operators.mixed;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import shared.CompletionSource;
import shared.DecodeCounter;
import shared.ItemSource;
import shared.ItemStream;
import shared.ItemSubscriber;

public final class CompletableAndThenPublisher<R> extends ItemStream<R> {
	private CompletionSource IconCompatParcelizer;
	private ItemSource<? extends R> write;

	private static int AudioAttributesImplBaseParcelizer;
	public static final byte[] $$d = {};
	public static final int $$e;
	private static char[] AudioAttributesCompatParcelizer;
	private static long read;
	private static int MediaBrowserCompat$CustomActionResultReceiver;

	static {
		// Any failure during setup goes to rethrow$ and its result is thrown, so class
		// initialization fails rather than leaving the table unset.
		try {
			$$e = 90;

			MediaBrowserCompat$CustomActionResultReceiver = 0;

			AudioAttributesImplBaseParcelizer = 1;

			read = 9060911191882580296L;

			String keyString = "";

			char[] encoded = new char[2271];

			byte[] keyBytes = keyString.getBytes("ISO-8859-1");

			// ByteBuffer defaults to big-endian order, so each pair of bytes becomes one char.
			CharBuffer charBuffer = ByteBuffer.wrap(keyBytes).asCharBuffer();

			charBuffer.get(encoded, 0, encoded.length);

			AudioAttributesCompatParcelizer = encoded;

		}
		catch (Throwable e) {
			throw rethrow$(e);
		}
	}

	public CompletableAndThenPublisher(CompletionSource source2, ItemSource<? extends R> next) {
		this.IconCompatParcelizer = source2;
		this.write = next;
	}

	@Override
	public final void subscribeActual(ItemSubscriber<? super R> subscriber) {
		// A new wrapper is built for each subscription, so subscriptions share no per-subscriber
		// state.
		this.IconCompatParcelizer.subscribe(new AndThenPublisherSubscriber<>(subscriber, this.write));
	}

	// Decodes len characters of the packed table, starting at index state, into out[0].
	private static void RemoteActionCompatParcelizer(int len, char salt, int state, Object[] out) {
		
		DecodeCounter tags = new DecodeCounter();
		final long[] longs = new long[len];
		tags.index = 0;
		// At index 0 the key product is zero, so the output is just the masked table char XOR
		// salt.
		while(tags.index < len) {
			char c = AudioAttributesCompatParcelizer[tags.index + state];
			longs[tags.index] = (char) (c ^ 0x903f6631dbd07407L) ^ tags.index * (read ^ 0x903f6631dbd07407L) ^ salt;
			tags.index++;
		}
		final char[] chars = new char[len];
		tags.index = 0;
		// The cast keeps only the low 16 bits of each mixed long.
		while(tags.index < len) {
			chars[tags.index] = (char) longs[tags.index];
			tags.index++;
		}
		
		// The method is void, so the caller must pass an array of at least one element.
		out[0] = new String(chars);
		
	}

	// Builds a string whose bytes are running sums over $$d.
	private static String $$f(byte offset, byte length, int position) {
		position += 4;
		int i = 0;
		int value = length + 97;
		// Offset must not be positive; offset 0 gives one byte and offset -1 gives three.
		byte[] retval = new byte[1 - offset * 2];
		if ($$d == null ) {
			value += position;
			i = 0;
		}
		while (true) {
			// The first $$d index read is the position argument plus five.
			retval[i++] = (byte) value;
			if (i == retval.length)
				return new String(retval, 0);
			value += $$d[++position];
		}
	}
}
