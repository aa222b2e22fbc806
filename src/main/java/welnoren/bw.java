/*
 * Links three Bukkit events through a manager object and state attached to dispensers. onDispense
 * compares the dispensed item's material name with a fixed string and, when it matches, asks the
 * manager for an entry and stores data from it on the dispenser state as a FixedMetadataValue.
 * onLaunch checks an arrow's source: if it is a dispenser block, it reads the first stored value
 * back and passes it, with the arrow, to a further call. onShoot asks the manager for an entry
 * from the bow event's item and passes that entry's data, with the arrow, on. Every outside call
 * goes through a private static wrapper that builds a CallSite once through one shared bootstrap
 * handle and caches it, or the error from building it, in its own slot of the nested Linkage
 * table. The static block fills the three-entry string table during class initialization, and the
 * constructor creates the manager that both lookups use.
 */
package welnoren;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Dispenser;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.projectiles.BlockProjectileSource;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.scheduler.BukkitTask;

public class bw implements org.bukkit.event.Listener
{
  /**
   * Built once in the constructor and passed as the first argument to lookupEntry and
   * lookupShotEntry.
   */
  private e manager;
  
@EventHandler
 public void onLaunch(ProjectileLaunchEvent event)
 {
   // The handler tests the projectile for Arrow, then the source for BlockProjectileSource, then
   // the block state for Dispenser. It ends quietly at the first test that fails, so other
   // projectiles and other sources leave the event untouched.
   if ((launchedProjectile(event) instanceof Arrow))
   {
     // This is a second call through its own slot, not a reuse of the value tested above. The
     // Arrow cast holds only if this call returns the same kind of object that the test checked.
     Arrow arrow = (Arrow) shotProjectile(event);
     if ((projectileSource(eventProjectile(event)) instanceof BlockProjectileSource))
     {
       BlockProjectileSource bps = (BlockProjectileSource) eventSource(shooterProjectile(event));
       if ((blockStateOf(blockOf(bps)) instanceof Dispenser))
       {
         // The state is fetched again through slots 10 and 9, apart from the slots 8 and 7 used in
         // the test. The Dispenser cast relies on both pairs yielding the same block's state.
         Dispenser disp = (Dispenser) stateOf(sourceBlock(bps));
         // strings[2] is passed with the dispenser state. The raw List returned is assigned to
         // List<MetadataValue> without a check, so element types are first verified by the cast at
         // the read below.
         List<MetadataValue> vals = metadataList(disp, strings[2]);
         
         // An empty list ends the handler with no further call. With one or more values only index
         // 0 is used: a list of two values uses the first and ignores the second.
         if (sizeOf(vals) > 0)
         {
           // The element is cast to MetadataValue, unwrapped, then cast to d. A stored value of
           // any other class ends the handler with ClassCastException.
           d data = (d)unwrapValue((MetadataValue) listGet(vals, 0));
           // Passes this listener, the arrow and the data as three Object arguments through slot
           // 15. This matches the void (Object, Object, Object) type that the slot was built with.
           invokeArrowStart(this, arrow, data);
         }
       }
     }
   }
 }
  
  /**
   * Wraps this listener, the arrow and the data in a bp task and hands it to scheduleTask with the
   * object from pluginInstance and the longs 0 and 1. The returned BukkitTask is dropped, so
   * nothing in this class keeps a handle to cancel it.
   */
  public void arrowStart(final Arrow arrow, final d data) {
    scheduleTask(new bp(this, arrow, data), pluginInstance(), 0L, 1L);
  }
  
  @EventHandler
  public void onDispense(BlockDispenseEvent event) {
    // Only blocks whose state is a Dispenser go further, and only when the item's material name
    // equals strings[0].
    if ((stateOfBlock(eventBlock(event)) instanceof Dispenser)) {
      Dispenser disp = (Dispenser) blockState(blockOfEvent(event));
      // The item's Material becomes a String, and namesEqual compares it with strings[0],
      // returning a primitive boolean.
      if (namesEqual(materialName(itemMaterial(eventItem(event))), strings[0])) {
        // The instance's manager is asked for an entry matching an ItemStack taken from the event.
        // A null entry means the item has nothing to store.
        z entry = lookupEntry(manager, entryItem(event));
        // stop when the item has no entry
        if (entry == null) {
          return;
        }
        d data = dataOf(entry);
        // A null d ends the handler too. The dispenser is written to only when both the entry and
        // its data exist.
        if (data == null) {
          return;
        }
        // Stores dataOfNew(entry) on the dispenser state under strings[1]. The value is wrapped in
        // a FixedMetadataValue whose owner is the object from pluginMetadata, so that object must
        // be usable as a Bukkit Plugin.
        setMetadata(disp, strings[1], new FixedMetadataValue(pluginMetadata(), dataOfNew(entry)));
      }
    }
  }
  
