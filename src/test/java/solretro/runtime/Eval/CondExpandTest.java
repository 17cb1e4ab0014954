/*
 * Tests the cond-expand expanders: the eval and compile variants, each against its own feature
 * list, and the variant that takes an explicit list. Each expander is built with Forms.expander,
 * so a nested cond-expand goes back through the same expand function and other forms stay as they
 * are. The checks cover the and, or, not, config and library requirements, and empty results. They
 * also cover the procedure-valued entry points and the error messages for bad forms, types and
 * argument counts.
 */
package solretro.runtime.Eval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static solretro.runtime.Eval.Forms.expander;
import static solretro.runtime.Eval.Forms.read;
import static solretro.runtime.Eval.Forms.sym;

import java.io.File;
import java.io.IOException;
import org.junit.BeforeClass;
import org.junit.Test;
import solretro.bbool;
import solretro.foreign;
import solretro.nil;
import solretro.procedure;
import solretro.symbol;
import solretro.unspecified;

public class CondExpandTest
{
   /**
    * The explicit feature list for expand and givenExpander holds only srfi-0 and srfi-9, so foo
    * and solretro-eval are absent from it.
    */
   private static final Object FEATURES = read("(srfi-0 srfi-9)");
   private static final procedure evalExpander = expander(expdsrfi0::BgL_expandzd2evalzd2condzd2expandzd2);
   private static final procedure compileExpander = expander(expdsrfi0::BgL_expandzd2compilezd2condzd2expandzd2);
   /**
    * The lambda passes FEATURES on every nested expansion, since the three-argument form does not
    * fit the two-argument shape that Forms.expander takes.
    */
   private static final procedure givenExpander = expander((form, e) -> expdsrfi0.BgL_expandzd2condzd2expandz00(form, e, FEATURES));
   
   @BeforeClass
   public static void initialize() {
      // Must run before any feature query, because the checks below rely on the lists it sets up.
      expdsrfi0.BgL_modulezd2initializa7ationz75(0, null);
   }
   
   private static Object expand(String form) {
      return expdsrfi0.BgL_expandzd2condzd2expandz00(read(form), givenExpander, FEATURES);
   }
   
   /**
    * Requires call to throw a RuntimeException or a subclass, and returns its message for the
    * prefix checks.
    */
   private static String failure(Runnable call) {
      return assertThrows(RuntimeException.class, call::run).getMessage();
   }
   
   @Test
   public void evalAndCompileExpandAgainstTheirOwnLists() {
      Object form = read("(cond-expand (solretro-eval a) (else b))");
      // The same form gives a under eval and b under compile, because solretro-eval is in the eval
      // list only.
      assertSame(sym("a"), expdsrfi0.BgL_expandzd2evalzd2condzd2expandzd2(form, evalExpander));
      assertSame(sym("b"), expdsrfi0.BgL_expandzd2compilezd2condzd2expandzd2(form, compileExpander));
   }
   
   @Test
   public void expandsAgainstAGivenList() {
      // srfi-0 is in FEATURES and foo is not, so the and holds and a is chosen.
      assertSame(sym("a"), expand("(cond-expand ((and srfi-0 (not foo)) a) (else b))"));
   }
   
   @Test
   public void requirementsAndBodies() {
      assertSame(sym("b"), expand("(cond-expand ((and srfi-0 foo) a) (else b))"));
      // The or holds through srfi-9, so no else clause is needed.
      assertSame(sym("a"), expand("(cond-expand ((or foo srfi-9) a))"));
      assertSame(sym("b"), expand("(cond-expand ((not srfi-0) a) (else b))"));
      // config int-size is matched against 32: the clause with 32 holds and the clause with 30
      // falls to else.
      assertSame(sym("a"), expand("(cond-expand ((config int-size 32) a) (else b))"));
      assertSame(sym("b"), expand("(cond-expand ((config int-size 30) a) (else b))"));
      // With no matching clause and no else, and likewise with no clauses at all, the result is
      // unspecified.
      assertSame(unspecified.unspecified, expand("(cond-expand (foo a))"));
      assertSame(unspecified.unspecified, expand("(cond-expand)"));
      // A body of two forms comes back wrapped in begin, while a single form comes back bare.
      assertEquals("(begin a c)", expand("(cond-expand (srfi-0 a c))").toString());
   }
   
