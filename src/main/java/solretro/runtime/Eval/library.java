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
      if (path == nil.nil) {
         return new File(init).isFile() ? bbool.vrai : bbool.faux;
      }
      for (; path instanceof pair; path = ((pair)path).cdr) {
         if (new File(foreign.display(((pair)path).car), init).isFile()) {
            return bbool.vrai;
         }
      }
      return bbool.faux;
   }
}
