/*
 * Holds the nine fields of a recorded request as final values set once in the constructor.
 */
package app;

public final class RequestRecord {
    public final String body;
    public final String contentType;
    public final RequestDetails request;
    public final int status;
    public final String tag;
    public final String name;
    public final String label;
    public final String url;
    public final String id;

    /**
     * The parameter order differs from the field order, and most parameters are Strings, so
     * swapped arguments still compile; callers must follow this order exactly.
     */
    public RequestRecord(String id,
                         String name,
                         String tag,
                         String label,
                         RequestDetails request,
                         String url,
                         String body,
                         String contentType,
                         int status) {
        this.id = id;
        this.name = name;
        this.tag = tag;
        this.label = label;
        this.request = request;
        this.url = url;
        this.body = body;
        this.contentType = contentType;
        this.status = status;
    }
}