   @Test
   public void libraryHoldsWhileItsInitFileIsInTheCurrentDirectory() throws IOException {
      String form = "(cond-expand ((library solretro-test-library) a) (else b))";
      File init = new File("solretro-test-library.init");
      assertSame(sym("b"), expand(form));
      // createNewFile returns false if the file already exists, so a leftover file fails here
      // instead of hiding the missing-file case.
      assertTrue(init.createNewFile());
      try {
         assertSame(sym("a"), expand(form));
      } finally {
         // Deleting in finally keeps a later run from starting with the file in place and wrongly
         // getting a.
         init.delete();
      }
   }
   
   @Test
   public void procedureValuesCallTheirProcedures() {
      symbol srfi = sym("through-procedures");
      Object args = foreign.MAKE_PAIR(srfi, nil.nil);
      // Each -env procedure is called both through funcall1 and through apply with a one-element
      // list. Registering in one list leaves the other list untouched.
      expdsrfi0.BgL_registerzd2evalzd2srfiz12zd2envzc0.funcall1(srfi);
      assertSame(bbool.vrai, expdsrfi0.BgL_evalzd2srfizf3zd2envzf3.funcall1(srfi));
      assertSame(bbool.faux, expdsrfi0.BgL_compilezd2srfizf3zd2envzf3.funcall1(srfi));
      expdsrfi0.BgL_unregisterzd2evalzd2srfiz12zd2envzc0.apply(args);
      assertSame(bbool.faux, expdsrfi0.BgL_evalzd2srfizf3zd2envzf3.apply(args));
      expdsrfi0.BgL_registerzd2compilezd2srfiz12zd2envzc0.apply(args);
      assertSame(bbool.vrai, expdsrfi0.BgL_compilezd2srfizf3zd2envzf3.apply(args));
      expdsrfi0.BgL_unregisterzd2compilezd2srfiz12zd2envzc0.funcall1(srfi);
      assertSame(bbool.faux, expdsrfi0.BgL_compilezd2srfizf3zd2envzf3.funcall1(srfi));
      expdsrfi0.BgL_registerzd2srfiz12zd2envz12.apply(args);
      // The static predicates return Java booleans, while the -env procedures return bbool values.
      assertTrue(expdsrfi0.BgL_evalzd2srfizf3z21(srfi) && expdsrfi0.BgL_compilezd2srfizf3z21(srfi));
      // Unregistering from both lists leaves the symbol absent again, so no state leaks into other
      // tests.
      expdsrfi0.BgL_unregisterzd2srfiz12zd2envz12.funcall1(srfi);
      assertSame(bbool.faux, expdsrfi0.BgL_evalzd2srfizf3zd2envzf3.funcall1(srfi));
      
      Object form = read("(cond-expand (solretro-eval a) (else b))");
      assertSame(sym("a"), expdsrfi0.BgL_expandzd2evalzd2condzd2expandzd2envz00.funcall2(form, evalExpander));
      assertSame(sym("b"), expdsrfi0.BgL_expandzd2compilezd2condzd2expandzd2envz00.apply(
            foreign.MAKE_PAIR(form, foreign.MAKE_PAIR(compileExpander, nil.nil))));
      // The given-list expander picks b because solretro-eval is not in FEATURES.
      assertSame(sym("b"), expdsrfi0.BgL_expandzd2condzd2expandzd2envzd2.funcall3(form, givenExpander, FEATURES));
   }
   
   @Test
   public void illegalFormsWrongTypesAndWrongArgumentCounts() {
      // Each form is refused: else before another clause, a clause that is not a list, and a
      // number as requirement. Each message starts with the whole form.
      for (String form : new String[] {"(cond-expand (else a) (srfi-0 b))", "(cond-expand 5)", "(cond-expand (5 a))"}) {
         String message = failure(() -> expand(form));
         assertTrue(message, message.startsWith("cond-expand: Illegal form: " + form));
      }
      String message = failure(() -> expdsrfi0.BgL_evalzd2srfizf3zd2envzf3.funcall1(foreign.BINT(5)));
      // Type errors name the procedure with a leading &, the expected type and the given value.
      assertTrue(message, message.startsWith("&eval-srfi?: type symbol expected, 5 given"));
      // The feature list must be a pair or the empty list, so a lone symbol is refused.
      message = failure(() -> expdsrfi0.BgL_expandzd2condzd2expandzd2envzd2.funcall3(read("(cond-expand)"), givenExpander, sym("srfi-0")));
      assertTrue(message, message.startsWith("&expand-cond-expand: type pair-nil expected, srfi-0 given"));
      message = failure(() -> expdsrfi0.BgL_evalzd2srfizf3zd2envzf3.funcall2(sym("srfi-0"), sym("srfi-9")));
      assertTrue(message, message.contains("wrong number of arguments, expected 1: 2"));
   }
}
