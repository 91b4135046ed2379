/*
 * Immutable value holder behind SemanticVersion, storing the three numbers and the pre-release
 * string that the base class prints, compares and hashes.
 */
package o;

final class SemanticVersionImpl extends SemanticVersion {

  private final int major;
  private final int minor;
  private final int patch;
  private final String preRelease;

  SemanticVersionImpl(
      int major,
      int minor,
      int patch,
      String preRelease) {
    this.major = major;
    this.minor = minor;
    this.patch = patch;
    // A null pre-release throws here; pass an empty string for none, as parse does.
    if (preRelease == null) {
      throw new NullPointerException("Null description");
    }
    this.preRelease = preRelease;
  }

  @Override
  public final int major() {
    return major;
  }

  @Override
  final int minor() {
    return minor;
  }

  @Override
  final int patch() {
    return patch;
  }

  @Override
  final String preRelease() {
    return preRelease;
  }

}
