import solretro.foreign;
import solretro.nil;
import solretro.pair;
import solretro.procedure;
import solretro.symbol;
import solretro.runtime.Eval.expdsrfi0;

// For each feature named on the command line: (cond-expand (NAME yes) (else no)) for eval,
// before and after NAME is registered
public class CondExpand
{
   static symbol sym(String name) {
      return foreign.string_to_symbol(foreign.jstring_to_bstring(name));
   }
   
   // The caller's expander: a nested cond-expand goes back through the module, other forms stay as they are
   static final procedure expander = new procedure() {
      public Object funcall2(Object form, Object e) {
         if (form instanceof pair && ((pair)form).car == sym("cond-expand")) {
            return expdsrfi0.BgL_expandzd2evalzd2condzd2expandzd2(form, this);
         }
         return form;
      }
   };
   
   static Object expand(symbol feature) {
      Object form = foreign.MAKE_PAIR(sym("cond-expand"),
            foreign.MAKE_PAIR(foreign.MAKE_PAIR(feature, foreign.MAKE_PAIR(sym("yes"), nil.nil)),
            foreign.MAKE_PAIR(foreign.MAKE_PAIR(sym("else"), foreign.MAKE_PAIR(sym("no"), nil.nil)), nil.nil)));
      return expdsrfi0.BgL_expandzd2evalzd2condzd2expandzd2(form, expander);
   }
   
   public static void main(String[] args) {
      expdsrfi0.BgL_modulezd2initializa7ationz75(0, foreign.jstring_to_bstring("CondExpand"));
      for (String name : args) {
         symbol feature = sym(name);
         Object before = expand(feature);
         expdsrfi0.bgl_register_eval_srfi(feature);
         System.out.println(name + ": " + before + " -> " + expand(feature));
      }
   }
}
