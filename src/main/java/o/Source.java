package o;

/** What a SourceProvider hands out; no file calls a member of it. */
public interface Source {
}
