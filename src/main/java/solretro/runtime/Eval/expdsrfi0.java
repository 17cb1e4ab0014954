/*
 * Rewrites cond-expand forms by testing the first clause's feature requirement against a list of
 * feature symbols, then hands either that clause's body or a cond-expand of the remaining clauses
 * back to the caller's expander. Two such lists are kept, one for eval-time expansion and one for
 * compile-time expansion. Both start as false and are built lazily from a common list of SRFI
 * symbols, platform names, integer-size tags and optional finalizer tags. Register and unregister
 * entry points push or remove symbols under one shared mutex. Module initialization has to run
 * first: it interns the symbols, initializes the imported modules, then creates the mutex and
 * resets both lists. Scheme callers reach the typed static methods through procedure objects of
 * this class; each object's index routes funcall1/2/3 or apply into a wrapper that checks argument
 * types.
 */
package solretro.runtime.Eval;

import solretro.bbool;
import solretro.configure;
import solretro.foreign;
import solretro.mutex;
import solretro.nil;
import solretro.pair;
import solretro.procedure;
import solretro.runtime.Ieee.boolean_;
import solretro.runtime.Ieee.char_;
import solretro.runtime.Ieee.control;
import solretro.runtime.Ieee.dtoa;
import solretro.runtime.Ieee.equiv;
import solretro.runtime.Ieee.fixnum;
import solretro.runtime.Ieee.flonum;
import solretro.runtime.Ieee.number;
import solretro.runtime.Ieee.output;
import solretro.runtime.Ieee.pairlist;
import solretro.runtime.Ieee.port;
import solretro.runtime.Ieee.string;
import solretro.runtime.Ieee.vector;
import solretro.runtime.Llib.bconfigure;
import solretro.runtime.Llib.bexit;
import solretro.runtime.Llib.solretro_;
import solretro.runtime.Llib.error;
import solretro.runtime.Llib.object;
import solretro.runtime.Llib.param;
import solretro.runtime.Llib.struct;
import solretro.runtime.Llib.thread;
import solretro.runtime.Llib.tvector;
import solretro.runtime.Unsafe.bignumber;
import solretro.symbol;
import solretro.unspecified;

import java.io.Serializable;

/**
 * Each instance stands for one Scheme procedure. The index, set in the static block, picks which
 * entry point a funcall or apply reaches, and arity records how many arguments that entry point
 * takes.
 */
public class expdsrfi0 extends procedure implements Serializable
{
   /**
    * Holds the same text as stringModuleName, which is the name passed to every imported module's
    * initializer.
    */
   public static String __the_module_name__ = "__expander_srfi0";
   
   /**
    * The symbol fields stay null until BgL_cnstzd2initzd2 interns them from the matching byte
    * strings. Clause heads and feature members are compared by identity (!= and memq), so they
    * must be interned symbols to match the ones the reader produces.
    */
   private static symbol symbolOr;
   
   private static symbol symbolNot;
   
   private static symbol symbolLibrary;
   
   /**
    * The byte-string fields are filled when the class is initialized and are only read afterwards,
    * either to intern symbols or to build error messages.
    */
   private static byte[] stringRlimit;
   
   private static symbol symbolConfig;
   
   private static byte[] stringGc;
   
   private static symbol symbolSrfiMutexName;
   
   private static byte[] stringSolretro;
   
   private static byte[] stringSolretro4;
   
   private static byte[] stringSolretro46;
   
   private static byte[] stringSolretro46a;
   
   /**
    * These public procedure fields hold the Scheme-visible values of the entry points. Each is
    * created in the static block with its own index.
    */
   public static procedure BgL_expandzd2condzd2expandzd2envzd2;
   public static procedure BgL_unregisterzd2evalzd2srfiz12zd2envzc0;
   public static procedure BgL_compilezd2srfizf3zd2envzf3;
   
   private static symbol symbolIntSize;
   
   private static symbol symbolElongSize;
   
   private static byte[] stringSolretroWeakptr;
   
   private static byte[] stringSolretroFinalizer;
   
   private static byte[] stringSolretroEval;
   
   private static byte[] stringSourcePath;
   
   private static byte[] stringRegisterEvalSrfi;
   
   private static byte[] stringSymbol;
   /**
    * Guard for module initialization. It starts as null and is set to false on the first run, so
    * every later call returns at once.
    */
   private static Object BGl_requirezd2initializa7ationz75zz__expander_srfi0z00;
   public static procedure BgL_registerzd2compilezd2srfiz12zd2envzc0;
   
   private static symbol symbolSrfi0;
   
   private static symbol symbolSrfi2;
   /**
    * Compile-time feature list. It stays false until first needed, then becomes a fresh common
    * list with any compile-registered symbols consed on its front.
    */
   private static Object BgL_za2srfizd2compilezd2listza2z00;
   
   private static symbol symbolSrfi4;
   
   private static byte[] stringUnregisterEvalSrfi;
   
   private static byte[] stringRegisterCompileSrfi;
   
   private static symbol symbolSrfi6;
   
   private static byte[] stringUnregisterCompileSrfi;
   
   private static byte[] stringRegisterSrfi;
   
   private static symbol symbolSrfi8;
   
   private static byte[] stringUnregisterSrfi;
   
   private static byte[] stringExpandEvalCondExpand;
   
   private static byte[] stringPairNil;
   
   private static byte[] stringProcedure;
   
   private static byte[] stringExpandCompileCondExpand;
   public static procedure BgL_registerzd2srfiz12zd2envz12;
   
   private static symbol symbolSrfi9;
   
   private static symbol symbolSrfi10;
   
   /**
    * One-element list holding the unspecified value. It stands in for an empty and-clause body, so
    * progn reduces it to that single value.
    */
   private static pair listUnspecified;
   
   private static symbol symbolSrfi22;
   
   private static symbol symbolSrfi28;
   
   private static symbol symbolSrfi30;
   
   private static symbol symbolRlimit;
   
   private static symbol symbolGc;
   
   private static symbol symbolSolretro;
   
   /**
    * Fixed tail shared by every feature list: srfi-0 through srfi-30, rlimit and gc.
    * BgL_srfizd2commonzd2listz00 conses new cells in front of it on each call, so the eval and
    * compile lists end in these same cells.
    */
   private static pair listCommonFeatures;
   
   private static symbol symbolSolretro4;
   /**
    * Single lock taken by every register, unregister and membership query on either feature list.
    */
   private static mutex BgL_za2srfizd2mutexza2zd2;
   
   private static symbol symbolSolretro46;
   
   private static symbol symbolSolretro46a;
   
   private static symbol symbolSolretroWeakptr;
   
   private static symbol symbolSolretroFinalizer;
   
   private static symbol symbolSolretroEval;
   public static procedure BgL_registerzd2evalzd2srfiz12zd2envzc0;
   public static procedure BgL_unregisterzd2compilezd2srfiz12zd2envzc0;
   public static procedure BgL_expandzd2evalzd2condzd2expandzd2envz00;
   public static procedure BgL_evalzd2srfizf3zd2envzf3;
   
   private static byte[] stringCompileSrfiP;
   
   private static byte[] stringEvalSrfiP;
   
   private static byte[] stringBegin;
   
   private static byte[] stringCondExpand;
   
   private static byte[] stringIllegalForm;
   
   private static byte[] stringElse;
   
   private static byte[] stringAnd;
   
   private static byte[] stringOr;
   public static procedure BgL_expandzd2compilezd2condzd2expandzd2envz00;
   
   private static byte[] stringNot;
   
   private static byte[] stringLibrary;
   
   private static byte[] stringConfig;
   
   private static byte[] stringExpandCondExpand;
   
   private static byte[] stringModuleName;
   
   private static byte[] stringSrfiMutexName;
   
   private static byte[] stringIntSize;
   
   private static byte[] stringIntSizeValue;
   
   private static byte[] stringBint;
   
   private static byte[] stringElongSize;
   
   private static byte[] stringElongSizeValue;
   
   private static byte[] stringElong;
   
   private static byte[] stringSrfi0;
   
   private static byte[] stringSrfi2;
   
   private static byte[] stringSrfi4;
   
   private static byte[] stringSrfi6;
   
   private static byte[] stringSrfi8;
   
   private static byte[] stringSrfi9;
   public static procedure BgL_unregisterzd2srfiz12zd2envz12;
   
   private static symbol symbolBegin;
   
   private static symbol symbolCondExpand;
   /**
    * Eval-time feature list. It stays false until first needed, then becomes solretro-eval
    * followed by a fresh common list, with registered symbols consed on the front.
    */
   private static Object BgL_za2srfizd2evalzd2listza2z00;
   
   private static symbol symbolElse;
   
   private static byte[] stringSrfi10;
   
   private static symbol symbolAnd;
   
   private static byte[] stringSrfi22;
   
   private static byte[] stringSrfi28;
   
