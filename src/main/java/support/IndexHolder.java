package support;

/** Loop position shared by a decoder's steps. */
public final class IndexHolder {
  public int position;
  public int index;
}
