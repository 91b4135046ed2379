package support;

/** The report an integrity check builds on a mismatch: the two values it compared. */
public final class MemoryProbe {
  public final int actual;
  public final int expected;
  public final int size;

  public MemoryProbe(int actual, int expected, int size) {
    this.actual = actual;
    this.expected = expected;
    this.size = size;
  }
}
