/*
 * Serializes a fixed 78-byte record after the object's header, then the contained child data. The
 * fields hold the record's values. Defaults are 72.0 resolution on both axes, one plane, a bit
 * count of 24 and three zero masks. writeTo emits the header, the record and the container in that
 * order. size adds a header length to the record and container lengths.
 */
package o;

import androidx.camera.camera2.Camera2Config;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public final class Palette extends BaseBitmap {
   public int bitCount;
   public int colorsUsed;
   public int compression;
   public double horizontalResolution = 72.0;
   private String label;
   public int planes;
   private long[] colorMasks;
   public double verticalResolution;

   public Palette() {
      super("");
      // Field initializers run before this body, so both resolutions start at 72.0.
      this.verticalResolution = this.horizontalResolution;
      this.planes = 1;
      this.label = "";
      this.bitCount = 24;
      this.colorMasks = new long[3];
   }

   public Palette(String s) {
      super(s);
      this.verticalResolution = this.horizontalResolution;
      this.planes = 1;
      this.label = "";
      this.bitCount = 24;
      this.colorMasks = new long[3];
   }

   @Override
   public final void writeTo(WritableByteChannel channel) throws IOException {
      channel.write(this.getHeader());
      ByteBuffer buffer = ByteBuffer.allocate(78);
      ((Buffer) buffer).position(6);
      BufferWriter.write(buffer, this.dataReferenceIndex);
      BufferWriter.write(buffer, 0);
      BufferWriter.write(buffer, 0);
      buffer.putInt((int)this.colorMasks[0]);
      buffer.putInt((int)this.colorMasks[1]);
      buffer.putInt((int)this.colorMasks[2]);
      BufferWriter.write(buffer, this.colorsUsed);
      BufferWriter.write(buffer, this.compression);
      BufferWriter.writeFixedPoint(buffer, this.horizontalResolution);
      BufferWriter.writeFixedPoint(buffer, this.verticalResolution);
      buffer.putInt(0);
      BufferWriter.write(buffer, this.planes);
      // The byte written here is the same value the padding loop below starts counting from.
      buffer.put((byte)Camera2Config.read(this.label));
      buffer.put(Camera2Config.IconCompatParcelizer(this.label));

      // pad the label field to its fixed length
      for (int i = Camera2Config.read(this.label); i < 31; i++) {
         buffer.put((byte)0);
      }

      BufferWriter.write(buffer, this.bitCount);
      BufferWriter.write(buffer, 65535);
      // Rewinding to position 0 sends all 78 bytes, including bytes never set explicitly, rather
      // than only what follows the current position.
      channel.write((ByteBuffer) ((Buffer) buffer).rewind());
      this.writeContainer(channel);
   }

   @Override
   public final long size() {
      // For example, a container size of 0 gives l = 78, and the result is 78 + 8 = 86.
      long l = 78L + this.getContainerSize();
      // header takes 8 bytes, or 16 when the size does not fit in 32 bits
      return l + (8L + l < 4294967296L ? 8L : 16L);
   }
}
