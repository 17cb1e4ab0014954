/*
 * Keeps a stack of protected objects on an exit descriptor, held as a list with the newest first.
 */
package solretro.runtime.Llib;

import solretro.foreign;
import solretro.pair;
import solretro.unspecified;

public class bexit
{
   public static Object BgL_modulezd2initializa7ationz75(int checksum, byte[] from) {
      return unspecified.unspecified;
   }
   
   public static Object BgL_exitdzd2pushzd2protectz12z12(Object exitd, Object m) {
      foreign.exitd descriptor = (foreign.exitd)exitd;
      // Pushes m onto the head; each pop removes the most recent push, so pushes and pops must
      // nest.
      descriptor.protect = foreign.MAKE_PAIR(m, descriptor.protect);
      return unspecified.unspecified;
   }
   
   public static Object BgL_exitdzd2popzd2protectz12z12(Object exitd) {
      foreign.exitd descriptor = (foreign.exitd)exitd;
      // Popping an empty stack raises ClassCastException, because nil is not a pair.
      descriptor.protect = ((pair)descriptor.protect).cdr;
      return unspecified.unspecified;
   }
}