   /**
    * Unlike its siblings, this string is set at its declaration. It is still ready before
    * BgL_cnstzd2initzd2 reads it, because field initializers and the static block both run when
    * the class is initialized.
    */
   private static byte[] stringSrfi30 = foreign.jstring_to_bstring("srfi-30");
   
   /**
    * Dispatches the one-argument entry points: index 8 and index 2 are the membership predicates,
    * and the others register or unregister a symbol. An index that is not listed defers to the
    * inherited funcall1.
    */
   public Object funcall1(Object arg) {
      switch (this.index) {
         case 8:
            return BgL_z62evalzd2srfizf3z43(this, arg);
         case 2:
            return BgL_z62compilezd2srfizf3z43(this, arg);
         case 10:
            return BgL_z62unregisterzd2srfiz12za2(this, arg);
         case 4:
            return BgL_z62registerzd2srfiz12za2(this, arg);
         case 3:
            return BgL_z62registerzd2compilezd2srfiz12z70(this, arg);
         case 1:
            return BgL_z62unregisterzd2evalzd2srfiz12z70(this, arg);
         case 5:
            return BgL_z62registerzd2evalzd2srfiz12z70(this, arg);
         case 6:
            return BgL_z62unregisterzd2compilezd2srfiz12z70(this, arg);
         default:
            return super.funcall1(arg);
      }
   }
   
   /**
    * Only the eval (7) and compile (9) cond-expand expanders take two arguments; they receive the
    * form and the expander procedure.
    */
   public Object funcall2(Object first, Object second) {
      switch (this.index) {
         case 7:
            return BgL_z62expandzd2evalzd2condzd2expandzb0(this, first, second);
         case 9:
            return BgL_z62expandzd2compilezd2condzd2expandzb0(this, first, second);
         default:
            return super.funcall2(first, second);
      }
   }
   
   /**
    * Index 0 is the general expander, which takes the form, the expander and an explicit feature
    * list.
    */
   public Object funcall3(Object first, Object second, Object third) {
      switch (this.index) {
         case 0:
            return BgL_z62expandzd2condzd2expandz62(this, first, second, third);
         default:
            return super.funcall3(first, second, third);
      }
   }
   
   /**
    * Here args is a Scheme list and the arguments are read from it by car and cdr. Index 0 reads
    * three elements, indices 7 and 9 read two, and the rest read one; elements past that count are
    * not read.
    */
   public Object apply(Object args) {
      switch (this.index) {
         case 0: {
            pair firstCell = (pair)args;
            pair secondCell = (pair)firstCell.cdr;
            return BgL_z62expandzd2condzd2expandz62(this, firstCell.car, secondCell.car, ((pair)secondCell.cdr).car);
         }
         case 1:
            return BgL_z62unregisterzd2evalzd2srfiz12z70(this, ((pair)args).car);
         case 2:
            return BgL_z62compilezd2srfizf3z43(this, ((pair)args).car);
         case 3:
            return BgL_z62registerzd2compilezd2srfiz12z70(this, ((pair)args).car);
         case 4:
            return BgL_z62registerzd2srfiz12za2(this, ((pair)args).car);
         case 5:
            return BgL_z62registerzd2evalzd2srfiz12z70(this, ((pair)args).car);
         case 6:
            return BgL_z62unregisterzd2compilezd2srfiz12z70(this, ((pair)args).car);
         case 7: {
            pair firstCell = (pair)args;
            return BgL_z62expandzd2evalzd2condzd2expandzb0(this, firstCell.car, ((pair)firstCell.cdr).car);
         }
         case 8:
            return BgL_z62evalzd2srfizf3z43(this, ((pair)args).car);
         case 9: {
            pair firstCell = (pair)args;
            return BgL_z62expandzd2compilezd2condzd2expandzb0(this, firstCell.car, ((pair)firstCell.cdr).car);
         }
         case 10:
            return BgL_z62unregisterzd2srfiz12za2(this, ((pair)args).car);
         default:
            return super.apply(args);
      }
   }
   
   /**
    * Entry for dynamic loading. It runs module initialization with a zero checksum and no caller
    * name.
    */
   public static void solretro_dlopen_init() {
      BgL_modulezd2initializa7ationz75(0, null);
   }
   
   /**
    * Performs the module's setup at most once. The order matters: the constant step must come
    * before the toplevel step, because the mutex is named with a symbol that the constant step
    * interns.
    */
   public static Object BgL_modulezd2initializa7ationz75(int checksum, byte[] from) {
      // Because the flag starts as null, the first call does not equal false and goes on; it then
      // stores false, so a repeated or recursive call returns unspecified immediately.
      if (BGl_requirezd2initializa7ationz75zz__expander_srfi0z00 == bbool.faux) return unspecified.unspecified;
      BGl_requirezd2initializa7ationz75zz__expander_srfi0z00 = bbool.faux;
      BgL_cnstzd2initzd2();
      BgL_importedzd2moduleszd2initz00();
      BgL_genericzd2initzd2();
      BgL_methodzd2initzd2();
      return BgL_toplevelzd2initzd2();
   }
   
   /**
    * Interns each symbol from its byte string and builds the two constant lists. A list is built
    * only after every symbol it contains exists.
    */
   private static Object BgL_cnstzd2initzd2() {
      symbolSrfiMutexName = foreign.string_to_symbol(stringSrfiMutexName);
      symbolIntSize = foreign.string_to_symbol(stringIntSize);
      symbolElongSize = foreign.string_to_symbol(stringElongSize);
      symbolSrfi0 = foreign.string_to_symbol(stringSrfi0);
      symbolSrfi2 = foreign.string_to_symbol(stringSrfi2);
      symbolSrfi4 = foreign.string_to_symbol(stringSrfi4);
      symbolSrfi6 = foreign.string_to_symbol(stringSrfi6);
      symbolSrfi8 = foreign.string_to_symbol(stringSrfi8);
      symbolSrfi9 = foreign.string_to_symbol(stringSrfi9);
      symbolSrfi10 = foreign.string_to_symbol(stringSrfi10);
      symbolSrfi22 = foreign.string_to_symbol(stringSrfi22);
      symbolSrfi28 = foreign.string_to_symbol(stringSrfi28);
      symbolSrfi30 = foreign.string_to_symbol(stringSrfi30);
      symbolRlimit = foreign.string_to_symbol(stringRlimit);
      symbolGc = foreign.string_to_symbol(stringGc);
      // Built right after the twelve symbols it holds have been interned above. The order is
      // srfi-0, srfi-2, srfi-4, srfi-6, srfi-8, srfi-9, srfi-10, srfi-22, srfi-28, srfi-30,
      // rlimit, gc.
      listCommonFeatures = foreign.MAKE_PAIR(symbolSrfi0, foreign.MAKE_PAIR(symbolSrfi2, foreign.MAKE_PAIR(symbolSrfi4, foreign.MAKE_PAIR(symbolSrfi6, foreign.MAKE_PAIR(symbolSrfi8, foreign.MAKE_PAIR(symbolSrfi9, foreign.MAKE_PAIR(symbolSrfi10, foreign.MAKE_PAIR(symbolSrfi22, foreign.MAKE_PAIR(symbolSrfi28, foreign.MAKE_PAIR(symbolSrfi30, foreign.MAKE_PAIR(symbolRlimit, foreign.MAKE_PAIR(symbolGc, nil.nil))))))))))));
      symbolSolretro = foreign.string_to_symbol(stringSolretro);
      symbolSolretro4 = foreign.string_to_symbol(stringSolretro4);
      symbolSolretro46 = foreign.string_to_symbol(stringSolretro46);
      symbolSolretro46a = foreign.string_to_symbol(stringSolretro46a);
      symbolSolretroWeakptr = foreign.string_to_symbol(stringSolretroWeakptr);
      symbolSolretroFinalizer = foreign.string_to_symbol(stringSolretroFinalizer);
      symbolSolretroEval = foreign.string_to_symbol(stringSolretroEval);
      symbolBegin = foreign.string_to_symbol(stringBegin);
      symbolCondExpand = foreign.string_to_symbol(stringCondExpand);
      symbolElse = foreign.string_to_symbol(stringElse);
      symbolAnd = foreign.string_to_symbol(stringAnd);
      listUnspecified = foreign.MAKE_PAIR(unspecified.unspecified, nil.nil);
      symbolOr = foreign.string_to_symbol(stringOr);
      symbolNot = foreign.string_to_symbol(stringNot);
      symbolLibrary = foreign.string_to_symbol(stringLibrary);
      symbolConfig = foreign.string_to_symbol(stringConfig);
      return unspecified.unspecified;
   }
   
