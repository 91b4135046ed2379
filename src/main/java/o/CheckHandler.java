package o;

/**
 * Takes the checked state that DecorationCheckListener passes on.
 */
public interface CheckHandler {
    void setChecked(boolean checked);
}
