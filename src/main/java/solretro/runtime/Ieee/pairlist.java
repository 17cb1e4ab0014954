/*
 * List helpers comparing elements by identity: a pair-or-empty test, memq, and a destructive remq
 * that edits the list in place.
 */
package solretro.runtime.Ieee;

import solretro.bbool;
import solretro.nil;
import solretro.pair;
import solretro.unspecified;

public class pairlist
{
   public static Object BgL_modulezd2initializa7ationz75(int checksum, byte[] from) {
      return unspecified.unspecified;
   }
   
   public static boolean BgL_pairzd2orzd2nullzf3zf3(Object obj) {
      return obj instanceof pair || obj == nil.nil;
   }
   
   public static Object memq(Object obj, Object list) {
      for (; list instanceof pair; list = ((pair)list).cdr) {
         if (((pair)list).car == obj) {
            // Returns the tail starting at the match, so b in (a b c) gives (b c); no match gives
            // #f.
            return list;
         }
      }
      return bbool.faux;
   }
   
   public static Object BgL_remqz12z12(Object obj, Object list) {
      // Drops leading matches first, so the returned head may be a later pair; a list whose every
      // element matches yields its final tail.
      while (list instanceof pair && ((pair)list).car == obj) {
         list = ((pair)list).cdr;
      }
      if (list instanceof pair) {
         pair last = (pair)list;
         while (last.cdr instanceof pair) {
            pair next = (pair)last.cdr;
            if (next.car == obj) {
               // Unlinks next without advancing last, so consecutive matches are removed as well.
               last.cdr = next.cdr;
            } else {
               last = next;
            }
         }
      }
      return list;
   }
}
