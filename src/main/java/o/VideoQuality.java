/*
 * Fixed quality constants, each built from an int code and a name. isSupported accepts six of them
 * and excludes NONE. getSorted returns a fresh modifiable copy of the four resolutions from UHD
 * down to SD, so callers can change it freely.
 */
package o;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VideoQuality {
    public static final VideoQuality SD = new QualityValueImpl(4, "SD");
    public static final VideoQuality HD = new QualityValueImpl(5, "HD");
    public static final VideoQuality FHD = new QualityValueImpl(6, "FHD");
    public static final VideoQuality UHD = new QualityValueImpl(8, "UHD");
    public static final VideoQuality LOWEST = new QualityValueImpl(0, "LOWEST");
    public static final VideoQuality HIGHEST = new QualityValueImpl(1, "HIGHEST");
    public static final VideoQuality NONE = new QualityValueImpl(-1, "NONE");
    /**
     * The constants must be initialized before this set is built. They are declared above it, so
     * moving these fields would put nulls in the set.
     */
    private static final Set<VideoQuality> SUPPORTED_SET = new HashSet<>(Arrays.asList(LOWEST, HIGHEST, SD, HD, FHD, UHD));
    private static final List<VideoQuality> SORTED_QUALITIES = Arrays.asList(UHD, FHD, HD, SD);

    public abstract static class QualityValue extends VideoQuality {
        public abstract int getHeight();

        abstract String getName();

        QualityValue() {
            super((byte) 0);
        }
    }

    /**
     * The byte only selects this package-visible constructor, which lets QualityValue subclass
     * while the no-arg constructor stays private.
     */
    VideoQuality(byte b) {
        this();
    }

    private VideoQuality() {
    }

    public static boolean isSupported(VideoQuality videoQuality) {
        return SUPPORTED_SET.contains(videoQuality);
    }

    public static List<VideoQuality> getSorted() {
        return new ArrayList<>(SORTED_QUALITIES);
    }
}
