package support;

/** Loop position and current character shared by a decoder's steps. */
public final class CipherState {
  public int position;
  public char current;
}