   /**
    * Creates the shared mutex and sets both feature lists to false. The first reader of each list
    * then builds it, after the configuration can be queried.
    */
   private static Object BgL_toplevelzd2initzd2() {
      BgL_za2srfizd2mutexza2zd2 = foreign.bgl_make_mutex(symbolSrfiMutexName);
      BgL_za2srfizd2evalzd2listza2z00 = foreign.BFALSE;
      BgL_za2srfizd2compilezd2listza2z00 = foreign.BFALSE;
      return unspecified.unspecified;
   }
   
   /**
    * Builds the integer-size feature symbol from the configuration value for int-size. A numeric
    * value is printed in decimal after "bint", so 61 yields bint61. Any non-number falls back to
    * the stored "30" text, giving bint30.
    */
   private static symbol BgL_bigloozd2intzd2siza7eza7() {
      Object size = bconfigure.BgL_bigloozd2configzd2(symbolIntSize);
      if (!number.BgL_numberzf3zf3(size)) {
         return foreign.string_to_symbol(foreign.string_append(stringBint, stringIntSizeValue));
      } else {
         return foreign.string_to_symbol(foreign.string_append(stringBint, number.BgL_numberzd2ze3stringz31(size, foreign.BINT(10))));
      }
   }
   
   /**
    * Builds the elong-size symbol the same way from elong-size. A configured 64 yields elong64,
    * and a non-number falls back to elong32.
    */
   private static symbol BgL_bigloozd2elongzd2siza7eza7() {
      Object size = bconfigure.BgL_bigloozd2configzd2(symbolElongSize);
      if (!number.BgL_numberzf3zf3(size)) {
         return foreign.string_to_symbol(foreign.string_append(stringElong, stringElongSizeValue));
      } else {
         return foreign.string_to_symbol(foreign.string_append(stringElong, number.BgL_numberzd2ze3stringz31(size, foreign.BINT(10))));
      }
   }
   
   /**
    * Produces a new list each call: solretro4.6a, solretro4.6, solretro4, solretro, the bint and
    * elong tags, then the shared common tail. The size tags are recomputed on every call. When
    * BGL_AUTO_FINALIZER is set, solretro-finalizer and solretro-weakptr are added in front.
    */
   private static pair BgL_srfizd2commonzd2listz00() {
      symbol intSize = BgL_bigloozd2intzd2siza7eza7();
      symbol elongSize = BgL_bigloozd2elongzd2siza7eza7();
      pair features = foreign.MAKE_PAIR(symbolSolretro46a, foreign.MAKE_PAIR(symbolSolretro46, foreign.MAKE_PAIR(symbolSolretro4, foreign.MAKE_PAIR(symbolSolretro, foreign.MAKE_PAIR(intSize, foreign.MAKE_PAIR(elongSize, listCommonFeatures))))));
      if (!configure.BGL_AUTO_FINALIZER) {
         return features;
      } else {
         return foreign.MAKE_PAIR(symbolSolretroFinalizer, foreign.MAKE_PAIR(symbolSolretroWeakptr, features));
      }
   }
   
   /**
    * Lazy getter for the compile list. It takes no lock itself; register-srfi! calls it while
    * already holding the mutex.
    */
   private static Object BgL_srfizd2compilezd2listz00() {
      if (BgL_za2srfizd2compilezd2listza2z00 == bbool.faux) {
         BgL_za2srfizd2compilezd2listza2z00 = BgL_srfizd2commonzd2listz00();
         return BgL_za2srfizd2compilezd2listza2z00;
      } else {
         return BgL_za2srfizd2compilezd2listza2z00;
      }
   }
   
   /**
    * Lazy getter for the eval list. On first use it puts solretro-eval in front of a fresh common
    * list, so that symbol is only an eval-time feature.
    */
   private static Object BgL_srfizd2evalzd2listz00() {
      if (BgL_za2srfizd2evalzd2listza2z00 == bbool.faux) {
         BgL_za2srfizd2evalzd2listza2z00 = foreign.MAKE_PAIR(symbolSolretroEval, BgL_srfizd2commonzd2listz00());
         return BgL_za2srfizd2evalzd2listza2z00;
      } else {
         return BgL_za2srfizd2evalzd2listza2z00;
      }
   }
   
   /**
    * Conses the symbol onto the eval list under the mutex. The getter runs inside the lock, so a
    * registration made before any expansion still keeps the default features. Registering the same
    * symbol twice leaves two entries, but membership tests only ask whether a symbol is present.
    */
   public static Object bgl_register_eval_srfi(symbol srfi) {
      Object exitd = foreign.BGL_EXITD_TOP();
      foreign.bgl_mutex_lock(BgL_za2srfizd2mutexza2zd2);
      // The mutex is pushed onto the current exit descriptor after locking and popped before
      // unlocking, so the push and pop bracket exactly the list update.
      bexit.BgL_exitdzd2pushzd2protectz12z12(exitd, BgL_za2srfizd2mutexza2zd2);
      BgL_za2srfizd2evalzd2listza2z00 = foreign.MAKE_PAIR(srfi, BgL_srfizd2evalzd2listz00());
      bexit.BgL_exitdzd2popzd2protectz12z12(exitd);
      foreign.bgl_mutex_unlock(BgL_za2srfizd2mutexza2zd2);
      return unspecified.unspecified;
   }
   
   /**
    * Removes the symbol from the eval list under the mutex. Default features can be removed too;
    * unregistering srfi-9 makes eval-time clauses on srfi-9 fail.
    */
   public static Object BgL_unregisterzd2evalzd2srfiz12z12(symbol srfi) {
      Object exitd = foreign.BGL_EXITD_TOP();
      foreign.bgl_mutex_lock(BgL_za2srfizd2mutexza2zd2);
      bexit.BgL_exitdzd2pushzd2protectz12z12(exitd, BgL_za2srfizd2mutexza2zd2);
      BgL_za2srfizd2evalzd2listza2z00 = pairlist.BgL_remqz12z12(srfi, BgL_srfizd2evalzd2listz00());
      bexit.BgL_exitdzd2popzd2protectz12z12(exitd);
      foreign.bgl_mutex_unlock(BgL_za2srfizd2mutexza2zd2);
      return unspecified.unspecified;
   }
   
   /**
    * Same as the eval version, but the lazy build of the compile list is inlined inside the lock
    * instead of going through the getter.
    */
   public static Object BgL_registerzd2compilezd2srfiz12z12(symbol srfi) {
      Object exitd = foreign.BGL_EXITD_TOP();
      foreign.bgl_mutex_lock(BgL_za2srfizd2mutexza2zd2);
      bexit.BgL_exitdzd2pushzd2protectz12z12(exitd, BgL_za2srfizd2mutexza2zd2);
      if (BgL_za2srfizd2compilezd2listza2z00 == bbool.faux) {
         BgL_za2srfizd2compilezd2listza2z00 = BgL_srfizd2commonzd2listz00();
      }
      BgL_za2srfizd2compilezd2listza2z00 = foreign.MAKE_PAIR(srfi, BgL_za2srfizd2compilezd2listza2z00);
      bexit.BgL_exitdzd2popzd2protectz12z12(exitd);
      foreign.bgl_mutex_unlock(BgL_za2srfizd2mutexza2zd2);
      return unspecified.unspecified;
   }
   
   /**
    * Builds the compile list if it is still false, then removes the symbol with remq!. The eval
    * list is left alone.
    */
   public static Object BgL_unregisterzd2compilezd2srfiz12z12(symbol srfi) {
      Object exitd = foreign.BGL_EXITD_TOP();
      foreign.bgl_mutex_lock(BgL_za2srfizd2mutexza2zd2);
      bexit.BgL_exitdzd2pushzd2protectz12z12(exitd, BgL_za2srfizd2mutexza2zd2);
      if (BgL_za2srfizd2compilezd2listza2z00 == bbool.faux) {
         BgL_za2srfizd2compilezd2listza2z00 = BgL_srfizd2commonzd2listz00();
      }
      BgL_za2srfizd2compilezd2listza2z00 = pairlist.BgL_remqz12z12(srfi, BgL_za2srfizd2compilezd2listza2z00);
      bexit.BgL_exitdzd2popzd2protectz12z12(exitd);
      foreign.bgl_mutex_unlock(BgL_za2srfizd2mutexza2zd2);
      return unspecified.unspecified;
   }
   
