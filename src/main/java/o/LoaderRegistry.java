package o;

import java.util.ArrayList;
import java.util.List;

// Keeps loaders keyed by the type they handle.
public final class LoaderRegistry {

  static final class LoaderEntry<T> {
    final Class<T> type;
    final ResourceLoader<T> loader;

    LoaderEntry(Class<T> loaderType, ResourceLoader<T> loader) {
      this.type = loaderType;
      this.loader = loader;
    }
  }

  /**
   * Entries stay in registration order and duplicates are allowed, so for overlapping types the
   * earliest registration wins.
   */
  private final List<LoaderEntry<?>> loaders = new ArrayList<>();

  // Returns the first registered loader whose type is assignable from the given one, or null.
  public final <T> ResourceLoader<T> get(Class<T> loaderType) {
    synchronized (this) {
      for (LoaderEntry<?> entry : loaders) {
        // Matches when the stored type is the requested type or a supertype of it, so a loader for
        // a supertype also answers subtype requests.
        if (entry.type.isAssignableFrom(loaderType)) {
          @SuppressWarnings("unchecked")
          ResourceLoader<T> cast = (ResourceLoader<T>) entry.loader;
          return cast;
        }
      }
      return null;
    }
  }

  public final <T> void register(Class<T> loaderType, ResourceLoader<T> loader) {
    synchronized (this) {
      loaders.add(new LoaderEntry<>(loaderType, loader));
    }
  }
}
