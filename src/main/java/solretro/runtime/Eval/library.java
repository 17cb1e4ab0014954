package solretro.runtime.Eval;

import solretro.bbool;
import solretro.foreign;
import solretro.nil;
import solretro.pair;
import solretro.symbol;
import solretro.unspecified;

import java.io.File;

public class library
{
   public static Object BgL_modulezd2initializa7ationz75(int checksum, byte[] from) {
      return unspecified.unspecified;
   }
   
   // #t when <lib>.init stands in a directory of path, or in the current one when path is empty
   public static Object BgL_libraryzd2existszf3z21(symbol lib, Object path) {
      String init = foreign.display(lib) + ".init";
      Object dirs = path == nil.nil ? foreign.MAKE_PAIR(foreign.jstring_to_bstring("."), nil.nil) : path;
      for (; dirs instanceof pair; dirs = ((pair)dirs).cdr) {
         if (new File(foreign.display(((pair)dirs).car), init).isFile()) {
            return bbool.vrai;
         }
      }
      return bbool.faux;
   }
}
