/*
 * Writes a bitmap to a file and returns the file resolved through shared storage, wrapped as a
 * result. When a path is given, the export file is created from it. Otherwise a uniquely named
 * temporary file is made in the shared directory, with an extension matching the compress format.
 */
package o;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class BitmapFileCallable implements Callable {
    private Bitmap bitmap;
    private Context context;
    private String filePath;
    private Bitmap.CompressFormat format;
    private int quality;

    @Override
    public Object call() throws IOException {
        final File file;
        String path = filePath;
        if (path != null) {
            file = ExportFiles.createFile(context, path);
        } else {
            Bitmap.CompressFormat format = this.format;
            // Any format other than PNG or WEBP gets the .jpg suffix.
            String suffix = ".jpg";
            if (format == Bitmap.CompressFormat.PNG) {
                suffix = ".png";
            } else if (format == Bitmap.CompressFormat.WEBP) {
                suffix = ".webp";
            }
            File directory = SharedStorage.getDirectory(context);
            // The directory is created first because createTempFile needs it to exist.
            directory.mkdirs();
            file = File.createTempFile("bitmap_", suffix, directory);
            // createTempFile only reserves a unique name here; the empty file is removed, and the
            // output stream below creates it again.
            file.delete();
        }
        BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
        try {
            this.bitmap.compress(this.format, this.quality, out);
        } finally {
            out.close();
        }
        return Results.of(SharedStorage.resolve(context, file));
    }

    public BitmapFileCallable(String filePath, Context context, Bitmap.CompressFormat format, Bitmap bitmap, int quality) {
        this.filePath = filePath;
        this.context = context;
        this.format = format;
        this.bitmap = bitmap;
        // The passed quality is not used; bitmaps are always written at 99.
        this.quality = 99;
    }
}
