package o;

/**
 * Adds no members, inheriting all behavior from DocumentBase.
 */
public class DocumentVersion
  extends DocumentBase
{}
