/*
 * Encodes text as a QR code into a bit grid of at least the requested size. It checks the inputs,
 * reads the error-correction and margin hints, and builds the module matrix. Each set module is
 * then painted as a square block scaled by a whole factor and centered.
 */
package o;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Map;

public final class QrCodeEncoder implements BarcodeWriter {
    @Override
    public BitGrid encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> map) throws WriterException {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (format != BarcodeFormat.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        }
        // Zero sizes pass this check; the output then grows to fit the code and its quiet zone.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
        }
        // Without hints, level L and a margin of four modules are used.
        ErrorCorrectionLevel errorcorrectionlevel = ErrorCorrectionLevel.L;
        int margin = 4;
        if (map != null) {
            ErrorCorrectionLevel errorcorrectionlevel1 = (ErrorCorrectionLevel)map.get(EncodeHintType.ERROR_CORRECTION);
            if (errorcorrectionlevel1 != null) {
                errorcorrectionlevel = errorcorrectionlevel1;
            }
            Integer integer = (Integer)map.get(EncodeHintType.MARGIN);
            if (integer != null) {
                margin = integer;
            }
        }
        ModuleMatrix qrcode = QrCodeBuilder.encode(contents, errorcorrectionlevel, map).matrix;
        if (qrcode == null) {
            throw new IllegalStateException();
        }
        int inputWidth = qrcode.width;
        int inputHeight = qrcode.height;
        // The margin applies on both sides, so it is doubled.
        int quietZone = margin << 1;
        int qrWidth = inputWidth + quietZone;
        int qrHeight = quietZone + inputHeight;
        int outputWidth = Math.max(width, qrWidth);
        int outputHeight = Math.max(height, qrHeight);
        // Scale each module by the largest whole factor and center the code
        int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
        // For example, with a 21x21 code, margin 4 and a 100x100 request, qrWidth is 29 and
        // multiple is 100/29 = 3. leftPadding is (100 - 63) / 2 = 18, so the quiet zone lies
        // inside this padding.
        int leftPadding = (outputWidth - inputWidth * multiple) / 2;
        int outputY = (outputHeight - inputHeight * multiple) / 2;
        BitGrid output = new BitGrid(outputWidth, outputHeight);
        int inputY = 0;
        while (inputY < inputHeight) {
            int outputX = leftPadding;
            int inputX = 0;
            while (inputX < inputWidth) {
                if (qrcode.cells[inputY][inputX] == 1) {
                    // Each module fills a multiple-by-multiple block at the current output
                    // position.
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
                inputX++;
                outputX += multiple;
            }
            inputY++;
            outputY += multiple;
        }
        return output;
    }
}