   /**
    * Adds the symbol to both lists in two separate locked sections, eval first. Between them
    * another thread can see the symbol in the eval list but not yet in the compile list.
    */
   public static Object BgL_registerzd2srfiz12zc0(symbol srfi) {
      Object exitd = foreign.BGL_EXITD_TOP();
      foreign.bgl_mutex_lock(BgL_za2srfizd2mutexza2zd2);
      bexit.BgL_exitdzd2pushzd2protectz12z12(exitd, BgL_za2srfizd2mutexza2zd2);
      BgL_za2srfizd2evalzd2listza2z00 = foreign.MAKE_PAIR(srfi, BgL_srfizd2evalzd2listz00());
      bexit.BgL_exitdzd2popzd2protectz12z12(exitd);
      foreign.bgl_mutex_unlock(BgL_za2srfizd2mutexza2zd2);
      Object exitd2 = foreign.BGL_EXITD_TOP();
      foreign.bgl_mutex_lock(BgL_za2srfizd2mutexza2zd2);
      bexit.BgL_exitdzd2pushzd2protectz12z12(exitd2, BgL_za2srfizd2mutexza2zd2);
      BgL_za2srfizd2compilezd2listza2z00 = foreign.MAKE_PAIR(srfi, BgL_srfizd2compilezd2listz00());
      bexit.BgL_exitdzd2popzd2protectz12z12(exitd2);
      foreign.bgl_mutex_unlock(BgL_za2srfizd2mutexza2zd2);
      return unspecified.unspecified;
   }
   
   /**
    * Removes from both lists in two separate locked sections, in the same eval-then-compile order
    * as registration.
    */
   public static Object BgL_unregisterzd2srfiz12zc0(symbol srfi) {
      Object exitd = foreign.BGL_EXITD_TOP();
      foreign.bgl_mutex_lock(BgL_za2srfizd2mutexza2zd2);
      bexit.BgL_exitdzd2pushzd2protectz12z12(exitd, BgL_za2srfizd2mutexza2zd2);
      BgL_za2srfizd2evalzd2listza2z00 = pairlist.BgL_remqz12z12(srfi, BgL_srfizd2evalzd2listz00());
      bexit.BgL_exitdzd2popzd2protectz12z12(exitd);
      foreign.bgl_mutex_unlock(BgL_za2srfizd2mutexza2zd2);
      Object exitd2 = foreign.BGL_EXITD_TOP();
      foreign.bgl_mutex_lock(BgL_za2srfizd2mutexza2zd2);
      bexit.BgL_exitdzd2pushzd2protectz12z12(exitd2, BgL_za2srfizd2mutexza2zd2);
      BgL_za2srfizd2compilezd2listza2z00 = pairlist.BgL_remqz12z12(srfi, BgL_srfizd2compilezd2listz00());
      bexit.BgL_exitdzd2popzd2protectz12z12(exitd2);
      foreign.bgl_mutex_unlock(BgL_za2srfizd2mutexza2zd2);
      return unspecified.unspecified;
   }
   
   /**
    * Expands with the eval list, reading it through the lazy getter without taking the mutex.
    */
   public static Object BgL_expandzd2evalzd2condzd2expandzd2(Object form, procedure expander) {
      return BgL_expandzd2condzd2expandz00(form, expander, BgL_srfizd2evalzd2listz00());
   }
   
   /**
    * Expands with the compile list, building it first if it is still false. As in the eval path,
    * no lock is taken here.
    */
   public static Object BgL_expandzd2compilezd2condzd2expandzd2(Object form, procedure expander) {
      if (BgL_za2srfizd2compilezd2listza2z00 == bbool.faux) {
         BgL_za2srfizd2compilezd2listza2z00 = BgL_srfizd2commonzd2listz00();
         return BgL_expandzd2condzd2expandz00(form, expander, BgL_za2srfizd2compilezd2listza2z00);
      } else {
         return BgL_expandzd2condzd2expandz00(form, expander, BgL_za2srfizd2compilezd2listza2z00);
      }
   }
   
   /**
    * Reports whether the symbol is in the compile list, defaults included. Building the list and
    * the memq both happen under the mutex, and CBOOL turns memq's result into a Java boolean.
    */
   public static boolean BgL_compilezd2srfizf3z21(symbol srfi) {
      Object exitd = foreign.BGL_EXITD_TOP();
      foreign.bgl_mutex_lock(BgL_za2srfizd2mutexza2zd2);
      bexit.BgL_exitdzd2pushzd2protectz12z12(exitd, BgL_za2srfizd2mutexza2zd2);
      if (BgL_za2srfizd2compilezd2listza2z00 == bbool.faux) {
         BgL_za2srfizd2compilezd2listza2z00 = BgL_srfizd2commonzd2listz00();
      }
      boolean found = foreign.CBOOL(pairlist.memq(srfi, BgL_za2srfizd2compilezd2listza2z00));
      bexit.BgL_exitdzd2popzd2protectz12z12(exitd);
      foreign.bgl_mutex_unlock(BgL_za2srfizd2mutexza2zd2);
      return found;
   }
   
   /**
    * Eval-list counterpart of compile-srfi?. For example, solretro-eval answers true here but
    * false from compile-srfi? unless it was registered for compile.
    */
   public static boolean BgL_evalzd2srfizf3z21(symbol srfi) {
      Object exitd = foreign.BGL_EXITD_TOP();
      foreign.bgl_mutex_lock(BgL_za2srfizd2mutexza2zd2);
      bexit.BgL_exitdzd2pushzd2protectz12z12(exitd, BgL_za2srfizd2mutexza2zd2);
      boolean found = foreign.CBOOL(pairlist.memq(srfi, BgL_srfizd2evalzd2listz00()));
      bexit.BgL_exitdzd2popzd2protectz12z12(exitd);
      foreign.bgl_mutex_unlock(BgL_za2srfizd2mutexza2zd2);
      return found;
   }
   
   // Wraps a body in a begin form unless it is a single expression
   private static Object progn(Object body) {
      // Cases: a non-list x becomes (begin x); () becomes (begin #unspecified); (a b) becomes
      // (begin a b); and (a) returns a itself without a wrapper.
      if (!(body instanceof pair)) {
         if (body != nil.nil) {
            return foreign.MAKE_PAIR(symbolBegin, foreign.MAKE_PAIR(body, nil.nil));
         } else {
            return foreign.MAKE_PAIR(symbolBegin, foreign.MAKE_PAIR(unspecified.unspecified, nil.nil));
         }
      } else if (((pair)body).cdr != nil.nil) {
         return foreign.MAKE_PAIR(symbolBegin, body);
      } else {
         return ((pair)body).car;
      }
   }
   
