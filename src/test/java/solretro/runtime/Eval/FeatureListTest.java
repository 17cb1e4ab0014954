/*
 * Tests the eval and compile feature lists after module initialization: which names both lists
 * hold and which only eval holds. It also tests how registering and unregistering change one list
 * or both.
 */
package solretro.runtime.Eval;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static solretro.runtime.Eval.Forms.sym;

import org.junit.BeforeClass;
import org.junit.Test;
import solretro.symbol;

public class FeatureListTest
{
   @BeforeClass
   public static void initialize() {
      expdsrfi0.BgL_modulezd2initializa7ationz75(0, null);
   }
   
   private static boolean eval(symbol srfi) {
      return expdsrfi0.BgL_evalzd2srfizf3z21(srfi);
   }
   
   private static boolean compile(symbol srfi) {
      return expdsrfi0.BgL_compilezd2srfizf3z21(srfi);
   }
   
   @Test
   public void bothListsHoldTheCommonFeaturesAndEvalItsOwn() {
      // Each of these names is in both lists.
      for (String name : new String[] {"srfi-0", "solretro4.6a", "bint32", "elong64", "gc"}) {
         assertTrue(name, eval(sym(name)));
         assertTrue(name, compile(sym(name)));
      }
      assertTrue(eval(sym("solretro-eval")));
      assertFalse(compile(sym("solretro-eval")));
      // bint30 is absent from the eval list, while bint32 is present.
      assertFalse(eval(sym("bint30")));
   }
   
   @Test
   public void registeringAddsToItsListsAndUnregisteringTakesOff() {
      symbol evalOnly = sym("eval-only"), compileOnly = sym("compile-only"), both = sym("both-lists");
      expdsrfi0.bgl_register_eval_srfi(evalOnly);
      expdsrfi0.BgL_registerzd2compilezd2srfiz12z12(compileOnly);
      expdsrfi0.BgL_registerzd2srfiz12zc0(both);
      assertTrue(eval(evalOnly) && !compile(evalOnly));
      assertTrue(!eval(compileOnly) && compile(compileOnly));
      assertTrue(eval(both) && compile(both));
      
      // Each unregister call takes the symbol off the same lists its register call added it to.
      expdsrfi0.BgL_unregisterzd2evalzd2srfiz12z12(evalOnly);
      expdsrfi0.BgL_unregisterzd2compilezd2srfiz12z12(compileOnly);
      expdsrfi0.BgL_unregisterzd2srfiz12zc0(both);
      assertFalse(eval(evalOnly) || compile(compileOnly) || eval(both) || compile(both));
      // Built-in features such as srfi-0 stay in both lists after the unregistering above.
      assertTrue(eval(sym("srfi-0")) && compile(sym("srfi-0")));
   }
}
