package o;

/**
 * Base of DocumentVersion; it holds nothing of its own.
 */
public class DocumentBase {
}