   // Tests the first clause's feature requirement against the feature list and
   // hands the selected body (or the remaining clauses) back to the expander
   public static Object BgL_expandzd2condzd2expandz00(Object form, procedure expander, Object features) {
      // An empty form skips the whole body and ends in the illegal-form error at the bottom.
      if (form != nil.nil) {
         Object clause;
         Object clauses;
         // The head word is skipped whatever it is. Only a literal cond-expand head with no
         // clauses returns unspecified; with any other head, a missing clause list is an illegal
         // form.
         if (((pair)form).car != symbolCondExpand) {
            Object tail = ((pair)form).cdr;
            if (!(tail instanceof pair)) {
               return expand.BgL_expandzd2errorzd2(stringCondExpand, stringIllegalForm, form);
            }
            // Only the first clause is tested on each call. On failure, the rest are wrapped in a
            // new cond-expand and sent back through the expander, so clauses are tried one per
            // recursive step.
            clauses = ((pair)tail).cdr;
            clause = ((pair)tail).car;
         } else {
            if (((pair)form).cdr == nil.nil) {
               return unspecified.unspecified;
            }
            Object tail = ((pair)form).cdr;
            if (!(tail instanceof pair)) {
               return expand.BgL_expandzd2errorzd2(stringCondExpand, stringIllegalForm, form);
            }
            clauses = ((pair)tail).cdr;
            clause = ((pair)tail).car;
         }
         // A clause must be a list, for example (srfi-0 body...); a bare atom is rejected.
         if (!(clause instanceof pair)) {
            return expand.BgL_expandzd2errorzd2(stringCondExpand, stringIllegalForm, form);
         }
         // Non-else clauses are handled here; an else clause falls through to the block at the
         // end.
         if (((pair)clause).car != symbolElse) {
            Object requirement = ((pair)clause).car;
            // A bare feature name is tested with memq. For example, (cond-expand (srfi-0 X) (else
            // Y)) gives the expander X when srfi-0 is in the list, and (cond-expand (else Y))
            // otherwise.
            if (!(requirement instanceof pair)) {
               if (!(requirement instanceof symbol)) {
                  return expand.BgL_expandzd2errorzd2(stringCondExpand, stringIllegalForm, form);
               }
               Object body = ((pair)clause).cdr;
               if (pairlist.memq(requirement, features) == bbool.faux) {
                  return expander.funcall2(progn.evepairify(foreign.MAKE_PAIR(symbolCondExpand, clauses), form), expander);
               }
               if (body != nil.nil) {
                  return expander.funcall2(progn.evepairify(progn(body), form), expander);
               }
               // A feature that holds but has an empty body expands to the unspecified value,
               // which is still passed through the expander.
               return expander.funcall2(progn.evepairify(unspecified.unspecified, form), expander);
            }
            // A list requirement is dispatched on its head: and, or, not, library and config. Each
            // keyword check below falls into the next one when the head does not match.
            if (((pair)requirement).car != symbolAnd) {
               if (((pair)requirement).car != symbolOr) {
                  Object notArgs = ((pair)requirement).cdr;
                  if (((pair)requirement).car != symbolNot) {
                     Object libraryArgs = ((pair)requirement).cdr;
                     if (((pair)requirement).car != symbolLibrary) {
                        Object configArgs = ((pair)requirement).cdr;
                        // An unrecognised head lands here. Because requirement is a pair it is
                        // never a symbol, so the error is always returned. Every failed shape
                        // check on a list requirement below ends the same way, for the same
                        // reason.
                        if (((pair)requirement).car != symbolConfig) {
                           if (!(requirement instanceof symbol)) {
                              return expand.BgL_expandzd2errorzd2(stringCondExpand, stringIllegalForm, form);
                           }
                           Object body = ((pair)clause).cdr;
                           if (pairlist.memq(requirement, features) == bbool.faux) {
                              return expander.funcall2(progn.evepairify(foreign.MAKE_PAIR(symbolCondExpand, clauses), form), expander);
                           }
                           if (body != nil.nil) {
                              return expander.funcall2(progn.evepairify(progn(body), form), expander);
                           }
                           return expander.funcall2(progn.evepairify(unspecified.unspecified, form), expander);
                        }
                        // A config requirement must have exactly a key and a value; (config) or
                        // (config key) is rejected.
                        if (!(configArgs instanceof pair)) {
                           if (!(requirement instanceof symbol)) {
                              return expand.BgL_expandzd2errorzd2(stringCondExpand, stringIllegalForm, form);
                           }
                           Object body = ((pair)clause).cdr;
                           if (pairlist.memq(requirement, features) == bbool.faux) {
                              return expander.funcall2(progn.evepairify(foreign.MAKE_PAIR(symbolCondExpand, clauses), form), expander);
                           }
                           if (body != nil.nil) {
                              return expander.funcall2(progn.evepairify(progn(body), form), expander);
                           }
                           return expander.funcall2(progn.evepairify(unspecified.unspecified, form), expander);
                        }
                        Object configValue = ((pair)configArgs).cdr;
                        if (!(configValue instanceof pair)) {
                           if (!(requirement instanceof symbol)) {
                              return expand.BgL_expandzd2errorzd2(stringCondExpand, stringIllegalForm, form);
                           }
                           Object body = ((pair)clause).cdr;
                           if (pairlist.memq(requirement, features) == bbool.faux) {
                              return expander.funcall2(progn.evepairify(foreign.MAKE_PAIR(symbolCondExpand, clauses), form), expander);
                           }
                           if (body != nil.nil) {
                              return expander.funcall2(progn.evepairify(progn(body), form), expander);
                           }
                           return expander.funcall2(progn.evepairify(unspecified.unspecified, form), expander);
                        }
                        // A third operand, as in (config k v extra), is also rejected.
                        if (((pair)configValue).cdr != nil.nil) {
                           if (!(requirement instanceof symbol)) {
                              return expand.BgL_expandzd2errorzd2(stringCondExpand, stringIllegalForm, form);
                           }
                           Object body = ((pair)clause).cdr;
                           if (pairlist.memq(requirement, features) == bbool.faux) {
                              return expander.funcall2(progn.evepairify(foreign.MAKE_PAIR(symbolCondExpand, clauses), form), expander);
                           }
                           if (body != nil.nil) {
                              return expander.funcall2(progn.evepairify(progn(body), form), expander);
                           }
                           return expander.funcall2(progn.evepairify(unspecified.unspecified, form), expander);
                        }
                        // The value is compared with equal?, not identity. For example, (config
                        // int-size 61) holds when the configuration reports 61 for int-size. A
                        // matching clause with an empty body yields (begin #unspecified) through
                        // progn.
                        Object expected = ((pair)configValue).car;
                        Object body = ((pair)clause).cdr;
                        if (!equiv.BgL_equalzf3zf3(bconfigure.BgL_bigloozd2configzd2(((pair)configArgs).car), expected)) {
                           return expander.funcall2(progn.evepairify(foreign.MAKE_PAIR(symbolCondExpand, clauses), form), expander);
                        }
                        return expander.funcall2(progn.evepairify(progn(body), form), expander);
                     }
                     // A library requirement needs exactly one operand, and that operand must be a
                     // symbol.
                     if (!(libraryArgs instanceof pair)) {
                        if (!(requirement instanceof symbol)) {
                           return expand.BgL_expandzd2errorzd2(stringCondExpand, stringIllegalForm, form);
                        }
                        Object body = ((pair)clause).cdr;
                        if (pairlist.memq(requirement, features) == bbool.faux) {
                           return expander.funcall2(progn.evepairify(foreign.MAKE_PAIR(symbolCondExpand, clauses), form), expander);
                        }
                        if (body != nil.nil) {
                           return expander.funcall2(progn.evepairify(progn(body), form), expander);
                        }
                        return expander.funcall2(progn.evepairify(unspecified.unspecified, form), expander);
                     }
                     Object libraryName = ((pair)libraryArgs).car;
                     if (!(libraryName instanceof symbol)) {
                        if (!(requirement instanceof symbol)) {
                           return expand.BgL_expandzd2errorzd2(stringCondExpand, stringIllegalForm, form);
                        }
                        Object body = ((pair)clause).cdr;
                        if (pairlist.memq(requirement, features) == bbool.faux) {
                           return expander.funcall2(progn.evepairify(foreign.MAKE_PAIR(symbolCondExpand, clauses), form), expander);
                        }
                        if (body != nil.nil) {
                           return expander.funcall2(progn.evepairify(progn(body), form), expander);
                        }
                        return expander.funcall2(progn.evepairify(unspecified.unspecified, form), expander);
                     }
                     if (((pair)libraryArgs).cdr != nil.nil) {
                        if (!(requirement instanceof symbol)) {
                           return expand.BgL_expandzd2errorzd2(stringCondExpand, stringIllegalForm, form);
                        }
                        Object body = ((pair)clause).cdr;
                        if (pairlist.memq(requirement, features) == bbool.faux) {
                           return expander.funcall2(progn.evepairify(foreign.MAKE_PAIR(symbolCondExpand, clauses), form), expander);
                        }
                        if (body != nil.nil) {
                           return expander.funcall2(progn.evepairify(progn(body), form), expander);
                        }
                        return expander.funcall2(progn.evepairify(unspecified.unspecified, form), expander);
                     }
                     Object body = ((pair)clause).cdr;
                     // The library name is checked with an empty second argument. A false answer
                     // moves on to the remaining clauses, and anything else selects the body.
                     if (library.BgL_libraryzd2existszf3z21((symbol)libraryName, nil.nil) == bbool.faux) {
                        return expander.funcall2(progn.evepairify(foreign.MAKE_PAIR(symbolCondExpand, clauses), form), expander);
                     }
                     return expander.funcall2(progn.evepairify(progn(body), form), expander);
                  }
                  // (not x) must have exactly one operand, and it is rewritten rather than
                  // evaluated. For example, ((not srfi-0) A) followed by (else B) becomes
                  // (cond-expand (srfi-0 (cond-expand (else B))) (else A)).
                  if (!(notArgs instanceof pair)) {
                     if (!(requirement instanceof symbol)) {
                        return expand.BgL_expandzd2errorzd2(stringCondExpand, stringIllegalForm, form);
                     }
                     Object body = ((pair)clause).cdr;
                     if (pairlist.memq(requirement, features) == bbool.faux) {
                        return expander.funcall2(progn.evepairify(foreign.MAKE_PAIR(symbolCondExpand, clauses), form), expander);
                     }
                     if (body != nil.nil) {
                        return expander.funcall2(progn.evepairify(progn(body), form), expander);
                     }
                     return expander.funcall2(progn.evepairify(unspecified.unspecified, form), expander);
                  }
                  if (((pair)notArgs).cdr != nil.nil) {
                     if (!(requirement instanceof symbol)) {
                        return expand.BgL_expandzd2errorzd2(stringCondExpand, stringIllegalForm, form);
                     }
                     Object body = ((pair)clause).cdr;
                     if (pairlist.memq(requirement, features) == bbool.faux) {
                        return expander.funcall2(progn.evepairify(foreign.MAKE_PAIR(symbolCondExpand, clauses), form), expander);
                     }
                     if (body != nil.nil) {
                        return expander.funcall2(progn.evepairify(progn(body), form), expander);
                     }
                     return expander.funcall2(progn.evepairify(unspecified.unspecified, form), expander);
                  }
                  // (not x): the remaining clauses when x holds, the body otherwise
                  return expander.funcall2(progn.evepairify(foreign.MAKE_PAIR(symbolCondExpand,
                        foreign.MAKE_PAIR(foreign.MAKE_PAIR(((pair)notArgs).car,
                        foreign.MAKE_PAIR(foreign.MAKE_PAIR(symbolCondExpand, clauses), nil.nil)),
                        foreign.MAKE_PAIR(foreign.MAKE_PAIR(symbolElse, ((pair)clause).cdr), nil.nil))), form),
                        expander);
               }
               // An or with at least one operand continues here; a bare (or) goes to the final
               // return below.
               if (((pair)requirement).cdr != nil.nil) {
                  Object orArgs = ((pair)requirement).cdr;
                  if (!(orArgs instanceof pair)) {
                     if (!(requirement instanceof symbol)) {
                        return expand.BgL_expandzd2errorzd2(stringCondExpand, stringIllegalForm, form);
                     }
                     Object body = ((pair)clause).cdr;
                     if (pairlist.memq(requirement, features) == bbool.faux) {
                        return expander.funcall2(progn.evepairify(foreign.MAKE_PAIR(symbolCondExpand, clauses), form), expander);
                     }
                     if (body != nil.nil) {
                        return expander.funcall2(progn.evepairify(progn(body), form), expander);
                     }
                     return expander.funcall2(progn.evepairify(unspecified.unspecified, form), expander);
                  }
                  // With two or more operands the helper peels off the first one and rebuilds the
                  // rest as a smaller or.
                  if (((pair)orArgs).cdr != nil.nil) {
                     Object otherArgs = ((pair)orArgs).cdr;
                     if (!(otherArgs instanceof pair)) {
                        if (!(requirement instanceof symbol)) {
                           return expand.BgL_expandzd2errorzd2(stringCondExpand, stringIllegalForm, form);
                        }
                        Object body = ((pair)clause).cdr;
                        if (pairlist.memq(requirement, features) == bbool.faux) {
                           return expander.funcall2(progn.evepairify(foreign.MAKE_PAIR(symbolCondExpand, clauses), form), expander);
                        }
                        if (body != nil.nil) {
                           return expander.funcall2(progn.evepairify(progn(body), form), expander);
                        }
                        return expander.funcall2(progn.evepairify(unspecified.unspecified, form), expander);
                     }
                     return BgL_expandzd2condzd2expandzd2orzd2(form, expander, ((pair)orArgs).car,
                           ((pair)otherArgs).car, ((pair)otherArgs).cdr, ((pair)clause).cdr, clauses);
                  }
                  // A single operand reduces to a plain clause: ((or x) . body) becomes
                  // (cond-expand (x . body) . clauses).
                  return expander.funcall2(progn.evepairify(foreign.MAKE_PAIR(symbolCondExpand,
                        foreign.MAKE_PAIR(foreign.MAKE_PAIR(((pair)orArgs).car, ((pair)clause).cdr), clauses)), form),
                        expander);
               }
               // (or) never holds
               return expander.funcall2(progn.evepairify(foreign.MAKE_PAIR(symbolCondExpand, clauses), form), expander);
            }
            // An and with at least one operand continues here; a bare (and) goes to the final
            // return below.
            if (((pair)requirement).cdr != nil.nil) {
               Object andArgs = ((pair)requirement).cdr;
               if (!(andArgs instanceof pair)) {
                  if (!(requirement instanceof symbol)) {
                     return expand.BgL_expandzd2errorzd2(stringCondExpand, stringIllegalForm, form);
                  }
                  Object body = ((pair)clause).cdr;
                  if (pairlist.memq(requirement, features) == bbool.faux) {
                     return expander.funcall2(progn.evepairify(foreign.MAKE_PAIR(symbolCondExpand, clauses), form), expander);
                  }
                  if (body != nil.nil) {
                     return expander.funcall2(progn.evepairify(progn(body), form), expander);
                  }
                  return expander.funcall2(progn.evepairify(unspecified.unspecified, form), expander);
               }
               if (((pair)andArgs).cdr != nil.nil) {
                  Object otherArgs = ((pair)andArgs).cdr;
                  if (!(otherArgs instanceof pair)) {
                     if (!(requirement instanceof symbol)) {
                        return expand.BgL_expandzd2errorzd2(stringCondExpand, stringIllegalForm, form);
                     }
                     Object body = ((pair)clause).cdr;
                     if (pairlist.memq(requirement, features) == bbool.faux) {
                        return expander.funcall2(progn.evepairify(foreign.MAKE_PAIR(symbolCondExpand, clauses), form), expander);
                     }
                     if (body != nil.nil) {
                        return expander.funcall2(progn.evepairify(progn(body), form), expander);
                     }
                     return expander.funcall2(progn.evepairify(unspecified.unspecified, form), expander);
                  }
                  Object first = ((pair)andArgs).car;
                  Object second = ((pair)otherArgs).car;
                  Object remaining = ((pair)otherArgs).cdr;
                  // An empty body is replaced by the one-element unspecified list, so the nested
                  // clauses built by the helper always carry one expression.
                  Object body = ((pair)clause).cdr;
                  if (body != nil.nil) {
                     return BgL_expandzd2condzd2expandzd2andzd2(form, expander, first, second, remaining, body, clauses);
                  }
                  return BgL_expandzd2condzd2expandzd2andzd2(form, expander, first, second, remaining, listUnspecified, clauses);
               }
               // A single operand reduces to a plain clause: ((and x) . body) becomes (cond-expand
               // (x . body) . clauses).
               return expander.funcall2(progn.evepairify(foreign.MAKE_PAIR(symbolCondExpand,
                     foreign.MAKE_PAIR(foreign.MAKE_PAIR(((pair)andArgs).car, ((pair)clause).cdr), clauses)), form),
                     expander);
            }
            // (and) always holds
            return expander.funcall2(progn.evepairify(progn(((pair)clause).cdr), form), expander);
         }
         // An else clause must be the last one: (cond-expand (else A) (srfi-0 B)) is an illegal
         // form. An empty else body returns unspecified directly, without calling the expander.
         Object body = ((pair)clause).cdr;
         if (clauses != nil.nil) {
            return expand.BgL_expandzd2errorzd2(stringCondExpand, stringIllegalForm, form);
         }
         if (body != nil.nil) {
            return expander.funcall2(progn.evepairify(progn(body), form), expander);
         }
         return unspecified.unspecified;
      }
      // Reached only when form is the empty list.
      return expand.BgL_expandzd2errorzd2(stringCondExpand, stringIllegalForm, form);
   }
   
