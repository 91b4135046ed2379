package o;

/** An entry of an o.DimenStore, under the name the store gives it; no file reads a member of it. */
public final class R$dimen {
}
