/*
 * Reads the source's bytes and decodes them into a Bitmap, so the work can be handed to an
 * executor as a Callable.
 */
package o;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.concurrent.Callable;

final class ImageDecoder implements Callable<Bitmap> {
	private final ImageSource source;

	ImageDecoder(ImageSource imageSource) {
		source = imageSource;
	}

	@Override
	public final Bitmap call() throws IOException {
		byte[] bytes = source.readBytes();
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		// BitmapFactory returns null when the bytes are not a decodable image; that case becomes
		// an IOException naming the location.
		if (bitmap != null) {
			return bitmap;
		}
		String sourceName = String.valueOf(source.location);
		// The capacity of 24 is the length of the "Failed to decode image: " prefix.
		throw new IOException(new StringBuilder(String.valueOf(sourceName).length() + 24).append("Failed to decode image: ").append(sourceName).toString());
	}
}
