/*
 * Each run inspects one arrow through lazily linked call sites and publishes either an
 * ArrowHitEvent or an ArrowFlyingEvent through a plugin manager that is obtained the same way.
 * Every helper reaches its target in two steps: it invokes a bootstrap method found on k$v with a
 * name string and a method type, then calls the resulting call site's target with invokeExact.
 * Linked sites and linkage failures are cached in a static twelve-slot array that all instances
 * share, and only the first result stored for a slot is kept. On a hit, afterHit receives this
 * task only after the hit event has been dispatched.
 */
package welnoren;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitRunnable;

import ru.alvonor.welnoren.events.ArrowFlyingEvent;
import ru.alvonor.welnoren.events.ArrowHitEvent;

/**
 * Holds the arrow and its companion d value for the task's lifetime. run reads both but never
 * reassigns them.
 */
class bp extends BukkitRunnable {
   private final Arrow arrow;
   private final d itemArrow;
   final bw owner;

   /**
    * The conditions use short-circuit ||, so they are evaluated left to right and stop at the
    * first true one. For example, when firstCheck returns true, the location, block and remaining
    * checks are neither evaluated nor linked on that run.
    */
   public void run() {
      // Any of these conditions ends the flight with a hit; otherwise the arrow is still flying.
      if(firstCheck(this.arrow) || locationValue(arrowLocation(this.arrow)) < 0.0D || arrowBlock(this.arrow) != null
            || secondCheck(this.arrow) || thirdCheck(this.arrow)) {
         // The hit event carries the same arrow and d value the task was built with.
         ArrowHitEvent event = new ArrowHitEvent(this.arrow, this.itemArrow);
         // Fetches the manager through slot 10 rather than slot 8, which the flying path uses. The
         // two slots are linked separately.
         fireHit(pluginManagerForHit(), event);
         // Runs only after fireHit returns, so if fireHit throws, afterHit is not reached.
         afterHit(this);
      } else {
         // Reached only when all five conditions are false, so every such run fires one flying
         // event.
         ArrowFlyingEvent event = new ArrowFlyingEvent(this.arrow, this.itemArrow);
         fireFlying(pluginManager(), event);
      }
   }

   /**
    * Only stores its arguments and leaves scheduling the task to the caller.
    */
   bp(bw owner, Arrow arrow, d itemArrow) {
      super();
      this.owner = owner;
      this.arrow = arrow;
      this.itemArrow = itemArrow;
   }