  private static void initStrings() {
    // Fills the table once from three bj$s calls with distinct int arguments. Index 0 is compared
    // in onDispense, index 1 goes to setMetadata there, and index 2 goes to metadataList in
    // onLaunch.
    strings = new String[] { bj$s.agfuyqpvmqgguatzjirvhnure("", -1111614137), bj$s.agfuyqpvmqgguatzjirvhnure("", 1619909795), bj$s.agfuyqpvmqgguatzjirvhnure("", 751939788) };
  }
  
  /**
   * Builds the manager from the object that managerPlugin returns. Class initialization, including
   * the static block that fills strings, finishes before this constructor body runs.
   */
  public bw() {
    manager = newManager(managerPlugin());
  }

  /**
   * Handles bow shots without touching dispenser state. The manager is asked for an entry matching
   * the event's item, and a null entry or null data ends the handler before the shot entity is
   * read.
   */
  @EventHandler
  public void onShoot(EntityShootBowEvent event)
  { z entry = 
    

      lookupShotEntry(manager, shotItem(event));
    if (entry == null)
    {
      return;
    }
    
    // A null data value also stops here, so the arrow is read only when the entry carries data.
    d data = shotData(entry);
    if (data == null)
    {
      return;
    }
    
    // Expects the event's entity to be an Arrow, since the result is cast directly with no
    // instanceof test.
    Arrow arrow = (Arrow)shotEntity(event);
    // The data passed on comes from a separate call, shotEntryData, on the same entry, not from
    // the value checked above.
    invokeArrowShot(this, arrow, shotEntryData(entry));
  }
  
  /**
   * Three strings used by index 0 to 2. The field is null until the static block near the end of
   * the class runs initStrings.
   */
  private static String[] strings;

