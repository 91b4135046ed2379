/*
 * Encodes text as an Aztec barcode and scales the symbol's module grid into a bit grid at least as
 * large as the requested size. Hints supply the charset, the error-correction percentage and the
 * layer count. The text is turned into bytes and passed to AztecEncoder, and each set module is
 * then painted as a square block centred in the output.
 */
package o;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

import java.nio.charset.Charset;
import java.util.Map;

public final class AztecCodeWriter implements BarcodeWriter {
    private static final Charset DEFAULT_CHARSET = Charset.forName("ISO-8859-1");

    @Override // o.BarcodeWriter
    public final BitGrid encode(String contents, BarcodeFormat barcodeFormat, int width, int height, Map<EncodeHintType, ?> map) {
        Charset charset;
        String charsetName = null;
        if (map == null) {
            charsetName = null;
        } else {
            charsetName = (String) map.get(EncodeHintType.CHARACTER_SET);
        }
        Number eccPercent = null;
        if (map == null) {
            eccPercent = null;
        } else {
            eccPercent = (Number) map.get(EncodeHintType.ERROR_CORRECTION);
        }
        Number layers = null;
        if (map != null) {
            layers = (Number) map.get(EncodeHintType.AZTEC_LAYERS);
        }
        if (charsetName == null) {
            charset = DEFAULT_CHARSET;
        } else {
            charset = Charset.forName(charsetName);
        }
        // When hints are absent, the defaults are 33 percent error correction and layer count 0,
        // both passed as they are to AztecEncoder.
        int minEccPercent = 33;
        if (eccPercent != null) {
            minEccPercent = eccPercent.intValue();
        }
        int layerCount = 0;
        if (layers != null) {
            layerCount = layers.intValue();
        }
        if (barcodeFormat == BarcodeFormat.AZTEC) {
            BitGrid input = AztecEncoder.encode(contents.getBytes(charset), minEccPercent, layerCount).matrix;
            if (input == null) {
                throw new IllegalStateException();
            }
            int inputWidth = input.width;
            int inputHeight = input.height;
            // The output is never smaller than the symbol, and the scale is the largest whole
            // factor that fits both axes. For example, a 15x15 symbol drawn into 100x80 gives
            // multiple min(6,5)=5, a 75x75 image, left padding 12 and top padding 2.
            int outputWidth = Math.max(width, inputWidth);
            int outputHeight = Math.max(height, inputHeight);
            int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
            int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
            int topPadding = (outputHeight - (inputHeight * multiple)) / 2;
            BitGrid output = new BitGrid(outputWidth, outputHeight);
            int outputY = topPadding;
            for (int inputY = 0; inputY < inputHeight; inputY++) {
                int outputX = leftPadding;
                for (int inputX = 0; inputX < inputWidth; inputX++) {
                    if (input.get(inputX, inputY)) {
                        // Each set module becomes a multiple-by-multiple square; unset modules are
                        // not written.
                        output.setRegion(outputX, outputY, multiple, multiple);
                    }
                    outputX += multiple;
                }
                outputY += multiple;
            }
            return output;
        }
        // Any other format, including null, is rejected before any bytes are encoded.
        throw new IllegalArgumentException("Can only encode AZTEC, but got ".concat(String.valueOf(barcodeFormat)));
    }
}