   /**
    * Links slot 0 on first use and returns the boolean produced by its target for the given value.
    * Each helper below repeats this lazy-link pattern with its own slot and method type.
    */
   private static boolean firstCheck(Object value) {
      // A null slot means nothing has been stored yet. After that, the stored Linkage, whether
      // success or failure, is reused without relinking.
      Linkage linked = Linkage.cells.get(0);
      if(linked == null) {
         try {
            // Passes the bootstrap handle plus the lookup, the name string and the expected type.
            // Because bootstrap() runs inside this try, a LinkageError from looking up the
            // bootstrap is also caught below and recorded in this slot.
            linked = Linkage.keep(0, Linkage.site(bootstrap(), MethodHandles.lookup(), "\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f66\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f2d\u1cf9\u20e7\u4f71\u1cd7\u20e2\u4f03\u1cb8\u20fc\u4f70\u1cfc\u20f0\u4f62\u1cdc\u2095\u4f03\u1c90\u20bc\u4f59\u1cb8\u2095\u4f61", objectToBoolean()), null);
         } catch (LinkageError error) {
            // Records the failure so every later call rethrows the same error instead of retrying
            // the link.
            linked = Linkage.keep(0, null, error);
         }
      }

      try {
         // invokeExact requires the call's static type to match the target exactly. The boolean
         // cast and the Object argument make the call type (Object)boolean, which site() has
         // already verified.
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         // Rethrows whatever the target or a stored error threw, unchanged and without wrapping
         // checked exceptions.
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Returns the shared bootstrap handle from slot 1, resolving it on first use.
    */
   private static MethodHandle bootstrap() {
      Linkage linked = Linkage.cells.get(1);
      if(linked == null) {
         try {
            // Looks up a static method with the bootstrap shape (Lookup, String, MethodType) that
            // returns a CallSite.
            linked = Linkage.keep(1, MethodHandles.lookup().findStatic(k$v.class, "fjbbldmpwiknpkuyoxskcpkmx", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            // Converts the reflective exception into a matching LinkageError so it can be cached
            // like any other link failure.
            linked = Linkage.keep(1, null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = Linkage.keep(1, null, error);
         }
      }

      // Throws the cached LinkageError if the lookup failed. The callers' LinkageError handlers
      // then record that error in their own slots.
      return (MethodHandle)linked.get();
   }

   private static MethodType bootstrapType() {
      Class[] parameters = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class};
      return MethodType.methodType(CallSite.class, parameters);
   }

   /**
    * Shared by slots 0, 5 and 6: firstCheck, secondCheck and thirdCheck.
    */
   private static MethodType objectToBoolean() {
      Class[] parameters = new Class[]{Object.class};
      return MethodType.methodType(Boolean.TYPE, parameters);
   }

   /**
    * Returns a double computed from the given value. run passes it the arrow's Location and treats
    * any result below 0.0 as a hit.
    */
   private static double locationValue(Object value) {
      Linkage linked = Linkage.cells.get(2);
      if(linked == null) {
         try {
            linked = Linkage.keep(2, Linkage.site(bootstrap(), MethodHandles.lookup(), "\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f4f\u1cd7\u20f6\u4f62\u1ccc\u20fc\u4f6c\u1cd6\u2095\u4f03\u1cdf\u20f0\u4f77\u1ce1\u2095\u4f03\u1c90\u20bc\u4f47\u1cb8\u2095\u4f61", objectToDouble()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(2, null, error);
         }
      }

      try {
         return (double)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType objectToDouble() {
      Class[] parameters = new Class[]{Object.class};
      return MethodType.methodType(Double.TYPE, parameters);
   }

   /**
    * Uses slot 3. Java evaluates arguments first, so in run this helper is linked and called
    * before locationValue uses slot 2.
    */
   private static Location arrowLocation(Object value) {
      Linkage linked = Linkage.cells.get(3);
      if(linked == null) {
         try {
            linked = Linkage.keep(3, Linkage.site(bootstrap(), MethodHandles.lookup(), "\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f66\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f2d\u1cf9\u20e7\u4f71\u1cd7\u20e2\u4f03\u1cb8\u20f2\u4f66\u1ccc\u20d9\u4f6c\u1cdb\u20f4\u4f77\u1cd1\u20fa\u4f6d\u1cb8\u2095\u4f2b\u1c91\u20d9\u4f6c\u1cca\u20f2\u4f2c\u1cda\u20e0\u4f68\u1cd3\u20fc\u4f77\u1c97\u20d9\u4f6c\u1cdb\u20f4\u4f77\u1cd1\u20fa\u4f6d\u1c83\u2095\u4f03\u1cda", objectToLocation()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(3, null, error);
         }
      }

      try {
         return (Location)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType objectToLocation() {
      Class[] parameters = new Class[]{Object.class};
      return MethodType.methodType(Location.class, parameters);
   }

   /**
    * Uses slot 4. run counts any non-null Block as a hit, so a null return lets this check pass.
    */
   private static Block arrowBlock(Object value) {
      Linkage linked = Linkage.cells.get(4);
      if(linked == null) {
         try {
            linked = Linkage.keep(4, Linkage.site(bootstrap(), MethodHandles.lookup(), "\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f66\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f2d\u1cf9\u20e7\u4f71\u1cd7\u20e2\u4f03\u1cb8\u20f2\u4f66\u1ccc\u20d4\u4f77\u1ccc\u20f4\u4f60\u1cd0\u20f0\u4f67\u1cfa\u20f9\u4f6c\u1cdb\u20fe\u4f03\u1cb8\u20bd\u4f2a\u1cf4\u20fa\u4f71\u1cdf\u20ba\u4f61\u1ccd\u20fe\u4f68\u1cd1\u20e1\u4f2c\u1cda\u20f9\u4f6c\u1cdb\u20fe\u4f2c\u1cfa\u20f9\u4f6c\u1cdb\u20fe\u4f38\u1cb8\u2095\u4f61", objectToBlock()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(4, null, error);
         }
      }

      try {
         return (Block)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType objectToBlock() {
      Class[] parameters = new Class[]{Object.class};
      return MethodType.methodType(Block.class, parameters);
   }

   /**
    * Uses slot 5, with the same (Object)boolean type as slot 0 but its own name string.
    */
   private static boolean secondCheck(Object value) {
      Linkage linked = Linkage.cells.get(5);
      if(linked == null) {
         try {
            linked = Linkage.keep(5, Linkage.site(bootstrap(), MethodHandles.lookup(), "\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f66\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f2d\u1cf9\u20e7\u4f71\u1cd7\u20e2\u4f03\u1cb8\u20fc\u4f70\u1cf1\u20fb\u4f41\u1cd4\u20fa\u4f60\u1cd3\u2095\u4f03\u1c90\u20bc\u4f59\u1cb8\u2095\u4f61", objectToBoolean()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(5, null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Uses slot 6, which is reached only when every earlier condition in run was false.
    */
   private static boolean thirdCheck(Object value) {
      Linkage linked = Linkage.cells.get(6);
      if(linked == null) {
         try {
            linked = Linkage.keep(6, Linkage.site(bootstrap(), MethodHandles.lookup(), "\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f66\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f2d\u1cf9\u20e7\u4f71\u1cd7\u20e2\u4f03\u1cb8\u20fc\u4f70\u1cf7\u20fb\u4f44\u1cca\u20fa\u4f76\u1cd6\u20f1\u4f03\u1cb8\u20bd\u4f2a\u1ce2\u2095\u4f03\u1cda", objectToBoolean()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(6, null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Uses slot 7. The void type with two Object parameters lets run pass a PluginManager and an
    * event without casts.
    */
   private static void fireFlying(Object manager, Object event) {
      Linkage linked = Linkage.cells.get(7);
      if(linked == null) {
         try {
            linked = Linkage.keep(7, Linkage.site(bootstrap(), MethodHandles.lookup(), "\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f73\u1cd4\u20e0\u4f64\u1cd1\u20fb\u4f2d\u1ce8\u20f9\u4f76\u1cdf\u20fc\u4f6d\u1cf5\u20f4\u4f6d\u1cd9\u20f2\u4f66\u1cca\u2095\u4f03\u1cdb\u20f4\u4f6f\u1cd4\u20d0\u4f75\u1cdd\u20fb\u4f77\u1cb8\u2095\u4f2b\u1cf4\u20fa\u4f71\u1cdf\u20ba\u4f61\u1ccd\u20fe\u4f68\u1cd1\u20e1\u4f2c\u1cdd\u20e3\u4f66\u1cd6\u20e1\u4f2c\u1cfd\u20e3\u4f66\u1cd6\u20e1\u4f38\u1c91\u20c3\u4f03\u1cb8\u20f7", objectToVoidPair()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(7, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(manager, event);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Used by both event dispatch slots, 7 and 9.
    */
   private static MethodType objectToVoidPair() {
      Class[] parameters = new Class[]{Object.class, Object.class};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   /**
    * Uses slot 8 and takes no arguments. run calls it only on the flying path.
    */
   private static PluginManager pluginManager() {
      Linkage linked = Linkage.cells.get(8);
      if(linked == null) {
         try {
            linked = Linkage.keep(8, Linkage.site(bootstrap(), MethodHandles.lookup(), "\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f41\u1ccd\u20fe\u4f68\u1cd1\u20e1\u4f03\u1cb8\u20f2\u4f66\u1ccc\u20c5\u4f6f\u1ccd\u20f2\u4f6a\u1cd6\u20d8\u4f62\u1cd6\u20f4\u4f64\u1cdd\u20e7\u4f03\u1cb8\u20bd\u4f2a\u1cf4\u20fa\u4f71\u1cdf\u20ba\u4f61\u1ccd\u20fe\u4f68\u1cd1\u20e1\u4f2c\u1cc8\u20f9\u4f76\u1cdf\u20fc\u4f6d\u1c97\u20c5\u4f6f\u1ccd\u20f2\u4f6a\u1cd6\u20d8\u4f62\u1cd6\u20f4\u4f64\u1cdd\u20e7\u4f38\u1cb8\u2095\u4f62", noArgsToPluginManager()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(8, null, error);
         }
      }

      try {
         return (PluginManager)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType noArgsToPluginManager() {
      Class[] parameters = new Class[0];
      return MethodType.methodType(PluginManager.class, parameters);
   }

   /**
    * Slot 9 has the same name string and type as slot 7 but is cached separately, so the hit path
    * links independently of the flying path.
    */
   private static void fireHit(Object manager, Object event) {
      Linkage linked = Linkage.cells.get(9);
      if(linked == null) {
         try {
            linked = Linkage.keep(9, Linkage.site(bootstrap(), MethodHandles.lookup(), "\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f73\u1cd4\u20e0\u4f64\u1cd1\u20fb\u4f2d\u1ce8\u20f9\u4f76\u1cdf\u20fc\u4f6d\u1cf5\u20f4\u4f6d\u1cd9\u20f2\u4f66\u1cca\u2095\u4f03\u1cdb\u20f4\u4f6f\u1cd4\u20d0\u4f75\u1cdd\u20fb\u4f77\u1cb8\u2095\u4f2b\u1cf4\u20fa\u4f71\u1cdf\u20ba\u4f61\u1ccd\u20fe\u4f68\u1cd1\u20e1\u4f2c\u1cdd\u20e3\u4f66\u1cd6\u20e1\u4f2c\u1cfd\u20e3\u4f66\u1cd6\u20e1\u4f38\u1c91\u20c3\u4f03\u1cb8\u20f7", objectToVoidPair()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(9, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(manager, event);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Slot 10 mirrors slot 8 in name string and type but sits in a separate cell.
    */
   private static PluginManager pluginManagerForHit() {
      Linkage linked = Linkage.cells.get(10);
      if(linked == null) {
         try {
            linked = Linkage.keep(10, Linkage.site(bootstrap(), MethodHandles.lookup(), "\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f41\u1ccd\u20fe\u4f68\u1cd1\u20e1\u4f03\u1cb8\u20f2\u4f66\u1ccc\u20c5\u4f6f\u1ccd\u20f2\u4f6a\u1cd6\u20d8\u4f62\u1cd6\u20f4\u4f64\u1cdd\u20e7\u4f03\u1cb8\u20bd\u4f2a\u1cf4\u20fa\u4f71\u1cdf\u20ba\u4f61\u1ccd\u20fe\u4f68\u1cd1\u20e1\u4f2c\u1cc8\u20f9\u4f76\u1cdf\u20fc\u4f6d\u1c97\u20c5\u4f6f\u1ccd\u20f2\u4f6a\u1cd6\u20d8\u4f62\u1cd6\u20f4\u4f64\u1cdd\u20e7\u4f38\u1cb8\u2095\u4f62", noArgsToPluginManager()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(10, null, error);
         }
      }

      try {
         return (PluginManager)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Uses slot 11, and run passes this task as the argument. The void target type means nothing is
    * returned here.
    */
   private static void afterHit(Object task) {
      Linkage linked = Linkage.cells.get(11);
      if(linked == null) {
         try {
            linked = Linkage.keep(11, Linkage.site(bootstrap(), MethodHandles.lookup(), "\u1ccf\u20fc\u4f77\u1cdd\u20f8\u4f70\u1c96\u20f7\u4f73\u1cb8\u2095\u4f60\u1cd9\u20fb\u4f60\u1cdd\u20f9\u4f03\u1cb8\u20bd\u4f2a\u1cee\u2095\u4f03\u1cda", objectToVoid()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(11, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(task);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Only slot 11 uses this void type with a single Object parameter.
    */
   private static MethodType objectToVoid() {
      Class[] parameters = new Class[]{Object.class};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   // Caches each linked call site (or its linkage failure) once per slot.
   private static final class Linkage {
      /**
       * Twelve slots, indexed 0 through 11 as assigned in the helpers above. Slot 1 holds the
       * bootstrap handle rather than a call site.
       */
      static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(12);
      final Object value;
      final LinkageError error;

      /**
       * Stores a result for the slot only if none is there yet, then returns whatever the slot
       * holds. Threads racing to link the same slot therefore all end up using the first stored
       * Linkage.
       */
      static Linkage keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new Linkage(value, error));
         return cells.get(cell);
      }

      /**
       * Rethrows the cached failure on every call, so a slot that failed once never yields a
       * value.
       */
      Object get() {
         if(this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      /**
       * The arguments are the lookup, the name string and the expected MethodType, in that order,
       * matching the bootstrap shape.
       */
      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            // The bootstrap may return any object, and anything other than a CallSite is rejected.
            if(!(made instanceof CallSite)) {
               throw new ClassCastException();
            } else if(!((CallSite)made).getTarget().type().equals(arguments[2])) {
               throw new WrongMethodTypeException();
            } else {
               return made;
            }
         } catch (Error error) {
            // Errors, including LinkageErrors, pass through unchanged.
            throw error;
         } catch (Throwable thrown) {
            // The ClassCastException and WrongMethodTypeException thrown above are not Errors, so
            // they arrive here wrapped in a BootstrapMethodError. The callers' LinkageError
            // handlers then cache that error.
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Invokes the bootstrap directly and passes its result through an identity handle for the
       * Class in arguments[2]. This converts the result to that type before returning it as
       * Object.
       */
      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            // Requires at least two parameters, with Lookup first. Otherwise it fails with a
            // BootstrapMethodError without calling the bootstrap.
            if(bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            } else {
               return MethodHandles.identity((Class)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Maps a reflective exception to a LinkageError. A LinkageError cause is returned as is;
       * otherwise the error class follows the exception's type.
       */
      static LinkageError failure(ReflectiveOperationException thrown) {
         if(thrown.getCause() instanceof LinkageError) {
            return (LinkageError)thrown.getCause();
         }

         // IncompatibleClassChangeError is the default when none of the specific checks below
         // match.
         LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
         if(thrown instanceof IllegalAccessException) {
            error = new IllegalAccessError(thrown.getMessage());
         }

         if(thrown instanceof NoSuchMethodException) {
            error = new NoSuchMethodError(thrown.getMessage());
         }

         if(thrown instanceof NoSuchFieldException) {
            error = new NoSuchFieldError(thrown.getMessage());
         }

         // Chains the original cause when one exists, otherwise the reflective exception itself,
         // so the underlying reason stays in the stack trace.
         error.initCause(thrown.getCause() == null?thrown:thrown.getCause());
         return error;
      }

      /**
       * Throws any Throwable without declaring it: T is inferred as RuntimeException at call
       * sites, so checked exceptions pass through unchecked. The RuntimeException return type only
       * lets callers write throw pass(...), and the method never actually returns.
       */
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T)thrown;
      }

      /**
       * The callers always set exactly one of the two: a value with a null error, or a null value
       * with an error.
       */
      private Linkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }
   }
}
