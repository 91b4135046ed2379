package internal;

/** Key and loop index shared by a decoder's steps. */
public final class DecodeState {
  public int key;
  public int index;
}
