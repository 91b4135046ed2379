package o;

/** A holder of image views (o.ImageViewHolder), told of by its Listener; no file calls a member of either. */
public interface ImageHolder {
    interface Listener {
    }
}
