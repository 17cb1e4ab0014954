package solretro.runtime.Eval;

import solretro.foreign;
import solretro.nil;
import solretro.pair;
import solretro.procedure;
import solretro.symbol;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.function.BiFunction;

// Symbols, forms read from text (symbols, fixnums and lists) and the caller's expander, for the tests
final class Forms
{
   static symbol sym(String name) {
      return foreign.string_to_symbol(foreign.jstring_to_bstring(name));
   }
   
   static Object read(String text) {
      // Parentheses are padded with spaces so split yields them as separate tokens; there are no
      // strings, quotes or dots.
      return read(new ArrayDeque<>(Arrays.asList(text.replace("(", " ( ").replace(")", " ) ").trim().split("\\s+"))));
   }
   
   private static Object read(Deque<String> tokens) {
      String token = tokens.pop();
      if (token.equals("(")) {
         return readList(tokens);
      }
      // Integer.parseInt throws for values outside the int range.
      return token.matches("-?\\d+") ? foreign.BINT(Integer.parseInt(token)) : sym(token);
   }
   
   private static Object readList(Deque<String> tokens) {
      // "()" reads as nil; an unclosed list makes peek return null and fails here.
      if (tokens.peek().equals(")")) {
         tokens.pop();
         return nil.nil;
      }
      Object car = read(tokens);
      return foreign.MAKE_PAIR(car, readList(tokens));
   }
   
   // Expands a nested cond-expand again through expand, gives any other form back as it is
   static procedure expander(BiFunction<Object, procedure, Object> expand) {
      return new procedure() {
         public Object funcall2(Object form, Object e) {
            // Uses == on symbols, which relies on sym giving one object per name, as the
            // assertSame checks do.
            if (form instanceof pair && ((pair)form).car == sym("cond-expand")) {
               return expand.apply(form, (procedure)e);
            }
            return form;
         }
      };
   }
}