   // Rewrites (and first second . remaining) into nested cond-expand forms
   private static Object BgL_expandzd2condzd2expandzd2andzd2(Object form, procedure expander, Object first, Object second,
         Object remaining, Object body, Object clauses) {
      // Rewrites the clause as nested tests that share the remaining clauses. For example, ((and a
      // b) X) with remaining clauses C becomes (cond-expand (a (cond-expand ((and b) X) . C)) .
      // C). If a fails, the outer C is tried; if a holds but b fails, the inner C is tried. The
      // body is reduced once by progn, so each nested clause carries a single expression.
      Object expandedBody = progn.evepairify(progn(body), body);
      return expander.funcall2(progn.evepairify(foreign.MAKE_PAIR(symbolCondExpand,
            foreign.MAKE_PAIR(foreign.MAKE_PAIR(first,
            foreign.MAKE_PAIR(foreign.MAKE_PAIR(symbolCondExpand,
            foreign.MAKE_PAIR(foreign.MAKE_PAIR(foreign.MAKE_PAIR(symbolAnd, foreign.MAKE_PAIR(second, remaining)),
            foreign.MAKE_PAIR(expandedBody, nil.nil)), clauses)), nil.nil)), clauses)), form), expander);
   }
   
   // Rewrites (or first second . remaining) into nested cond-expand forms
   private static Object BgL_expandzd2condzd2expandzd2orzd2(Object form, procedure expander, Object first, Object second,
         Object remaining, Object body, Object clauses) {
      // Rewrites the clause as a first test with an else fallback. For example, ((or a b) X Y)
      // with remaining clauses C becomes (cond-expand (a (begin X Y)) (else (cond-expand ((or b)
      // (begin X Y)) . C))). Here C appears only inside the else branch, while the body appears in
      // both arms.
      Object expandedBody = progn.evepairify(progn(body), body);
      return expander.funcall2(progn.evepairify(foreign.MAKE_PAIR(symbolCondExpand,
            foreign.MAKE_PAIR(foreign.MAKE_PAIR(first, foreign.MAKE_PAIR(expandedBody, nil.nil)),
            foreign.MAKE_PAIR(foreign.MAKE_PAIR(symbolElse,
            foreign.MAKE_PAIR(foreign.MAKE_PAIR(symbolCondExpand,
            foreign.MAKE_PAIR(foreign.MAKE_PAIR(foreign.MAKE_PAIR(symbolOr, foreign.MAKE_PAIR(second, remaining)),
            foreign.MAKE_PAIR(expandedBody, nil.nil)), clauses)), nil.nil)), nil.nil))), form), expander);
   }
   
