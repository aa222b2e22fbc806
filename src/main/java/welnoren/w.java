/*
 * Implements a command whose execute step runs a chain of linked calls on the sender: it passes
 * fixed texts to linked targets, uses a boolean linked result to decide whether one more text goes
 * out, then builds a list from a registry result and hands each entry to a call that sends its
 * description. Every linked call goes through a private helper that builds a CallSite on first use
 * from a shared bootstrap handle and stores it, or the LinkageError that stopped it, in its own
 * slot of Linkage.cells. Later calls reuse that slot, so linking happens at most once per helper
 * and a failure is rethrown each time rather than retried.
 */
package welnoren;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Consumer;

import org.bukkit.command.CommandSender;

public class w implements bc {
   /**
    * Five fixed texts, each produced once at class load by the same static call with different
    * numeric arguments; execute uses indices 0 to 2, command() uses 3 and description() uses 4.
    */
   private static final String[] texts = new String[] {bj$s.agfuyqpvmqgguatzjirvhnure("", 575895713), bj$s.agfuyqpvmqgguatzjirvhnure("", 460141652), bj$s.agfuyqpvmqgguatzjirvhnure("", 768647621), bj$s.agfuyqpvmqgguatzjirvhnure("", 968866403), bj$s.agfuyqpvmqgguatzjirvhnure("", -1661124970)};
   /**
    * Shared by all instances; execute reaches the listing only when this holds a value other than
    * 1 to 4, which includes the default of 0.
    */
   public static int state;

   public String command() {
      return texts[3];
   }

   public List<String> aliases() {
      return null;
   }

   public String permission() {
      return null;
   }

   public String description() {
      // Passed through localize on every call rather than cached, so the result follows whatever
      // that linked target returns at the time.
      return localize(texts[4]);
   }

   /**
    * With false here, execute accepts any CommandSender, so every linked call below must cope with
    * non-player senders.
    */
   public boolean onlyPlayers() {
      return false;
   }

   public boolean execute(CommandSender sender, String[] args) {
      tell(sender, texts[0]);
      // The boolean result only decides whether the extra text at index 2 is sent; the listing
      // below runs either way.
      if(hasPermission(sender, texts[1])) {
         sendMessage(sender, text(texts[2]));
      }
      switch(state) {
         case 1:
         case 2:
         case 3:
         case 4:
            // these states never leave the command
            while(true) {
            }
         default:
            // Arguments are evaluated inside out: registry() first, then root on its result, then
            // collect with the sender, and finally forEachTarget with a consumer that describes
            // each entry to the same sender.
            forEachTarget(collect(root(registry()), sender), new Consumer<bc>() {
               public void accept(bc entry) {
                  w.sendDescription(sender, entry);
               }
            });
            // The listing path always reports success, whatever the linked calls returned.
            return true;
      }
   }

   public List<String> tab(CommandSender sender, String[] args) {
      return null;
   }

   /**
    * Composes two linked calls: describe turns the entry into a String, and send delivers it to
    * the sender.
    */
   private static void sendDescription(CommandSender sender, bc entry) {
      send(sender, describe(entry));
   }

