package o;

/** A counter whose decrement has a default argument (o.DecrementHelper is R8's default-argument class for it); no file calls a member of it. */
public interface Counter {
}