   /**
    * Empty hook in the initialization sequence; it returns unspecified.
    */
   private static Object BgL_genericzd2initzd2() {
      return unspecified.unspecified;
   }
   
   /**
    * Empty hook in the initialization sequence, like the generic step above.
    */
   private static Object BgL_methodzd2initzd2() {
      return unspecified.unspecified;
   }
   
   /**
    * Initializes each module this code calls into, passing a fixed number and this module's name.
    * The result of the last call is returned.
    */
   private static Object BgL_importedzd2moduleszd2initz00() {
      error.BgL_modulezd2initializa7ationz75(88804785, stringModuleName);
      solretro_.BgL_modulezd2initializa7ationz75(348684831, stringModuleName);
      tvector.BgL_modulezd2initializa7ationz75(135276775, stringModuleName);
      struct.BgL_modulezd2initializa7ationz75(128205792, stringModuleName);
      bexit.BgL_modulezd2initializa7ationz75(443005284, stringModuleName);
      bignumber.BgL_modulezd2initializa7ationz75(248789584, stringModuleName);
      param.BgL_modulezd2initializa7ationz75(453939141, stringModuleName);
      object.BgL_modulezd2initializa7ationz75(475449627, stringModuleName);
      thread.BgL_modulezd2initializa7ationz75(149516032, stringModuleName);
      library.BgL_modulezd2initializa7ationz75(143145005, stringModuleName);
      number.BgL_modulezd2initializa7ationz75(422740572, stringModuleName);
      fixnum.BgL_modulezd2initializa7ationz75(94612255, stringModuleName);
      flonum.BgL_modulezd2initializa7ationz75(42051238, stringModuleName);
      dtoa.BgL_modulezd2initializa7ationz75(268155843, stringModuleName);
      char_.BgL_modulezd2initializa7ationz75(198620800, stringModuleName);
      equiv.BgL_modulezd2initializa7ationz75(111613887, stringModuleName);
      boolean_.BgL_modulezd2initializa7ationz75(459519430, stringModuleName);
      solretro.runtime.Ieee.symbol.BgL_modulezd2initializa7ationz75(115192690, stringModuleName);
      string.BgL_modulezd2initializa7ationz75(-44273703, stringModuleName);
      pairlist.BgL_modulezd2initializa7ationz75(9614678, stringModuleName);
      control.BgL_modulezd2initializa7ationz75(376927882, stringModuleName);
      vector.BgL_modulezd2initializa7ationz75(43892022, stringModuleName);
      port.BgL_modulezd2initializa7ationz75(185672289, stringModuleName);
      output.BgL_modulezd2initializa7ationz75(86988580, stringModuleName);
      progn.BgL_modulezd2initializa7ationz75(177147622, stringModuleName);
      return expand.BgL_modulezd2initializa7ationz75(414007149, stringModuleName);
   }
   
   /**
    * Scheme-facing wrapper. Only a symbol is accepted; anything else throws a type error carrying
    * the source path, a fixed position, the procedure name and the expected type. The other
    * one-argument wrappers below follow the same pattern.
    */
   private static Object BgL_z62unregisterzd2srfiz12za2(procedure self, Object arg) {
      if (arg instanceof symbol) {
         return BgL_unregisterzd2srfiz12zc0((symbol)arg);
      }
      throw foreign.fail(error.BgL_typezd2errorzd2(stringSourcePath, foreign.BINT(9419), stringUnregisterSrfi, stringSymbol, arg),
            foreign.BFALSE, foreign.BFALSE);
   }
   
   /**
    * The form is checked first (a pair or the empty list), then the expander. A call where both
    * are wrong reports the form.
    */
   private static Object BgL_z62expandzd2compilezd2condzd2expandzb0(procedure self, Object form, Object expander) {
      if (pairlist.BgL_pairzd2orzd2nullzf3zf3(form)) {
         if (expander instanceof procedure) {
            return BgL_expandzd2compilezd2condzd2expandzd2(form, (procedure)expander);
         }
         throw foreign.fail(error.BgL_typezd2errorzd2(stringSourcePath, foreign.BINT(10055), stringExpandCompileCondExpand, stringProcedure, expander),
               foreign.BFALSE, foreign.BFALSE);
      }
      throw foreign.fail(error.BgL_typezd2errorzd2(stringSourcePath, foreign.BINT(10055), stringExpandCompileCondExpand, stringPairNil, form),
            foreign.BFALSE, foreign.BFALSE);
   }
   
   /**
    * Turns the Java boolean from the locked membership test into the Scheme true or false value.
    */
   private static bbool BgL_z62evalzd2srfizf3z43(procedure self, Object arg) {
      if (arg instanceof symbol) {
         if (BgL_evalzd2srfizf3z21((symbol)arg)) {
            return bbool.vrai;
         }
         return bbool.faux;
      }
      throw foreign.fail(error.BgL_typezd2errorzd2(stringSourcePath, foreign.BINT(10653), stringEvalSrfiP, stringSymbol, arg),
            foreign.BFALSE, foreign.BFALSE);
   }
   
   /**
    * Same checks as the compile wrapper, in the same order, before expanding with the eval list.
    */
   private static Object BgL_z62expandzd2evalzd2condzd2expandzb0(procedure self, Object form, Object expander) {
      if (pairlist.BgL_pairzd2orzd2nullzf3zf3(form)) {
         if (expander instanceof procedure) {
            return BgL_expandzd2evalzd2condzd2expandzd2(form, (procedure)expander);
         }
         throw foreign.fail(error.BgL_typezd2errorzd2(stringSourcePath, foreign.BINT(9745), stringExpandEvalCondExpand, stringProcedure, expander),
               foreign.BFALSE, foreign.BFALSE);
      }
      throw foreign.fail(error.BgL_typezd2errorzd2(stringSourcePath, foreign.BINT(9745), stringExpandEvalCondExpand, stringPairNil, form),
            foreign.BFALSE, foreign.BFALSE);
   }
   
   /**
    * Accepts only a symbol, then removes it from the compile list alone.
    */
   private static Object BgL_z62unregisterzd2compilezd2srfiz12z70(procedure self, Object arg) {
      if (arg instanceof symbol) {
         return BgL_unregisterzd2compilezd2srfiz12z12((symbol)arg);
      }
      throw foreign.fail(error.BgL_typezd2errorzd2(stringSourcePath, foreign.BINT(8707), stringUnregisterCompileSrfi, stringSymbol, arg),
            foreign.BFALSE, foreign.BFALSE);
   }
   
   /**
    * Accepts only a symbol, then adds it to the eval list alone.
    */
   private static Object BgL_z62registerzd2evalzd2srfiz12z70(procedure self, Object arg) {
      if (arg instanceof symbol) {
         return bgl_register_eval_srfi((symbol)arg);
      }
      throw foreign.fail(error.BgL_typezd2errorzd2(stringSourcePath, foreign.BINT(7622), stringRegisterEvalSrfi, stringSymbol, arg),
            foreign.BFALSE, foreign.BFALSE);
   }
   
   /**
    * Accepts only a symbol, then adds it to both lists.
    */
   private static Object BgL_z62registerzd2srfiz12za2(procedure self, Object arg) {
      if (arg instanceof symbol) {
         return BgL_registerzd2srfiz12zc0((symbol)arg);
      }
      throw foreign.fail(error.BgL_typezd2errorzd2(stringSourcePath, foreign.BINT(9090), stringRegisterSrfi, stringSymbol, arg),
            foreign.BFALSE, foreign.BFALSE);
   }
   
   /**
    * Accepts only a symbol, then adds it to the compile list alone.
    */
   private static Object BgL_z62registerzd2compilezd2srfiz12z70(procedure self, Object arg) {
      if (arg instanceof symbol) {
         return BgL_registerzd2compilezd2srfiz12z12((symbol)arg);
      }
      throw foreign.fail(error.BgL_typezd2errorzd2(stringSourcePath, foreign.BINT(8340), stringRegisterCompileSrfi, stringSymbol, arg),
            foreign.BFALSE, foreign.BFALSE);
   }
   
   /**
    * Same conversion as the eval predicate, but against the compile list.
    */
   private static bbool BgL_z62compilezd2srfizf3z43(procedure self, Object arg) {
      if (arg instanceof symbol) {
         if (BgL_compilezd2srfizf3z21((symbol)arg)) {
            return bbool.vrai;
         }
         return bbool.faux;
      }
      throw foreign.fail(error.BgL_typezd2errorzd2(stringSourcePath, foreign.BINT(10332), stringCompileSrfiP, stringSymbol, arg),
            foreign.BFALSE, foreign.BFALSE);
   }
   