   /**
    * Uses cell 0; if the cell is empty it links a site named by the empty string with this class's
    * lookup and a (Object,Object)void type, and caches a LinkageError instead if linking fails, so
    * later calls rethrow that same error.
    */
   private static void send(Object receiver, Object argument) {
      Linkage linked = Linkage.cells.get(0);
      if(linked == null) {
         try {
            // bootstrap() runs inside this try, so a failed bootstrap lookup is also caught here
            // and stored in this helper's cell.
            linked = Linkage.keep(0, Linkage.site(bootstrap(), MethodHandles.lookup(), "", voidType()), null);
         } catch(LinkageError error) {
            linked = Linkage.keep(0, null, error);
         }
      }
      // invokeExact does no conversion, so the call's shape, two Object arguments and no result,
      // must equal voidType(); a cached error thrown by get() is caught below and rethrown
      // unchanged.
      try {
         ((CallSite)linked.get()).getTarget().invokeExact(receiver, argument);
      } catch(Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Cell 2, with one Object argument and a String result; the cast on the invoke result is what
    * makes the call type match stringType().
    */
   private static String describe(Object argument) {
      Linkage linked = Linkage.cells.get(2);
      if(linked == null) {
         try {
            linked = Linkage.keep(2, Linkage.site(bootstrap(), MethodHandles.lookup(), "", stringType()), null);
         } catch(LinkageError error) {
            linked = Linkage.keep(2, null, error);
         }
      }
      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(argument);
      } catch(Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static void tell(Object receiver, Object argument) {
      Linkage linked = Linkage.cells.get(3);
      if(linked == null) {
         try {
            linked = Linkage.keep(3, Linkage.site(bootstrap(), MethodHandles.lookup(), "", voidType()), null);
         } catch(LinkageError error) {
            linked = Linkage.keep(3, null, error);
         }
      }
      try {
         ((CallSite)linked.get()).getTarget().invokeExact(receiver, argument);
      } catch(Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Cell 4; the (boolean) cast gives the call type (Object,Object)boolean, matching
    * booleanType().
    */
   private static boolean hasPermission(Object receiver, Object argument) {
      Linkage linked = Linkage.cells.get(4);
      if(linked == null) {
         try {
            linked = Linkage.keep(4, Linkage.site(bootstrap(), MethodHandles.lookup(), "", booleanType()), null);
         } catch(LinkageError error) {
            linked = Linkage.keep(4, null, error);
         }
      }
      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(receiver, argument);
      } catch(Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static void sendMessage(Object receiver, Object argument) {
      Linkage linked = Linkage.cells.get(5);
      if(linked == null) {
         try {
            linked = Linkage.keep(5, Linkage.site(bootstrap(), MethodHandles.lookup(), "", voidType()), null);
         } catch(LinkageError error) {
            linked = Linkage.keep(5, null, error);
         }
      }
      try {
         ((CallSite)linked.get()).getTarget().invokeExact(receiver, argument);
      } catch(Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static String text(Object argument) {
      Linkage linked = Linkage.cells.get(6);
      if(linked == null) {
         try {
            linked = Linkage.keep(6, Linkage.site(bootstrap(), MethodHandles.lookup(), "", stringType()), null);
         } catch(LinkageError error) {
            linked = Linkage.keep(6, null, error);
         }
      }
      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(argument);
      } catch(Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static void forEachTarget(Object receiver, Object argument) {
      Linkage linked = Linkage.cells.get(7);
      if(linked == null) {
         try {
            linked = Linkage.keep(7, Linkage.site(bootstrap(), MethodHandles.lookup(), "", voidType()), null);
         } catch(LinkageError error) {
            linked = Linkage.keep(7, null, error);
         }
      }
      try {
         ((CallSite)linked.get()).getTarget().invokeExact(receiver, argument);
      } catch(Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Cell 8; returns a raw List, matching listType().
    */
   private static List collect(Object receiver, Object argument) {
      Linkage linked = Linkage.cells.get(8);
      if(linked == null) {
         try {
            linked = Linkage.keep(8, Linkage.site(bootstrap(), MethodHandles.lookup(), "", listType()), null);
         } catch(LinkageError error) {
            linked = Linkage.keep(8, null, error);
         }
      }
      try {
         return (List)((CallSite)linked.get()).getTarget().invokeExact(receiver, argument);
      } catch(Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Cell 9; the cast to bk must match rootType() for invokeExact to accept the call.
    */
   private static bk root(Object argument) {
      Linkage linked = Linkage.cells.get(9);
      if(linked == null) {
         try {
            linked = Linkage.keep(9, Linkage.site(bootstrap(), MethodHandles.lookup(), "", rootType()), null);
         } catch(LinkageError error) {
            linked = Linkage.keep(9, null, error);
         }
      }
      try {
         return (bk)((CallSite)linked.get()).getTarget().invokeExact(argument);
      } catch(Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Cell 10; takes no arguments, so invokeExact() with an empty argument list matches
    * registryType().
    */
   private static t registry() {
      Linkage linked = Linkage.cells.get(10);
      if(linked == null) {
         try {
            linked = Linkage.keep(10, Linkage.site(bootstrap(), MethodHandles.lookup(), "", registryType()), null);
         } catch(LinkageError error) {
            linked = Linkage.keep(10, null, error);
         }
      }
      try {
         return (t)((CallSite)linked.get()).getTarget().invokeExact();
      } catch(Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static String localize(Object argument) {
      Linkage linked = Linkage.cells.get(11);
      if(linked == null) {
         try {
            linked = Linkage.keep(11, Linkage.site(bootstrap(), MethodHandles.lookup(), "", stringType()), null);
         } catch(LinkageError error) {
            linked = Linkage.keep(11, null, error);
         }
      }
      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(argument);
      } catch(Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   // Bootstrap method that builds every call site above, resolved once and cached.
   private static MethodHandle bootstrap() {
      // Cell 1 holds the bootstrap handle itself rather than a call site, so every helper shares
      // one lookup.
      Linkage linked = Linkage.cells.get(1);
      if(linked == null) {
         try {
            // Looks up a static method on k$v whose type is (Lookup,String,MethodType)CallSite,
            // the shape site() invokes.
            linked = Linkage.keep(1, MethodHandles.lookup().findStatic(k$v.class, "fjbbldmpwiknpkuyoxskcpkmx", bootstrapType()), null);
         } catch(ReflectiveOperationException error) {
            // Reflective failures are checked exceptions, so they are turned into a LinkageError
            // that can be cached and rethrown like the others.
            linked = Linkage.keep(1, null, Linkage.failure(error));
         } catch(LinkageError error) {
            linked = Linkage.keep(1, null, error);
         }
      }
      // Throws the cached error when the lookup failed, so every later helper that links fails the
      // same way.
      return (MethodHandle)linked.get();
   }

   private static MethodType bootstrapType() {
      Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class};
      return MethodType.methodType(CallSite.class, parameters);
   }

   /**
    * Each type below must equal the cast and arguments at the matching invokeExact; for example,
    * send passes (Object,Object) and expects nothing back, which is voidType().
    */
   private static MethodType voidType() {
      Class<?>[] parameters = {Object.class, Object.class};
      return MethodType.methodType(void.class, parameters);
   }

   private static MethodType stringType() {
      Class<?>[] parameters = {Object.class};
      return MethodType.methodType(String.class, parameters);
   }

   private static MethodType booleanType() {
      Class<?>[] parameters = {Object.class, Object.class};
      return MethodType.methodType(boolean.class, parameters);
   }

   private static MethodType listType() {
      Class<?>[] parameters = {Object.class, Object.class};
      return MethodType.methodType(List.class, parameters);
   }

   private static MethodType rootType() {
      Class<?>[] parameters = {Object.class};
      return MethodType.methodType(bk.class, parameters);
   }

   private static MethodType registryType() {
      Class<?>[] parameters = {};
      return MethodType.methodType(t.class, parameters);
   }

   // Holds a linked value or the linkage error that stopped it, one cell per site.
   private static final class Linkage {
      /**
       * Twelve slots, indices 0 to 11: one per helper plus slot 1 for the bootstrap handle.
       */
      static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(12);
      final Object value;
      final LinkageError error;

      Linkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * compareAndSet only fills an empty slot, and the stored entry is read back, so when two
       * threads race, both use whichever Linkage was stored first and the other is dropped.
       */
      static Linkage keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new Linkage(value, error));
         return cells.get(cell);
      }

      Object get() {
         if(error != null) {
            throw error;
         }
         return value;
      }

      /**
       * Invokes the bootstrap with (lookup, name, type) and checks the result against
       * arguments[2], the requested type; a non-CallSite result or a target of another type
       * becomes a runtime exception, which the last catch wraps in BootstrapMethodError, while
       * Errors pass through unchanged.
       */
      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if(!(made instanceof CallSite)) {
               throw new ClassCastException();
            }
            if(!((CallSite)made).getTarget().type().equals(arguments[2])) {
               throw new WrongMethodTypeException();
            }
            return made;
         } catch(Error error) {
            throw error;
         } catch(Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if(bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            }
            return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
         } catch(Error error) {
            throw error;
         } catch(Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Maps a reflective exception to a LinkageError: a LinkageError cause is returned as is,
       * otherwise the error type follows the exception type, and IncompatibleClassChangeError is
       * used when none matches.
       */
      static LinkageError failure(ReflectiveOperationException thrown) {
         if(thrown.getCause() instanceof LinkageError) {
            return (LinkageError)thrown.getCause();
         }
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
         // For example, a NoSuchMethodException with no cause becomes a NoSuchMethodError whose
         // cause is that exception.
         error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
         return error;
      }

      // Rethrows any throwable unchanged without declaring it.
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         // The unchecked cast to T is erased, so any throwable leaves here unchanged; the
         // RuntimeException return type lets callers write throw pass(...) and end the method.
         throw (T)thrown;
      }
   }
}
