/*
 * Singleton factory that builds a ContextComponent from a Context taken out of a component
 * container. The Context's class is named by a string that decode assembles from the bytes table
 * on each call.
 */
package app;

import android.content.Context;

public final class ContextComponentFactory implements ComponentFactory {
   private static byte[] bytes;
   public static final ContextComponentFactory INSTANCE;
   public static final int CODE = 105;

   @Override
   public final Object create(ComponentContainer container) {
      try {
         int code = ContextComponent.CODE;
         Object[] decoded = new Object[1];
         decode(decoded);
         // Any failure, including a failed class lookup, is rethrown unchanged through
         // sneakyThrow, so checked exceptions leave create without being declared.
         return new ContextComponent((Context)container.get(Class.forName((String)decoded[0])));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   private ContextComponentFactory() {
   }

   /**
    * Fills out[0] with a 23-character string built one byte at a time, each byte derived from the
    * previous one by subtracting a table entry and 8.
    */
   private static void decode(Object[] out) {
      byte[] data = bytes;
      byte[] chars = new byte[23];
      int value = 97;
      int index = 3;
      int position = -1;
      if (data == null) {
         value = value - 22 - 8;
      }

      while(true) {
         ++position;
         ++index;
         chars[position] = (byte)value;
         if (position == 22) {
            out[0] = new String(chars, 0);
            return;
         }

         value = value - data[index] - 8;
      }
   }

   static {
      INSTANCE = new ContextComponentFactory();
      bytes = new byte[]{};
   }

   /**
    * Casting to the inferred type parameter lets a checked Throwable pass a method with no
    * matching throws clause; it never returns normally.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
