/*
 * Rejects a pointer event when any configured attribute of its source, turned into a string, fully
 * matches the pattern stored under that attribute name, and accepts it otherwise.
 */
package o;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

@Deprecated
public abstract class AttributePatternFilter implements EventFilter
{
    private Map<String, Pattern> attributePatterns;

    @Deprecated
    public AttributePatternFilter() {
        this.attributePatterns = new HashMap<>();
    }

    @Override
    public final boolean accept(final PointerEvent event) {
        for (final Map.Entry<String, Pattern> stringPatternEntry : this.attributePatterns.entrySet()) {
            final Object value = event.source.getAttributes().get(stringPatternEntry.getKey());
            // An attribute missing from the source never causes rejection, and with an empty
            // pattern map every event is accepted.
            if (value != null) {
                final String stringValue = String.valueOf(value);
                if (stringPatternEntry.getValue().matcher(stringValue).matches()) {
                    return false;
                }
            }
        }
        return true;
    }
}
