package o;

import java.io.StringWriter;

/** Text built up by steps: each Step writes its part to the scale's writer, in the order the steps are applied. */
final class Scale {
    final StringWriter writer = new StringWriter();

    interface Step {
        void apply(Scale scale);
    }
}
