package o;

/** Resource ids by name and names by id. */
public interface IdNameLookup {
    boolean contains(String name);

    int getId(String name);

    String getName(int id);
}
