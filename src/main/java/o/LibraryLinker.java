package o;

/** Native library loading: the calls a loader makes to the system to find and load a library. */
public final class LibraryLinker {
    private LibraryLinker() {
    }

    /** Loads native libraries and maps their names to file names and back. */
    public interface LibraryLoader {
        void loadLibrary(String libraryName);

        void load(String absolutePath);

        String mapLibraryName(String libraryName);

        String stripLibName(String libraryFileName);

        String[] getSupportedAbis();
    }
}
