/*
 * Checks that module initialization returns unspecified and that a later call through
 * solretro_dlopen_init leaves the lists as they are instead of rebuilding them.
 */
package solretro.runtime.Eval;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static solretro.runtime.Eval.Forms.sym;

import org.junit.Test;
import solretro.unspecified;

public class ModuleInitializationTest
{
   @Test
   public void firstCallInitializesAndLaterCallsDoNothing() {
      assertSame(unspecified.unspecified, expdsrfi0.BgL_modulezd2initializa7ationz75(0, null));
      assertTrue(expdsrfi0.BgL_evalzd2srfizf3z21(sym("srfi-0")));
      // This feature would vanish if the second initialization reset the lists.
      expdsrfi0.bgl_register_eval_srfi(sym("registered-before-second-init"));
      expdsrfi0.solretro_dlopen_init();
      assertTrue(expdsrfi0.BgL_evalzd2srfizf3z21(sym("registered-before-second-init")));
   }
}
