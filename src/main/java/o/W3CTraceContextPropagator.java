/*
 * Reads and writes the traceparent header. The extractor scans all headers: it takes the trace id,
 * parent span id and sampled flag from traceparent, and copies headers named in its key mapping
 * into baggage. It returns a propagated context when a nonzero trace id was found, a baggage-only
 * context when only baggage was found, and null otherwise or on any runtime exception. The
 * injector writes the ids back as a version 00 traceparent.
 */
package o;

import java.math.BigInteger;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

final class W3CTraceContextPropagator
{
    /**
     * Single hex digits appended after a literal 0 to form the two-digit flags field, "01" or
     * "00".
     */
    private final static String SAMPLED_FLAG = "1";
    private final static String NOT_SAMPLED_FLAG = "0";

    static String notSampledFlag() {
        return NOT_SAMPLED_FLAG;
    }

    static String sampledFlag() {
        return SAMPLED_FLAG;
    }

    /*
     *         "traceparent": "version-traceId-parentId-traceFlags"
     */
    public static final class HeaderExtractor implements PropagationUtils.Extractor
    {
        private final Map<String, String> keyMapping;

        /**
         * Mapping keys are trimmed and lowercased with Locale.US so they match the lowercased
         * header names in extract, and the values become the baggage keys. If two keys normalize
         * alike, the one iterated last wins.
         */
        public HeaderExtractor(Map<String, String> keyMappings) {
            keyMapping = new HashMap<>();
            for (Map.Entry<String, String> entry : keyMappings.entrySet()) {
                keyMapping.put(entry.getKey().trim().toLowerCase(Locale.US), entry.getValue());
            }
        }

        @Override
        public final ExtractedContext extract(HeaderMap headerMap) {
            try {
                Map<String, String> baggage = Collections.emptyMap();
                BigInteger traceId = BigInteger.ZERO;
                BigInteger propagatedSpanId = BigInteger.ZERO;
                // Integer.MIN_VALUE stays as the sampling priority when no traceparent header is
                // parsed.
                int samplingPriority = Integer.MIN_VALUE;

                // If several traceparent headers appear, a later well-formed one overwrites the
                // ids and priority set by an earlier one.
                for (Map.Entry<String, String> entry : headerMap) {
                    final String lowercaseKey = entry.getKey().toLowerCase(Locale.US);
                    final String value = entry.getValue();
                    if (value != null) {
                        if ("traceparent".equalsIgnoreCase(lowercaseKey)) {
                            // extract sampled, spanId, traceId,
                            String[] split = value.split("-");
                            // malformed headers and version 'ff' are skipped entirely
                            if (split.length != 4 || "ff".equals(split[0])) {
                                continue;
                            }
                            final int length = split[1].length();
                            // A trace id over 32 hex digits resets the trace id to zero. Its
                            // continue also skips the baggage check below for this header, as the
                            // malformed-header continue does.
                            if (length > 32) {
                                traceId = BigInteger.ZERO;
                                continue;
                            }
                            String traceIdStr;
                            // Only the last 16 hex digits are kept; for example,
                            // "0000000000000001000000000000002a" keeps "000000000000002a".
                            if (length > 16) {
                                traceIdStr = split[1].substring(length - 16);
                            }
                            else {
                                traceIdStr = split[1];
                            }
                            traceId = PropagationUtils.parseHex(traceIdStr, 16);
                            propagatedSpanId = PropagationUtils.parseHex(split[2], 16);
                            // Parsed as a hex integer, and only the sampled bit is checked. A
                            // non-hex field throws and the whole extraction returns null.
                            samplingPriority = ((Integer.parseInt(split[3], 16) & 1) == 1) ? 1 : 0;
                        }
                        if (keyMapping.containsKey(lowercaseKey)) {
                            // Baggage starts as the shared immutable empty map and is replaced by
                            // a HashMap on first use.
                            if (baggage.isEmpty())
                                baggage = new HashMap<>();
                            // A traceparent header is also copied into baggage if its name appears
                            // in the key mapping.
                            baggage.put(keyMapping.get(lowercaseKey), PropagationUtils.decodeValue(value));
                        }
                    }
                }
                // A zero trace id, whether never set, reset by an overlong id, or parsed as zero,
                // yields no trace context.
                if (!BigInteger.ZERO.equals(traceId)) {
                    final PropagatedContext context = new PropagatedContext(traceId, propagatedSpanId, samplingPriority, null, Collections.<String, String>emptyMap(), baggage);
                    context.sampled.set(true);
                    return context;
                }
                if (!baggage.isEmpty()) {
                    return new BaggageContext(null, baggage);
                }
                return null;
            }
            catch (final RuntimeException ignored) {
            }
            return null;
        }
    }

    public static final class HeaderInjector implements PropagationUtils.Injector
    {
        @Override
        public final void inject(TraceContext context, MutableHeaders carrier) {
            // If formatting throws NumberFormatException, nothing is written to the carrier.
            try {
                // Each id is zero-padded to 16 hex digits.
                final String traceIdStr = String.format(Locale.US, "%016x", context.traceId);
                final String propagatedIdStr = String.format(Locale.US, "%016x", context.spanId);
                // Any positive priority is written as sampled, and zero or negative priorities as
                // not sampled.
                final String samplingPriorityStr = context.getSamplingPriority() > 0 ? sampledFlag() : notSampledFlag();
                // The trace-id field is 16 zero digits followed by the 16-digit trace id, giving
                // 32 digits. For example, trace id 42, span id 7 and priority 1 give
                // 00-0000000000000000000000000000002a-0000000000000007-01.
                final String headerValue = String.format(
                    "00-%s%s-%s-0%s",
                    "0000000000000000",
                    traceIdStr,
                    propagatedIdStr,
                    samplingPriorityStr);
                carrier.put("traceparent", headerValue);
            }
            catch (final NumberFormatException ignored) {
            }
        }
    }
}
