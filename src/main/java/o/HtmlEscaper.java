package o;

public final class HtmlEscaper {
    public static final Escaping.Escaper HTML_ESCAPER = new Escaping.Escaper() {
        // "&" must be replaced first; otherwise the "&" in later entities would be escaped again,
        // turning "<" into "&amp;lt;".
        final String[][] replacements = {new String[]{"&", "&amp;"}, new String[]{"'", "&#39;"}, new String[]{"\"", "&quot;"}, new String[]{"<", "&lt;"}, new String[]{">", "&gt;"}};

        @Override // o.Escaping.Escaper
        public final String escape(String str) {
            for (String[] strArr : this.replacements) {
                str = str.replace(strArr[0], strArr[1]);
            }
            return str;
        }
    };
    /**
     * Returns the input unchanged, for callers that need an Escaper without escaping.
     */
    public static final Escaping.Escaper NO_OP = new Escaping.Escaper() {
        @Override // o.Escaping.Escaper
        public final String escape(String str) {
            return str;
        }
    };
}