    /**
     * Every wrapper follows this pattern. It reads its own slot in Linkage.cells; on first use it
     * builds a CallSite through handle() with the lookup, an empty name and the wrapper's
     * MethodType, and publishes it with keep; then it calls the site's target with invokeExact.
     * Slot 0 belongs to this wrapper alone. Its Object parameter and Projectile cast must match
     * type1 exactly, or invokeExact throws WrongMethodTypeException.
     */
    private static Projectile launchedProjectile(Object p0) {
        Linkage cs = Linkage.cells.get(0);
        if (cs == null) {
            try {
                // Two threads can both find the slot empty and both build a site. keep stores only
                // the first result and returns it to both, so every caller ends up with one shared
                // site.
                cs = Linkage.keep(0, Linkage.site(handle(), MethodHandles.lookup(), "", type1()), null);
            } catch (final LinkageError ex) {
                // A LinkageError from building the site is cached in place of a site. Later calls
                // rethrow that same error from get() and never retry.
                cs = Linkage.keep(0, null, ex);
            }
        }
        try {
            // The cast and the Object parameter give the exact (Object)Projectile descriptor that
            // site() verified. Linkage.pass rethrows whatever the target or get() throws, checked
            // or not, without wrapping.
            return (Projectile) ((CallSite) cs.get()).getTarget().invokeExact(p0);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Finds, once, the static method of k$v with the signature in type0 and caches its
     * MethodHandle in slot 1. Every other wrapper builds its site through this handle, so a
     * failure cached here surfaces as an error from all of them.
     */
    private static MethodHandle handle() {
        Linkage cs = Linkage.cells.get(1);
        if (cs == null) {
            try {
                cs = Linkage.keep(1, MethodHandles.lookup().findStatic(k$v.class, "fjbbldmpwiknpkuyoxskcpkmx", type0()), null);
            } catch (final ReflectiveOperationException ex) {
                // A missing or inaccessible method is turned by failure into the matching
                // LinkageError before it is cached, so get() can throw it unchecked.
                cs = Linkage.keep(1, null, Linkage.failure(ex));
            } catch (final LinkageError ex) {
                cs = Linkage.keep(1, null, ex);
            }
        }
        return (MethodHandle) cs.get();
    }

    private static MethodType type0() {
        // The bootstrap shape: (Lookup, String, MethodType) returning CallSite. These are the
        // three values that site() passes, in that order.
        return MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class);
    }

    private static MethodType type1() {
        // Shared by slots 0, 2, 4 and 6. Each slot still builds and caches its own CallSite.
        return MethodType.methodType(Projectile.class, Object.class);
    }

    /**
     * Same pattern as launchedProjectile, using slot 2 and the descriptor (Object)Projectile.
     */
    private static Projectile shotProjectile(Object p0) {
        Linkage cs = Linkage.cells.get(2);
        if (cs == null) {
            try {
                cs = Linkage.keep(2, Linkage.site(handle(), MethodHandles.lookup(), "", type1()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(2, null, ex);
            }
        }
        try {
            return (Projectile) ((CallSite) cs.get()).getTarget().invokeExact(p0);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 3. The result is typed ProjectileSource so that onLaunch can test it against
     * BlockProjectileSource.
     */
    private static ProjectileSource projectileSource(Object p0) {
        Linkage cs = Linkage.cells.get(3);
        if (cs == null) {
            try {
                cs = Linkage.keep(3, Linkage.site(handle(), MethodHandles.lookup(), "", type2()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(3, null, ex);
            }
        }
        try {
            return (ProjectileSource) ((CallSite) cs.get()).getTarget().invokeExact(p0);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType type2() {
        // Shared by slots 3 and 5.
        return MethodType.methodType(ProjectileSource.class, Object.class);
    }

    private static Projectile eventProjectile(Object p0) {
        Linkage cs = Linkage.cells.get(4);
        if (cs == null) {
            try {
                cs = Linkage.keep(4, Linkage.site(handle(), MethodHandles.lookup(), "", type1()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(4, null, ex);
            }
        }
        try {
            return (Projectile) ((CallSite) cs.get()).getTarget().invokeExact(p0);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static ProjectileSource eventSource(Object p0) {
        Linkage cs = Linkage.cells.get(5);
        if (cs == null) {
            try {
                cs = Linkage.keep(5, Linkage.site(handle(), MethodHandles.lookup(), "", type2()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(5, null, ex);
            }
        }
        try {
            return (ProjectileSource) ((CallSite) cs.get()).getTarget().invokeExact(p0);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Projectile shooterProjectile(Object p0) {
        Linkage cs = Linkage.cells.get(6);
        if (cs == null) {
            try {
                cs = Linkage.keep(6, Linkage.site(handle(), MethodHandles.lookup(), "", type1()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(6, null, ex);
            }
        }
        try {
            return (Projectile) ((CallSite) cs.get()).getTarget().invokeExact(p0);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 7. type3 is shared by slots 7, 9, 18 and 20, each of which builds its own site.
     */
    private static BlockState blockStateOf(Object p0) {
        Linkage cs = Linkage.cells.get(7);
        if (cs == null) {
            try {
                cs = Linkage.keep(7, Linkage.site(handle(), MethodHandles.lookup(), "", type3()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(7, null, ex);
            }
        }
        try {
            return (BlockState) ((CallSite) cs.get()).getTarget().invokeExact(p0);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType type3() {
        return MethodType.methodType(BlockState.class, Object.class);
    }

    private static Block blockOf(Object p0) {
        Linkage cs = Linkage.cells.get(8);
        if (cs == null) {
            try {
                cs = Linkage.keep(8, Linkage.site(handle(), MethodHandles.lookup(), "", type4()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(8, null, ex);
            }
        }
        try {
            return (Block) ((CallSite) cs.get()).getTarget().invokeExact(p0);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType type4() {
        // Shared by slots 8, 10, 19 and 21.
        return MethodType.methodType(Block.class, Object.class);
    }

    private static BlockState stateOf(Object p0) {
        Linkage cs = Linkage.cells.get(9);
        if (cs == null) {
            try {
                cs = Linkage.keep(9, Linkage.site(handle(), MethodHandles.lookup(), "", type3()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(9, null, ex);
            }
        }
        try {
            return (BlockState) ((CallSite) cs.get()).getTarget().invokeExact(p0);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Block sourceBlock(Object p0) {
        Linkage cs = Linkage.cells.get(10);
        if (cs == null) {
            try {
                cs = Linkage.keep(10, Linkage.site(handle(), MethodHandles.lookup(), "", type4()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(10, null, ex);
            }
        }
        try {
            return (Block) ((CallSite) cs.get()).getTarget().invokeExact(p0);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Two-argument wrapper in slot 11. The raw List return keeps the erased descriptor (Object,
     * Object)List that type5 names, because a generic type argument would not change what
     * invokeExact checks.
     */
    private static List metadataList(Object p0, Object p1) {
        Linkage cs = Linkage.cells.get(11);
        if (cs == null) {
            try {
                cs = Linkage.keep(11, Linkage.site(handle(), MethodHandles.lookup(), "", type5()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(11, null, ex);
            }
        }
        try {
            return (List) ((CallSite) cs.get()).getTarget().invokeExact(p0, p1);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType type5() {
        return MethodType.methodType(List.class, Object.class, Object.class);
    }

    /**
     * The (int) cast makes the call descriptor end in primitive int rather than Object, as type6
     * requires.
     */
    private static int sizeOf(Object p0) {
        Linkage cs = Linkage.cells.get(12);
        if (cs == null) {
            try {
                cs = Linkage.keep(12, Linkage.site(handle(), MethodHandles.lookup(), "", type6()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(12, null, ex);
            }
        }
        try {
            return (int) ((CallSite) cs.get()).getTarget().invokeExact(p0);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType type6() {
        return MethodType.methodType(Integer.TYPE, Object.class);
    }

    private static Object unwrapValue(Object p0) {
        Linkage cs = Linkage.cells.get(13);
        if (cs == null) {
            try {
                cs = Linkage.keep(13, Linkage.site(handle(), MethodHandles.lookup(), "", type7()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(13, null, ex);
            }
        }
        try {
            return (Object) ((CallSite) cs.get()).getTarget().invokeExact(p0);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType type7() {
        return MethodType.methodType(Object.class, Object.class);
    }

    /**
     * The index stays a primitive int parameter, so the descriptor is (Object, int)Object,
     * matching type8. A boxed Integer here would fail invokeExact.
     */
    private static Object listGet(Object p0, int p1) {
        Linkage cs = Linkage.cells.get(14);
        if (cs == null) {
            try {
                cs = Linkage.keep(14, Linkage.site(handle(), MethodHandles.lookup(), "", type8()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(14, null, ex);
            }
        }
        try {
            return (Object) ((CallSite) cs.get()).getTarget().invokeExact(p0, p1);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType type8() {
        return MethodType.methodType(Object.class, Object.class, Integer.TYPE);
    }

    /**
     * Void wrappers call invokeExact as a bare statement with no cast, which gives the void return
     * that type9 declares. Slots 15, 29 and 38 share that descriptor.
     */
    private static void invokeArrowStart(Object p0, Object p1, Object p2) {
        Linkage cs = Linkage.cells.get(15);
        if (cs == null) {
            try {
                cs = Linkage.keep(15, Linkage.site(handle(), MethodHandles.lookup(), "", type9()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(15, null, ex);
            }
        }
        try {
            ((CallSite) cs.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType type9() {
        return MethodType.methodType(Void.TYPE, Object.class, Object.class, Object.class);
    }

    /**
     * Both long parameters stay primitive so that the descriptor matches type10. arrowStart passes
     * 0L and 1L here.
     */
    private static BukkitTask scheduleTask(Object p0, Object p1, long p2, long p3) {
        Linkage cs = Linkage.cells.get(16);
        if (cs == null) {
            try {
                cs = Linkage.keep(16, Linkage.site(handle(), MethodHandles.lookup(), "", type10()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(16, null, ex);
            }
        }
        try {
            return (BukkitTask) ((CallSite) cs.get()).getTarget().invokeExact(p0, p1, p2, p3);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType type10() {
        return MethodType.methodType(BukkitTask.class, Object.class, Object.class, Long.TYPE, Long.TYPE);
    }

    /**
     * No-argument wrapper in slot 17. Slots 17, 30 and 33 share type11, but each builds and caches
     * its own site.
     */
    private static t pluginInstance() {
        Linkage cs = Linkage.cells.get(17);
        if (cs == null) {
            try {
                cs = Linkage.keep(17, Linkage.site(handle(), MethodHandles.lookup(), "", type11()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(17, null, ex);
            }
        }
        try {
            return (t) ((CallSite) cs.get()).getTarget().invokeExact();
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType type11() {
        return MethodType.methodType(t.class);
    }

    private static BlockState stateOfBlock(Object p0) {
        Linkage cs = Linkage.cells.get(18);
        if (cs == null) {
            try {
                cs = Linkage.keep(18, Linkage.site(handle(), MethodHandles.lookup(), "", type3()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(18, null, ex);
            }
        }
        try {
            return (BlockState) ((CallSite) cs.get()).getTarget().invokeExact(p0);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Block eventBlock(Object p0) {
        Linkage cs = Linkage.cells.get(19);
        if (cs == null) {
            try {
                cs = Linkage.keep(19, Linkage.site(handle(), MethodHandles.lookup(), "", type4()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(19, null, ex);
            }
        }
        try {
            return (Block) ((CallSite) cs.get()).getTarget().invokeExact(p0);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static BlockState blockState(Object p0) {
        Linkage cs = Linkage.cells.get(20);
        if (cs == null) {
            try {
                cs = Linkage.keep(20, Linkage.site(handle(), MethodHandles.lookup(), "", type3()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(20, null, ex);
            }
        }
        try {
            return (BlockState) ((CallSite) cs.get()).getTarget().invokeExact(p0);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Block blockOfEvent(Object p0) {
        Linkage cs = Linkage.cells.get(21);
        if (cs == null) {
            try {
                cs = Linkage.keep(21, Linkage.site(handle(), MethodHandles.lookup(), "", type4()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(21, null, ex);
            }
        }
        try {
            return (Block) ((CallSite) cs.get()).getTarget().invokeExact(p0);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * The (boolean) cast fixes the return as primitive boolean, which type12 requires.
     */
    private static boolean namesEqual(Object p0, Object p1) {
        Linkage cs = Linkage.cells.get(22);
        if (cs == null) {
            try {
                cs = Linkage.keep(22, Linkage.site(handle(), MethodHandles.lookup(), "", type12()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(22, null, ex);
            }
        }
        try {
            return (boolean) ((CallSite) cs.get()).getTarget().invokeExact(p0, p1);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType type12() {
        return MethodType.methodType(Boolean.TYPE, Object.class, Object.class);
    }

    private static String materialName(Object p0) {
        Linkage cs = Linkage.cells.get(23);
        if (cs == null) {
            try {
                cs = Linkage.keep(23, Linkage.site(handle(), MethodHandles.lookup(), "", type13()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(23, null, ex);
            }
        }
        try {
            return (String) ((CallSite) cs.get()).getTarget().invokeExact(p0);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType type13() {
        return MethodType.methodType(String.class, Object.class);
    }

    /**
     * Slot 24, returning the Material that materialName turns into a String in onDispense.
     */
    private static Material itemMaterial(Object p0) {
        Linkage cs = Linkage.cells.get(24);
        if (cs == null) {
            try {
                cs = Linkage.keep(24, Linkage.site(handle(), MethodHandles.lookup(), "", type14()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(24, null, ex);
            }
        }
        try {
            return (Material) ((CallSite) cs.get()).getTarget().invokeExact(p0);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType type14() {
        return MethodType.methodType(Material.class, Object.class);
    }

    private static ItemStack eventItem(Object p0) {
        Linkage cs = Linkage.cells.get(25);
        if (cs == null) {
            try {
                cs = Linkage.keep(25, Linkage.site(handle(), MethodHandles.lookup(), "", type15()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(25, null, ex);
            }
        }
        try {
            return (ItemStack) ((CallSite) cs.get()).getTarget().invokeExact(p0);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType type15() {
        return MethodType.methodType(ItemStack.class, Object.class);
    }

    /**
     * Slot 26. onDispense passes the manager first and the ItemStack second; both are typed
     * Object, so the descriptor stays (Object, Object)z.
     */
    private static z lookupEntry(Object p0, Object p1) {
        Linkage cs = Linkage.cells.get(26);
        if (cs == null) {
            try {
                cs = Linkage.keep(26, Linkage.site(handle(), MethodHandles.lookup(), "", type16()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(26, null, ex);
            }
        }
        try {
            return (z) ((CallSite) cs.get()).getTarget().invokeExact(p0, p1);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType type16() {
        return MethodType.methodType(z.class, Object.class, Object.class);
    }

    private static ItemStack entryItem(Object p0) {
        Linkage cs = Linkage.cells.get(27);
        if (cs == null) {
            try {
                cs = Linkage.keep(27, Linkage.site(handle(), MethodHandles.lookup(), "", type15()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(27, null, ex);
            }
        }
        try {
            return (ItemStack) ((CallSite) cs.get()).getTarget().invokeExact(p0);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 28. type17 is shared by slots 28, 31, 36 and 39.
     */
    private static d dataOf(Object p0) {
        Linkage cs = Linkage.cells.get(28);
        if (cs == null) {
            try {
                cs = Linkage.keep(28, Linkage.site(handle(), MethodHandles.lookup(), "", type17()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(28, null, ex);
            }
        }
        try {
            return (d) ((CallSite) cs.get()).getTarget().invokeExact(p0);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType type17() {
        return MethodType.methodType(d.class, Object.class);
    }

    private static void setMetadata(Object p0, Object p1, Object p2) {
        Linkage cs = Linkage.cells.get(29);
        if (cs == null) {
            try {
                cs = Linkage.keep(29, Linkage.site(handle(), MethodHandles.lookup(), "", type9()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(29, null, ex);
            }
        }
        try {
            ((CallSite) cs.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static t pluginMetadata() {
        Linkage cs = Linkage.cells.get(30);
        if (cs == null) {
            try {
                cs = Linkage.keep(30, Linkage.site(handle(), MethodHandles.lookup(), "", type11()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(30, null, ex);
            }
        }
        try {
            return (t) ((CallSite) cs.get()).getTarget().invokeExact();
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static d dataOfNew(Object p0) {
        Linkage cs = Linkage.cells.get(31);
        if (cs == null) {
            try {
                cs = Linkage.keep(31, Linkage.site(handle(), MethodHandles.lookup(), "", type17()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(31, null, ex);
            }
        }
        try {
            return (d) ((CallSite) cs.get()).getTarget().invokeExact(p0);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 32, called only from the constructor. The result becomes the manager field.
     */
    private static e newManager(Object p0) {
        Linkage cs = Linkage.cells.get(32);
        if (cs == null) {
            try {
                cs = Linkage.keep(32, Linkage.site(handle(), MethodHandles.lookup(), "", type18()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(32, null, ex);
            }
        }
        try {
            return (e) ((CallSite) cs.get()).getTarget().invokeExact(p0);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType type18() {
        return MethodType.methodType(e.class, Object.class);
    }

    private static t managerPlugin() {
        Linkage cs = Linkage.cells.get(33);
        if (cs == null) {
            try {
                cs = Linkage.keep(33, Linkage.site(handle(), MethodHandles.lookup(), "", type11()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(33, null, ex);
            }
        }
        try {
            return (t) ((CallSite) cs.get()).getTarget().invokeExact();
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Same descriptor as lookupEntry, but its own slot 34. onShoot calls it with the manager and
     * the event's item.
     */
    private static z lookupShotEntry(Object p0, Object p1) {
        Linkage cs = Linkage.cells.get(34);
        if (cs == null) {
            try {
                cs = Linkage.keep(34, Linkage.site(handle(), MethodHandles.lookup(), "", type16()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(34, null, ex);
            }
        }
        try {
            return (z) ((CallSite) cs.get()).getTarget().invokeExact(p0, p1);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static ItemStack shotItem(Object p0) {
        Linkage cs = Linkage.cells.get(35);
        if (cs == null) {
            try {
                cs = Linkage.keep(35, Linkage.site(handle(), MethodHandles.lookup(), "", type15()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(35, null, ex);
            }
        }
        try {
            return (ItemStack) ((CallSite) cs.get()).getTarget().invokeExact(p0);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static d shotData(Object p0) {
        Linkage cs = Linkage.cells.get(36);
        if (cs == null) {
            try {
                cs = Linkage.keep(36, Linkage.site(handle(), MethodHandles.lookup(), "", type17()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(36, null, ex);
            }
        }
        try {
            return (d) ((CallSite) cs.get()).getTarget().invokeExact(p0);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 37. It returns a plain Entity, which onShoot then casts to Arrow.
     */
    private static Entity shotEntity(Object p0) {
        Linkage cs = Linkage.cells.get(37);
        if (cs == null) {
            try {
                cs = Linkage.keep(37, Linkage.site(handle(), MethodHandles.lookup(), "", type19()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(37, null, ex);
            }
        }
        try {
            return (Entity) ((CallSite) cs.get()).getTarget().invokeExact(p0);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType type19() {
        return MethodType.methodType(Entity.class, Object.class);
    }

    private static void invokeArrowShot(Object p0, Object p1, Object p2) {
        Linkage cs = Linkage.cells.get(38);
        if (cs == null) {
            try {
                cs = Linkage.keep(38, Linkage.site(handle(), MethodHandles.lookup(), "", type9()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(38, null, ex);
            }
        }
        try {
            ((CallSite) cs.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static d shotEntryData(Object p0) {
        Linkage cs = Linkage.cells.get(39);
        if (cs == null) {
            try {
                cs = Linkage.keep(39, Linkage.site(handle(), MethodHandles.lookup(), "", type17()), null);
            } catch (final LinkageError ex) {
                cs = Linkage.keep(39, null, ex);
            }
        }
        try {
            return (d) ((CallSite) cs.get()).getTarget().invokeExact(p0);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    public static int state = 0;

    static {
        // Runs during class initialization, after the state initializer in source order. It is the
        // only place strings is assigned.
        initStrings();
    }

    // Per-slot cache of bootstrapped call sites, or of the linkage error that occurred.
    private static final class Linkage
    {
        /**
         * One slot for each of the 40 cached values, indexed 0 to 39, with slot 1 holding the
         * bootstrap handle. A slot changes from null to a Linkage once and is never cleared, so a
         * cached error lasts for the life of the class.
         */
        static final AtomicReferenceArray<Linkage> cells;
        /**
         * The cached CallSite or MethodHandle. It is null when error is set.
         */
        final Object value;
        /**
         * Non-null when linking failed. get() then throws it instead of returning value.
         */
        final LinkageError error;

        Linkage(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(final int n, final Object o, final LinkageError error) {
            // compareAndSet from null keeps only the first Linkage stored in a slot. For example,
            // if threads A and B both build slot 4 and A stores first, B's compareAndSet fails and
            // both return A's cell.
            Linkage.cells.compareAndSet(n, null, new Linkage(o, error));
            return Linkage.cells.get(n);
        }

        Object get() {
            // Throws the cached error on every call, so a failed slot fails every later use the
            // same way.
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        static Object site(final MethodHandle handle, final Object... array) {
            try {
                // Calls the bootstrap with (lookup, name, type). It then checks that a CallSite
                // came back and that its target's type equals array[2], the requested MethodType.
                // This check is what lets the wrappers call invokeExact without a type mismatch.
                final Object o = handle.invokeWithArguments(array);
                if (!(o instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) o).getTarget().type().equals(array[2])) {
                    throw new WrongMethodTypeException();
                }
                return o;
            }
            catch (final Error error) {
                throw error;
            }
            catch (final Throwable exception) {
                throw new BootstrapMethodError(exception);
            }
        }

        static Object constant(final MethodHandle handle, final Object... array) {
            try {
                // Requires a handle that takes a Lookup first and has at least two parameters. It
                // calls the handle with the arguments and passes the result through an identity
                // handle for the class in array[2], which applies that class's conversion to the
                // value.
                if (handle.type().parameterCount() < 2 || handle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) array[2]).invoke(handle.invokeWithArguments(array));
            }
            catch (final Error error) {
                throw error;
            }
            catch (final Throwable exception) {
                throw new BootstrapMethodError(exception);
            }
        }

        static LinkageError failure(final ReflectiveOperationException ex) {
            // A cause that already is a LinkageError is returned as is. Otherwise the default
            // IncompatibleClassChangeError is replaced when the exception type matches a later
            // test. For example, a NoSuchMethodException with message m gives
            // NoSuchMethodError(m).
            if (ex.getCause() instanceof LinkageError) {
                return (LinkageError) ex.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException) {
                error = new IllegalAccessError(ex.getMessage());
            }
            if (ex instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(ex.getMessage());
            }
            if (ex instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(ex.getMessage());
            }
            // Chains the underlying cause when there is one, or else the reflective exception
            // itself, so the first stack trace stays reachable from the error.
            error.initCause((ex.getCause() == null) ? ex : ex.getCause());
            return error;
        }

        /**
         * Throws t under an unchecked type variable; the cast is erased, so no checked declaration
         * is needed. The RuntimeException return type lets callers write throw pass(...) so the
         * compiler sees the branch end. The method never returns normally.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(final Throwable t) throws T {
            throw (T) t;
        }

        static {
            // Sized 40 to cover slots 0 to 39. The array is created when Linkage is first
            // initialized, on the first wrapper or handle() call.
            cells = new AtomicReferenceArray<>(40);
        }
    }
}
