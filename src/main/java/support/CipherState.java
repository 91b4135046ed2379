package support;

/** Loop position, current character and key shared by a decoder's steps. */
public final class CipherState {
  public int position;
  public char current;
  public int key;
}
