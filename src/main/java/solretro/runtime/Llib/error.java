/*
 * Builds type-error records describing a value of the wrong type; BgL_typezd2errorzd2 returns the
 * record without throwing, and toString renders it for display.
 */
package solretro.runtime.Llib;

import solretro.foreign;
import solretro.unspecified;

public class error
{
   public static class type_error
   {
      public final Object fname;
      public final Object location;
      public final Object proc;
      public final Object type;
      public final Object obj;
      
      type_error(Object fname, Object location, Object proc, Object type, Object obj) {
         this.fname = fname;
         this.location = location;
         this.proc = proc;
         this.type = type;
         this.obj = obj;
      }
      
      public String toString() {
         // Example: proc car, type pair, obj 5, fname foo.scm and location 12 print "car: type
         // pair expected, 5 given (foo.scm:12)".
         return foreign.display(proc) + ": type " + foreign.display(type) + " expected, " + foreign.display(obj) + " given ("
               + foreign.display(fname) + ":" + location + ")";
      }
   }
   
   public static Object BgL_modulezd2initializa7ationz75(int checksum, byte[] from) {
      return unspecified.unspecified;
   }
   
   /**
    * Returns rather than raises; the caller decides what to do with the record.
    */
   public static Object BgL_typezd2errorzd2(Object fname, Object location, Object proc, Object type, Object obj) {
      return new type_error(fname, location, proc, type, obj);
   }
}
