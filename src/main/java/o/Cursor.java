package o;

/**
 * Exposes an offset and a length, with end and validity checks.
 */
public abstract interface Cursor
{
  public abstract int offset();
  
  public abstract boolean isAtEnd();
  
  public abstract boolean isValid();
  
  public abstract int length();
}