   /**
    * Accepts only a symbol, then removes it from the eval list alone.
    */
   private static Object BgL_z62unregisterzd2evalzd2srfiz12z70(procedure self, Object arg) {
      if (arg instanceof symbol) {
         return BgL_unregisterzd2evalzd2srfiz12z12((symbol)arg);
      }
      throw foreign.fail(error.BgL_typezd2errorzd2(stringSourcePath, foreign.BINT(7980), stringUnregisterEvalSrfi, stringSymbol, arg),
            foreign.BFALSE, foreign.BFALSE);
   }
   
   /**
    * Checks the arguments in order: form, then expander, then features. The feature list must be a
    * pair or empty, because it is searched with memq.
    */
   private static Object BgL_z62expandzd2condzd2expandz62(procedure self, Object form, Object expanderArg, Object features) {
      if (pairlist.BgL_pairzd2orzd2nullzf3zf3(form)) {
         if (expanderArg instanceof procedure) {
            procedure expander = (procedure)expanderArg;
            if (pairlist.BgL_pairzd2orzd2nullzf3zf3(features)) {
               return BgL_expandzd2condzd2expandz00(form, expander, features);
            }
            throw foreign.fail(error.BgL_typezd2errorzd2(stringSourcePath, foreign.BINT(11391), stringExpandCondExpand, stringPairNil,
                  features), foreign.BFALSE, foreign.BFALSE);
         }
         throw foreign.fail(error.BgL_typezd2errorzd2(stringSourcePath, foreign.BINT(11391), stringExpandCondExpand, stringProcedure, expanderArg),
               foreign.BFALSE, foreign.BFALSE);
      }
      throw foreign.fail(error.BgL_typezd2errorzd2(stringSourcePath, foreign.BINT(11391), stringExpandCondExpand, stringPairNil, form),
            foreign.BFALSE, foreign.BFALSE);
   }
   
   static {
      // Runs at class initialization, before any static method. It fills the byte strings and
      // creates the eleven procedure objects, whose indices 0 through 10 match the cases in
      // funcall1, funcall2, funcall3 and apply.
      stringSrfi28 = foreign.jstring_to_bstring("srfi-28");
      stringSrfi22 = foreign.jstring_to_bstring("srfi-22");
      stringSrfi10 = foreign.jstring_to_bstring("srfi-10");
      stringSrfi9 = foreign.jstring_to_bstring("srfi-9");
      // Index 10 with one argument reaches unregister-srfi!, which removes a symbol from both
      // lists.
      procedure unregisterSrfi = new expdsrfi0();
      unregisterSrfi.index = 10;
      unregisterSrfi.arity = 1;
      BgL_unregisterzd2srfiz12zd2envz12 = unregisterSrfi;
      stringSrfi8 = foreign.jstring_to_bstring("srfi-8");
      stringSrfi6 = foreign.jstring_to_bstring("srfi-6");
      stringSrfi4 = foreign.jstring_to_bstring("srfi-4");
      stringSrfi2 = foreign.jstring_to_bstring("srfi-2");
      stringSrfi0 = foreign.jstring_to_bstring("srfi-0");
      stringElong = foreign.jstring_to_bstring("elong");
      // Fallback text used for the elong tag when the configuration gives no number.
      stringElongSizeValue = foreign.jstring_to_bstring("32");
      stringElongSize = foreign.jstring_to_bstring("elong-size");
      stringBint = foreign.jstring_to_bstring("bint");
      // Fallback text used for the bint tag when the configuration gives no number.
      stringIntSizeValue = foreign.jstring_to_bstring("30");
      stringIntSize = foreign.jstring_to_bstring("int-size");
      // Text of the symbol that names the shared mutex.
      stringSrfiMutexName = foreign.jstring_to_bstring("srfi0");
      stringModuleName = foreign.jstring_to_bstring("__expander_srfi0");
      stringExpandCondExpand = foreign.jstring_to_bstring("&expand-cond-expand");
      stringConfig = foreign.jstring_to_bstring("config");
      stringLibrary = foreign.jstring_to_bstring("library");
      stringNot = foreign.jstring_to_bstring("not");
      stringOr = foreign.jstring_to_bstring("or");
      stringAnd = foreign.jstring_to_bstring("and");
      procedure expandCompileCondExpand = new expdsrfi0();
      expandCompileCondExpand.index = 9;
      expandCompileCondExpand.arity = 2;
      BgL_expandzd2compilezd2condzd2expandzd2envz00 = expandCompileCondExpand;
      stringElse = foreign.jstring_to_bstring("else");
      stringIllegalForm = foreign.jstring_to_bstring("Illegal form");
      stringCondExpand = foreign.jstring_to_bstring("cond-expand");
      stringBegin = foreign.jstring_to_bstring("begin");
      stringEvalSrfiP = foreign.jstring_to_bstring("&eval-srfi?");
      stringCompileSrfiP = foreign.jstring_to_bstring("&compile-srfi?");
      procedure evalSrfiP = new expdsrfi0();
      evalSrfiP.index = 8;
      evalSrfiP.arity = 1;
      BgL_evalzd2srfizf3zd2envzf3 = evalSrfiP;
      procedure expandEvalCondExpand = new expdsrfi0();
      expandEvalCondExpand.index = 7;
      expandEvalCondExpand.arity = 2;
      BgL_expandzd2evalzd2condzd2expandzd2envz00 = expandEvalCondExpand;
      procedure unregisterCompileSrfi = new expdsrfi0();
      unregisterCompileSrfi.index = 6;
      unregisterCompileSrfi.arity = 1;
      BgL_unregisterzd2compilezd2srfiz12zd2envzc0 = unregisterCompileSrfi;
      procedure registerEvalSrfi = new expdsrfi0();
      registerEvalSrfi.index = 5;
      registerEvalSrfi.arity = 1;
      BgL_registerzd2evalzd2srfiz12zd2envzc0 = registerEvalSrfi;
      procedure registerSrfi = new expdsrfi0();
      registerSrfi.index = 4;
      registerSrfi.arity = 1;
      BgL_registerzd2srfiz12zd2envz12 = registerSrfi;
      stringExpandCompileCondExpand = foreign.jstring_to_bstring("&expand-compile-cond-expand");
      stringProcedure = foreign.jstring_to_bstring("procedure");
      stringPairNil = foreign.jstring_to_bstring("pair-nil");
      stringExpandEvalCondExpand = foreign.jstring_to_bstring("&expand-eval-cond-expand");
      stringUnregisterSrfi = foreign.jstring_to_bstring("&unregister-srfi!");
      stringRegisterSrfi = foreign.jstring_to_bstring("&register-srfi!");
      stringUnregisterCompileSrfi = foreign.jstring_to_bstring("&unregister-compile-srfi!");
      stringRegisterCompileSrfi = foreign.jstring_to_bstring("&register-compile-srfi!");
      stringUnregisterEvalSrfi = foreign.jstring_to_bstring("&unregister-eval-srfi!");
      stringSymbol = foreign.jstring_to_bstring("symbol");
      procedure registerCompileSrfi = new expdsrfi0();
      registerCompileSrfi.index = 3;
      registerCompileSrfi.arity = 1;
      BgL_registerzd2compilezd2srfiz12zd2envzc0 = registerCompileSrfi;
      stringRegisterEvalSrfi = foreign.jstring_to_bstring("&register-eval-srfi!");
      // Source location passed to every type error raised by the wrappers.
      stringSourcePath = foreign.jstring_to_bstring("/private/tmp/solretro-20250919-11147-9if0cn/solretro-4.6a/runtime/Eval/expdsrfi0.scm");
      stringSolretroEval = foreign.jstring_to_bstring("solretro-eval");
      stringSolretroFinalizer = foreign.jstring_to_bstring("solretro-finalizer");
      stringSolretroWeakptr = foreign.jstring_to_bstring("solretro-weakptr");
      stringSolretro46a = foreign.jstring_to_bstring("solretro4.6a");
      procedure compileSrfiP = new expdsrfi0();
      compileSrfiP.index = 2;
      compileSrfiP.arity = 1;
      BgL_compilezd2srfizf3zd2envzf3 = compileSrfiP;
      procedure unregisterEvalSrfi = new expdsrfi0();
      unregisterEvalSrfi.index = 1;
      unregisterEvalSrfi.arity = 1;
      BgL_unregisterzd2evalzd2srfiz12zd2envzc0 = unregisterEvalSrfi;
      // Index 0 with three arguments is the general expander, which takes an explicit feature list
      // instead of one of the two stored lists.
      procedure expandCondExpand = new expdsrfi0();
      expandCondExpand.index = 0;
      expandCondExpand.arity = 3;
      BgL_expandzd2condzd2expandzd2envzd2 = expandCondExpand;
      stringSolretro46 = foreign.jstring_to_bstring("solretro4.6");
      stringSolretro4 = foreign.jstring_to_bstring("solretro4");
      stringSolretro = foreign.jstring_to_bstring("solretro");
      stringGc = foreign.jstring_to_bstring("gc");
      stringRlimit = foreign.jstring_to_bstring("rlimit");
   }
}
