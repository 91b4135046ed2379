/*
 * Immutable holder pairing a name and type with an owner and a property label, formatted by
 * toString as bracketed text.
 */
package o;

public final class PropertyDescription {
   public final String name;
   public final Class<?> type;
   public final OkHttpGlideModule owner;
   public final String property;

   public PropertyDescription(String name, Class<?> type, OkHttpGlideModule owner, String property) {
      this.name = name;
      this.type = type;
      this.owner = owner;
      this.property = property;
   }

   @Override
   public final String toString() {
      // Only the first comma has no following space.
      return new StringBuilder("[PropertyDescription ").append(this.name).append(",").append(this.type).append(", ").append(this.owner).append("/").append(this.property).append("]").toString();
   }
}
