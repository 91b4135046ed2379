package o;

/**
 * Declares cursor comparison, end characters, a size and an indexed segment swap.
 */
public abstract interface Tree
{
  public abstract int compare(Cursor first, Cursor second);
  
  public abstract char firstChar();
  
  public abstract char lastChar();
  
  public abstract int size();
  
  public abstract void swap(Segment first, Segment second, int index);
}
