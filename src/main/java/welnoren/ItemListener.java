/*
 * Handles Bukkit player, inventory, death and damage events, and does nearly all of its work
 * through private static helpers that link a call site on first use and then invoke it. Each
 * helper owns one slot of Linkage.cells. On first call it builds a call site from the bootstrap
 * handle of k$v, an encoded string and a MethodType, caches it (or the LinkageError it raised),
 * and on every call it runs the cached target with invokeExact. The event handlers mostly pull a
 * player out of the event and pass it, with this listener, to a two-argument helper. The damage
 * and death handlers work through the one e instance made in the constructor: one applies a list
 * of potion effects to the damaged entity, the other drops items from the death drops.
 */
package welnoren;

import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.bukkit.entity.Entity;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerAttemptPickupItemEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Instance state is only the manager field. The Linkage cache and all helpers are static, so every
 * instance shares the linked call sites, while each instance builds its own manager in its
 * constructor.
 */
public class ItemListener implements Listener {
   
	/**
	 * Set once by the constructor and never reassigned. Read by shouldRemove, onDamageEntity,
	 * onQuit and the delayed task from updateEffects, so all of them see the same e.
	 */
	private e manager;
	/**
	 * HIGHEST with ignoreCancelled means this runs after lower priorities and is skipped entirely
	 * when an earlier listener cancelled the slot change. The listener itself is passed as the
	 * first argument, since handleHeld's target takes (Object, Object) and returns void.
	 */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
		public void onHeld(PlayerItemHeldEvent e){
			handleHeld(this,heldPlayer(e));
		}
	/**
	 * pluginForManager is linked and invoked before createManager, because its t result is the
	 * argument. If either linkage fails, the LinkageError leaves the constructor. It also stays
	 * cached in that helper's slot, so every later construction fails the same way without
	 * retrying the bootstrap.
	 */
	public ItemListener(){
		this.manager=createManager(pluginForManager());
	}
	/**
	 * The cast requires that openPlayer yields a Player; any other HumanEntity makes the cast
	 * throw ClassCastException out of the handler before handleOpen is reached.
	 */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onOpen(InventoryOpenEvent e) {
		handleOpen(this,(Player) openPlayer(e));
	}
	/**
	 * Skipped for drops already cancelled at a lower priority; otherwise the dropping player and
	 * this listener go to handleDrop.
	 */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onDrop(PlayerDropItemEvent e) {
		handleDrop(this,dropPlayer(e));
	}
	/** Drops whose item has an enabled entry are removed on death. */
	private boolean shouldRemove(ItemStack is){
		// findEntry takes the shared manager and the item. A null result means the item has no
		// entry, so the drop is kept. Example: an item whose entry exists but isEnabled returns
		// false also yields false and stays in the drops; only a non-null, enabled entry makes the
		// predicate true.
		z entry = findEntry(this.manager, is);
		if (entry == null)
			return false;
		return isEnabled(entry);
	}
	/**
	 * The task is queued with a delay of 1L, so restorePlayer runs on a later tick, not inside the
	 * current event. The lambda captures this and reads the manager field when it runs. The int
	 * returned by scheduleDelayed is discarded.
	 */
	private  void updateEffects(Player player){
        scheduleDelayed(getScheduler(), getPlugin(), (Runnable) ()-> restorePlayer(this.manager, player), 1L);
    }
	/**
	 * Skipped for pickups already cancelled at a lower priority; the player from pickupPlayer and
	 * this listener go to checkPickup.
	 */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onPickup(PlayerAttemptPickupItemEvent e){
			checkPickup(this,pickupPlayer(e));
	}
	@EventHandler
	public void onDeath(PlayerDeathEvent e){
		// removeMatching takes its predicate as Object, so the explicit Predicate cast gives the
		// method reference its functional-interface target type. Each ItemStack in the list is
		// tested with shouldRemove. The boolean result, declared by type4, is ignored.
		removeMatching(getDrops(e), (Predicate<ItemStack>) this::shouldRemove);
	}
	/**
	 * HIGHEST with ignoreCancelled: this runs after lower priorities, and no effects are applied
	 * when another listener has cancelled the damage.
	 */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onDamageEntity(EntityDamageByEntityEvent e){
		// Both the damager and the victim must be LivingEntity; projectiles, item frames and other
		// non-living entities fall through and nothing happens.
		Entity damager=damagerOf(e);
		if(damager instanceof LivingEntity){
			Entity victim=victimOf(e);
			if(victim instanceof LivingEntity){
				// These casts succeed only if attackerOf and targetOf yield living entities. If
				// either yields anything else, a ClassCastException leaves the handler.
				LivingEntity attacker=(LivingEntity)attackerOf(e);
				LivingEntity target=(LivingEntity) targetOf(e);
				// The damage cause and the attacker together choose the ItemStack whose entry is
				// consulted. A null weapon means there is nothing to look up, so the handler
				// returns without applying effects.
				ItemStack weapon=weaponFor(damageCauseOf(e), attacker);
				if(weapon==null) return;
				// No entry for the weapon means no effects to apply; the event itself is left
				// untouched either way.
				z entry=findEntryFor(this.manager, weapon);
				if(entry==null) return;
				// The raw Iterator comes from the entry's List through linked hasNext and next
				// calls. An empty list adds nothing, and effects are applied one by one in list
				// order.
				Iterator iterator=iteratorOf(effectsOf(entry));
				while(hasNext(iterator)){
					PotionEffect effect=(PotionEffect) next(iterator);
					// The boolean returned by addEffect (type4) is ignored, so an effect the
					// target refuses does not stop the remaining ones.
					addEffect(target, effect);
				}
			}
		}
	}
	
	/**
	 * Runs at NORMAL priority for every quit and hands the shared manager and the leaving player
	 * to forget.
	 */
	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		forget(this.manager, quitPlayer(event));
	}
	
	/**
	 * Skipped when a lower-priority listener cancelled the break event; otherwise this listener
	 * and the player go to handleBreak.
	 */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onItemBreak(PlayerItemBreakEvent e){
		handleBreak(this,breakPlayer(e));
	}

	/**
	 * Like onOpen, the cast requires that closePlayer yields a Player, or a ClassCastException is
	 * thrown.
	 */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onClose(InventoryCloseEvent event){
		handleClose(this,(Player) closePlayer(event));
	}

	/**
	 * Default priority with ignoreCancelled false, so this also runs for clicks that earlier
	 * listeners cancelled.
	 */
	@EventHandler
	public void onClick(InventoryClickEvent event){
		// The clicker is assumed to be a Player; any other HumanEntity fails the cast.
		Player player=(Player) whoClicked(event);
		// A null inventory ends the handler with no further linked calls.
		if(inventoryOf(event)!=null){
			// checkClick runs only when sameInventory reports that the clicked inventory matches
			// the clicker's own PlayerInventory; clicks in any other inventory are ignored here.
			if(sameInventory(clickedInventoryOf(event),playerInventoryOf(player))){
			checkClick(this,player);
			}
		}
		}

	/**
	 * Runs at NORMAL priority for every join, passing this listener and the joining player to
	 * handleJoin.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		handleJoin(this, joinPlayer(event));
	}

	/** Lazily linked call sites, cached per slot. */
	private static final class Linkage {
		/**
		 * One cell per helper: slots 0 to 44 each belong to exactly one static helper, with slot 1
		 * holding the bootstrap handle itself. A cell stays null until its first link attempt and
		 * is never cleared afterwards. Because it is static, the cache is shared by every instance
		 * of the listener.
		 */
		static final java.util.concurrent.atomic.AtomicReferenceArray<Linkage> cells =
                new java.util.concurrent.atomic.AtomicReferenceArray<>(45);
		/**
		 * The linked result, either a CallSite or the bootstrap MethodHandle for slot 1. It is
		 * null when error is set.
		 */
		final Object value;
		/**
		 * Non-null when linking failed. get then throws this same instance on every call, so a
		 * failed slot never retries.
		 */
		final LinkageError error;

		/**
		 * Called only through keep, which decides whether the new instance is actually stored.
		 */
		Linkage(final Object value, final LinkageError error) {
			this.value = value;
            this.error = error;
		}

		/**
		 * compareAndSet from null means the first writer wins. If two threads link the same slot
		 * at once, both may run the bootstrap, but only one Linkage is stored. Reading the cell
		 * back, not returning the new object, makes every caller use that stored Linkage, even a
		 * loser whose own attempt succeeded while the winner's failed.
		 */
		static Linkage keep(final int slot, final Object value, final LinkageError error) {
			cells.compareAndSet(slot, null, new Linkage(value, error));
			return cells.get(slot);
		}

		/**
		 * The failure path is checked first, so a cached LinkageError is rethrown instead of a
		 * null value reaching the caller's cast.
		 */
		Object get() {
			if (error != null) {
				throw error;
			}
			return value;
		}

		/**
		 * args is laid out as (Lookup, String, MethodType), matching bootstrapType. args[2] is
		 * therefore the MethodType the caller will later use with invokeExact.
		 */
		static Object site(final java.lang.invoke.MethodHandle bootstrap, final Object... args) {
			try {
				// invokeWithArguments adapts the Object varargs to the handle's parameter types. A
				// bootstrap that returns something other than a CallSite is caught on the next
				// line.
				final Object out = bootstrap.invokeWithArguments(args);
				if (!(out instanceof java.lang.invoke.CallSite)) {
					throw new ClassCastException();
				}
				// The target's type must equal the expected MethodType exactly. If it did not,
				// invokeExact in the calling helper would fail on every call, so the mismatch is
				// turned into a linkage failure once, here.
				if (!((java.lang.invoke.CallSite) out).getTarget().type().equals(args[2])) {
					throw new java.lang.invoke.WrongMethodTypeException();
				}
				return out;
			} catch (final Error e) {
				throw e;
			} catch (final Throwable t) {
				throw new BootstrapMethodError(t);
			}
		}

		/**
		 * Variant for bootstraps that produce a plain value instead of a CallSite. args[2] is read
		 * as the Class the value must have.
		 */
		static Object constant(final java.lang.invoke.MethodHandle bootstrap, final Object... args) {
			try {
				// The handle must take at least two parameters, the first being a Lookup; anything
				// else is rejected as a BootstrapMethodError before the bootstrap runs.
				if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				}
                // Passing the result through identity of the expected Class applies invoke's
                // conversions. A value of the wrong class raises ClassCastException, which the
                // catch below turns into BootstrapMethodError.
                return java.lang.invoke.MethodHandles.identity((Class<?>) args[2])
                        .invoke(bootstrap.invokeWithArguments(args));
			} catch (final Error e) {
				throw e;
			} catch (final Throwable t) {
				throw new BootstrapMethodError(t);
			}
		}

		/**
		 * Turns a reflective lookup failure into the LinkageError the JVM would raise for a failed
		 * link, so helpers can cache and rethrow a single error type.
		 */
		static LinkageError failure(final ReflectiveOperationException cause) {
			// If reflection already wrapped a LinkageError, for example one thrown while
			// initialising the target class, that error is returned as is, with no new wrapper.
			if (cause.getCause() instanceof LinkageError) {
				return (LinkageError) cause.getCause();
			}
			// IncompatibleClassChangeError is the default. The three instanceof checks test
			// disjoint exception classes, so at most one replaces it. Example: a
			// NoSuchMethodException becomes a NoSuchMethodError carrying the same message.
			LinkageError error = new IncompatibleClassChangeError(cause.getMessage());
			if (cause instanceof IllegalAccessException) {
				error = new IllegalAccessError(cause.getMessage());
			}
			if (cause instanceof NoSuchMethodException) {
				error = new NoSuchMethodError(cause.getMessage());
			}
			if (cause instanceof NoSuchFieldException) {
				error = new NoSuchFieldError(cause.getMessage());
			}
			// The new error's cause is the underlying cause when there is one, otherwise the
			// reflective exception itself, so the stack trace keeps the real origin.
			error.initCause(cause.getCause() == null ? cause : cause.getCause());
			return error;
		}

		@SuppressWarnings("unchecked")
		static <T extends Throwable> RuntimeException pass(final Throwable pending) throws T {
			throw (T) pending;
		}
	}

	/**
	 * Resolves, once, the static bootstrap method on k$v with the type from bootstrapType. Every
	 * helper's first link calls this, so a failure here is cached in slot 1 and then also in the
	 * helper's own slot.
	 */
	private static java.lang.invoke.MethodHandle bootstrapHandle() {
		// Fast path: after the first call the cached Linkage is returned with no lookup.
		Linkage linked = Linkage.cells.get(1);
		if (linked == null) {
			try {
                // findStatic uses this class's Lookup, so the bootstrap method must be accessible
                // from ItemListener.
                linked = Linkage.keep(1,
                        java.lang.invoke.MethodHandles.lookup().findStatic(k$v.class, "fjbbldmpwiknpkuyoxskcpkmx",
                        bootstrapType()), null);
			} catch (final ReflectiveOperationException reflective) {
				// Reflective failures are converted with failure so that slot 1 always caches a
				// LinkageError, never a checked exception.
				linked = Linkage.keep(1, null, Linkage.failure(reflective));
			} catch (final LinkageError error) {
				// A LinkageError raised during lookup, such as a class that fails to load, is
				// cached as is.
				linked = Linkage.keep(1, null, error);
			}
		}
		// Throws the cached error if linking failed; otherwise the cast is safe because slot 1 is
		// only ever given the result of findStatic.
		return (java.lang.invoke.MethodHandle) linked.get();
	}

	/**
	 * (Lookup, String, MethodType) returning CallSite; these are also the three values site passes
	 * in args, in that order.
	 */
	private static java.lang.invoke.MethodType bootstrapType() {
        return java.lang.invoke.MethodType.methodType(
                java.lang.invoke.CallSite.class,
				new Class<?>[] { java.lang.invoke.MethodHandles.Lookup.class, String.class, java.lang.invoke.MethodType.class });
	}

	/**
	 * Descriptor for scheduleDelayed: three Object arguments plus a long, returning int. The long
	 * slot matches the primitive 1L delay passed by updateEffects.
	 */
	private static java.lang.invoke.MethodType type1() {
		return java.lang.invoke.MethodType.methodType(
                int.class,
                new Class<?>[] { Object.class, Object.class, Object.class, long.class });
	}

	/**
	 * No arguments, returning BukkitScheduler; used only by getScheduler.
	 */
	private static java.lang.invoke.MethodType type2() {
		return java.lang.invoke.MethodType.methodType(
                org.bukkit.scheduler.BukkitScheduler.class,
				new Class<?>[] {  });
	}

	/**
	 * No arguments, returning t; shared by getPlugin and pluginForManager.
	 */
	private static java.lang.invoke.MethodType type3() {
		return java.lang.invoke.MethodType.methodType(
                t.class,
                new Class<?>[] {});
	}

	/**
	 * Two Objects returning boolean; shared by removeMatching, addEffect and sameInventory.
	 */
	private static java.lang.invoke.MethodType type4() {
		return java.lang.invoke.MethodType.methodType(
                boolean.class,
                new Class<?>[] { Object.class, Object.class });
	}

	/**
	 * One Object returning List; shared by getDrops and effectsOf.
	 */
	private static java.lang.invoke.MethodType type5() {
		return java.lang.invoke.MethodType.methodType(
                List.class,
                new Class<?>[] { Object.class });
	}

	/**
	 * Two Objects returning void. It is the type of every statement-form invokeExact here:
	 * checkPickup, forget, restorePlayer, checkClick and the handle* helpers.
	 */
	private static java.lang.invoke.MethodType type6() {
		return java.lang.invoke.MethodType.methodType(
                void.class,
                new Class<?>[] { Object.class, Object.class });
	}

	/**
	 * One Object returning Player; used by the helpers that extract a player from an event.
	 */
	private static java.lang.invoke.MethodType type7() {
		return java.lang.invoke.MethodType.methodType(
                org.bukkit.entity.Player.class,
                new Class<?>[] { Object.class });
	}

	/**
	 * One Object returning HumanEntity; used by closePlayer, openPlayer and whoClicked, whose
	 * callers cast the result to Player.
	 */
	private static java.lang.invoke.MethodType type8() {
		return java.lang.invoke.MethodType.methodType(
                org.bukkit.entity.HumanEntity.class,
                new Class<?>[] { Object.class });
	}

	/**
	 * Two Objects returning z; used by findEntry and findEntryFor.
	 */
	private static java.lang.invoke.MethodType type9() {
		return java.lang.invoke.MethodType.methodType(
                z.class,
                new Class<?>[] { Object.class, Object.class });
	}

	/**
	 * One Object returning boolean; used by isEnabled and hasNext.
	 */
	private static java.lang.invoke.MethodType type10() {
		return java.lang.invoke.MethodType.methodType(
                boolean.class,
                new Class<?>[] { Object.class });
	}

	/**
	 * One Object returning e; used by createManager.
	 */
	private static java.lang.invoke.MethodType type11() {
		return java.lang.invoke.MethodType.methodType(
                e.class,
                new Class<?>[] { Object.class });
	}

	/**
	 * One Object returning Entity; used by the four helpers that read entities from the damage
	 * event.
	 */
	private static java.lang.invoke.MethodType type12() {
		return java.lang.invoke.MethodType.methodType(
                org.bukkit.entity.Entity.class,
                new Class<?>[] { Object.class });
	}

	/**
	 * Two Objects returning ItemStack; used by weaponFor.
	 */
	private static java.lang.invoke.MethodType type13() {
		return java.lang.invoke.MethodType.methodType(
                org.bukkit.inventory.ItemStack.class,
                new Class<?>[] { Object.class, Object.class });
	}

	/**
	 * One Object returning EntityDamageEvent.DamageCause; used by damageCauseOf.
	 */
	private static java.lang.invoke.MethodType type14() {
		return java.lang.invoke.MethodType.methodType(
                EntityDamageEvent.DamageCause.class,
				new Class<?>[] { Object.class });
	}

	/**
	 * One Object returning Iterator; used by iteratorOf.
	 */
	private static java.lang.invoke.MethodType type15() {
		return java.lang.invoke.MethodType.methodType(
                java.util.Iterator.class,
                new Class<?>[] { Object.class });
	}

	/**
	 * One Object returning Object; used by next, whose caller casts each element to PotionEffect.
	 */
	private static java.lang.invoke.MethodType type16() {
		return java.lang.invoke.MethodType.methodType(
                Object.class,
                new Class<?>[] { Object.class });
	}

	/**
	 * One Object returning Inventory; used by inventoryOf and clickedInventoryOf.
	 */
	private static java.lang.invoke.MethodType type17() {
		return java.lang.invoke.MethodType.methodType(
                org.bukkit.inventory.Inventory.class,
                new Class<?>[] { Object.class });
	}

	/**
	 * One Object returning PlayerInventory; used by playerInventoryOf.
	 */
	private static java.lang.invoke.MethodType type18() {
		return java.lang.invoke.MethodType.methodType(
                org.bukkit.inventory.PlayerInventory.class,
				new Class<?>[] { Object.class });
	}

	/**
	 * Slot 0. Every helper below follows this shape: read the cell, link on a miss, then
	 * invokeExact on the cached target. The parameters are declared Object and the long stays
	 * primitive because invokeExact matches the call's static types against type1 exactly. A
	 * String or int argument would need a different descriptor and would throw
	 * WrongMethodTypeException.
	 */
	private static int scheduleDelayed(final Object scheduler, final Object plugin, final Object task, final long delayTicks) {
		Linkage linked = Linkage.cells.get(0);
		// Only the first call, or a call racing with it, reaches this branch; after that the cell
		// is non-null for good, holding a site or an error.
		if (linked == null) {
			try {
				// The lookup passed to the bootstrap is ItemListener's own, so the bootstrap
				// resolves its target with this class's access rights.
				linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f70\u1cdb\u20fd\u4f66\u1cdc\u20e0\u4f6f\u1cdd\u20e7\u4f2d\u1cfa\u20e0\u4f68\u1cd3\u20fc\u4f77\u1ceb\u20f6\u4f6b\u1cdd\u20f1\u4f76\u1cd4\u20f0\u4f71\u1cb8\u2095\u4f70\u1cdb\u20fd\u4f66\u1cdc\u20e0\u4f6f\u1cdd\u20c6\u4f7a\u1cd6\u20f6\u4f47\u1cdd\u20f9\u4f62\u1cc1\u20f0\u4f67\u1cec\u20f4\u4f70\u1cd3\u2095\u4f03\u1c90\u20d9\u4f6c\u1cca\u20f2\u4f2c\u1cda\u20e0\u4f68\u1cd3\u20fc\u4f77\u1c97\u20e5\u4f6f\u1ccd\u20f2\u4f6a\u1cd6\u20ba\u4f53\u1cd4\u20e0\u4f64\u1cd1\u20fb\u4f38\u1cf4\u20ff\u4f62\u1cce\u20f4\u4f2c\u1cd4\u20f4\u4f6d\u1cdf\u20ba\u4f51\u1ccd\u20fb\u4f6d\u1cd9\u20f7\u4f6f\u1cdd\u20ae\u4f49\u1c91\u20dc\u4f03\u1cb8\u20f7"
						, type1()), null);
			} catch (final LinkageError error) {
				// site already turns non-Error throwables into BootstrapMethodError, so this catch
				// records every such failure. Only Errors outside LinkageError escape without
				// being cached.
				linked = Linkage.keep(0, null, error);
			}
		}
		// The (int) cast is part of the invokeExact descriptor, not a conversion; dropping it
		// would change the return type to Object and break the exact match with type1.
		try {
            return (int) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(scheduler, plugin, task, delayTicks);
		}
		catch (final Throwable pending) {
            // Exceptions thrown by the target, checked or unchecked, leave unchanged through pass
            // instead of being wrapped.
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 2, type2. It takes no arguments, and its only caller, updateEffects, passes the result
     * straight on as scheduleDelayed's first argument.
     */
    private static BukkitScheduler getScheduler() {
        Linkage linked = Linkage.cells.get(2);
		if (linked == null) {
			try {
				linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f41\u1ccd\u20fe\u4f68\u1cd1\u20e1\u4f03\u1cb8\u20f2\u4f66\u1ccc\u20c6\u4f60\u1cd0\u20f0\u4f67\u1ccd\u20f9\u4f66\u1cca\u2095\u4f03\u1c90\u20bc\u4f4f\u1cd7\u20e7\u4f64\u1c97\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20ba\u4f70\u1cdb\u20fd\u4f66\u1cdc\u20e0\u4f6f\u1cdd\u20e7\u4f2c\u1cfa\u20e0\u4f68\u1cd3\u20fc\u4f77\u1ceb\u20f6\u4f6b\u1cdd\u20f1\u4f76\u1cd4\u20f0\u4f71\u1c83\u2095\u4f03\u1cd9"
						, type2()), null);
			} catch (final LinkageError error) {
				linked = Linkage.keep(2, null, error);
			}
		}
		try {
            // The BukkitScheduler cast fixes the descriptor's return type to match type2; site has
            // already checked that the target has that type.
            return (BukkitScheduler) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact();
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 3, type3, returning a t. Its only caller, updateEffects, passes the result as the
     * second argument of scheduleDelayed.
     */
    private static t getPlugin() {
        Linkage linked = Linkage.cells.get(3);
		if (linked == null) {
			try {
                linked = Linkage.keep(3, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1ccf\u20fc\u4f77\u1cdd\u20f8\u4f70\u1c96\u20e1\u4f03\u1cb8\u20f7\u4f61\u1cb8\u2095\u4f2b\u1c91\u20d9\u4f74\u1cd1\u20e1\u4f66\u1cd5\u20e6\u4f2c\u1ccc\u20ae\u4f03\u1cb8\u20f4"
						, type3()), null);
			} catch (final LinkageError error) {
				linked = Linkage.keep(3, null, error);
			}
		}
		try {
            return (t) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact();
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 4, type4. Receives the list from getDrops and the predicate built in onDeath; the
     * boolean result is not used by that caller.
     */
    private static boolean removeMatching(final Object items, final Object predicate) {
        Linkage linked = Linkage.cells.get(4);
		if (linked == null) {
			try {
				linked = Linkage.keep(4, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1cd2\u20f4\u4f75\u1cd9\u20bb\u4f76\u1ccc\u20fc\u4f6f\u1c96\u20d9\u4f6a\u1ccb\u20e1\u4f03\u1cb8\u20e7\u4f66\u1cd5\u20fa\u4f75\u1cdd\u20dc\u4f65\u1cb8\u2095\u4f2b\u1cf4\u20ff\u4f62\u1cce\u20f4\u4f2c\u1ccd\u20e1\u4f6a\u1cd4\u20ba\u4f65\u1ccd\u20fb\u4f60\u1ccc\u20fc\u4f6c\u1cd6\u20ba\u4f53\u1cca\u20f0\u4f67\u1cd1\u20f6\u4f62\u1ccc\u20f0\u4f38\u1c91\u20cf\u4f03\u1cb8\u20f7"
						, type4()), null);
			} catch (final LinkageError error) {
				linked = Linkage.keep(4, null, error);
			}
		}
		try {
            return (boolean) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(items, predicate);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 5, type5. Takes the death event as Object and returns the List that onDeath filters
     * with shouldRemove.
     */
    private static List getDrops(final Object event) {
        Linkage linked = Linkage.cells.get(5);
		if (linked == null) {
			try {
				linked = Linkage.keep(5, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f66\u1cce\u20f0\u4f6d\u1ccc\u20bb\u4f66\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f2d\u1ce8\u20f9\u4f62\u1cc1\u20f0\u4f71\u1cfc\u20f0\u4f62\u1ccc\u20fd\u4f46\u1cce\u20f0\u4f6d\u1ccc\u2095\u4f03\u1cdf\u20f0\u4f77\u1cfc\u20e7\u4f6c\u1cc8\u20e6\u4f03\u1cb8\u20bd\u4f2a\u1cf4\u20ff\u4f62\u1cce\u20f4\u4f2c\u1ccd\u20e1\u4f6a\u1cd4\u20ba\u4f4f\u1cd1\u20e6\u4f77\u1c83\u2095\u4f03\u1cda"
						, type5()), null);
			} catch (final LinkageError error) {
				linked = Linkage.keep(5, null, error);
			}
		}
		try {
            return (List) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(event);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 6, type6. Called with this listener and the player from pickupPlayer. Because the
     * invocation is a statement, its descriptor returns void, which matches type6.
     */
    private static void checkPickup(final Object il, final Object player) {
        Linkage linked = Linkage.cells.get(6);
		if (linked == null) {
			try {
				linked = Linkage.keep(6, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1ccf\u20fc\u4f77\u1cdd\u20f8\u4f70\u1c96\u20f2\u4f03\u1cb8\u20e0\u4f73\u1cdc\u20f4\u4f77\u1cdd\u20d0\u4f65\u1cde\u20f0\u4f60\u1ccc\u20e6\u4f03\u1cb8\u20bd\u4f4f\u1cd7\u20e7\u4f64\u1c97\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20ba\u4f66\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f2c\u1ce8\u20f9\u4f62\u1cc1\u20f0\u4f71\u1c83\u20bc\u4f55\u1cb8\u2095\u4f61"
						, type6()), null);
			} catch (final LinkageError error) {
				linked = Linkage.keep(6, null, error);
			}
		}
		try {
            ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(il, player);
		}
        catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 7, type7. Returns the Player that onPickup hands to checkPickup; no null check is made
     * on the result here.
     */
    private static Player pickupPlayer(final Object event) {
        Linkage linked = Linkage.cells.get(7);
		if (linked == null) {
			try {
				linked = Linkage.keep(7, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f66\u1cce\u20f0\u4f6d\u1ccc\u20bb\u4f73\u1cd4\u20f4\u4f7a\u1cdd\u20e7\u4f2d\u1ce8\u20f9\u4f62\u1cc1\u20f0\u4f71\u1cf9\u20e1\u4f77\u1cdd\u20f8\u4f73\u1ccc\u20c5\u4f6a\u1cdb\u20fe\u4f76\u1cc8\u20dc\u4f77\u1cdd\u20f8\u4f46\u1cce\u20f0\u4f6d\u1ccc\u2095\u4f03\u1cdf\u20f0\u4f77\u1ce8\u20f9\u4f62\u1cc1\u20f0\u4f71\u1cb8\u2095\u4f2b\u1c91\u20d9\u4f6c\u1cca\u20f2\u4f2c\u1cda\u20e0\u4f68\u1cd3\u20fc\u4f77\u1c97\u20f0\u4f6d\u1ccc\u20fc\u4f77\u1cc1\u20ba\u4f53\u1cd4\u20f4\u4f7a\u1cdd\u20e7\u4f38\u1cb8\u2095\u4f61"
						, type7()), null);
			} catch (final LinkageError error) {
				linked = Linkage.keep(7, null, error);
			}
		}
		try {
            return (Player) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(event);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 8, type6. Receives the shared manager and the player from quitPlayer; nothing is
     * returned.
     */
    private static void forget(final Object manager, final Object player) {
        Linkage linked = Linkage.cells.get(8);
		if (linked == null) {
			try {
				linked = Linkage.keep(8, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1ccf\u20fc\u4f77\u1cdd\u20f8\u4f70\u1c96\u20f0\u4f03\u1cb8\u20e7\u4f66\u1cd5\u20fa\u4f75\u1cdd\u20dc\u4f77\u1cdd\u20f8\u4f46\u1cde\u20f3\u4f66\u1cdb\u20e1\u4f70\u1cb8\u2095\u4f2b\u1cf4\u20fa\u4f71\u1cdf\u20ba\u4f61\u1ccd\u20fe\u4f68\u1cd1\u20e1\u4f2c\u1cdd\u20fb\u4f77\u1cd1\u20e1\u4f7a\u1c97\u20c5\u4f6f\u1cd9\u20ec\u4f66\u1cca\u20ae\u4f2a\u1cee\u2095\u4f03\u1cda"
						, type6()), null);
			} catch (final LinkageError error) {
				linked = Linkage.keep(8, null, error);
			}
		}
		try {
            ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(manager, player);
		}
        catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 9, type7. Returns the Player taken from the quit event and passed to forget.
     */
    private static Player quitPlayer(final Object event) {
        Linkage linked = Linkage.cells.get(9);
		if (linked == null) {
			try {
				linked = Linkage.keep(9, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f66\u1cce\u20f0\u4f6d\u1ccc\u20bb\u4f73\u1cd4\u20f4\u4f7a\u1cdd\u20e7\u4f2d\u1ce8\u20f9\u4f62\u1cc1\u20f0\u4f71\u1ce9\u20e0\u4f6a\u1ccc\u20d0\u4f75\u1cdd\u20fb\u4f77\u1cb8\u2095\u4f64\u1cdd\u20e1\u4f53\u1cd4\u20f4\u4f7a\u1cdd\u20e7\u4f03\u1cb8\u20bd\u4f2a\u1cf4\u20fa\u4f71\u1cdf\u20ba\u4f61\u1ccd\u20fe\u4f68\u1cd1\u20e1\u4f2c\u1cdd\u20fb\u4f77\u1cd1\u20e1\u4f7a\u1c97\u20c5\u4f6f\u1cd9\u20ec\u4f66\u1cca\u20ae\u4f03\u1cb8\u20f7"
						, type7()), null);
			} catch (final LinkageError error) {
				linked = Linkage.keep(9, null, error);
			}
		}
		try {
            return (Player) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(event);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 10, type6. Receives this listener and the Player cast from closePlayer's result.
     */
    private static void handleClose(final Object il, final Object p) {
        Linkage linked = Linkage.cells.get(10);
		if (linked == null) {
			try {
				linked = Linkage.keep(10, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1ccf\u20fc\u4f77\u1cdd\u20f8\u4f70\u1c96\u20f2\u4f03\u1cb8\u20e0\u4f73\u1cdc\u20f4\u4f77\u1cdd\u20d0\u4f65\u1cde\u20f0\u4f60\u1ccc\u20e6\u4f03\u1cb8\u20bd\u4f4f\u1cd7\u20e7\u4f64\u1c97\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20ba\u4f66\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f2c\u1ce8\u20f9\u4f62\u1cc1\u20f0\u4f71\u1c83\u20bc\u4f55\u1cb8\u2095\u4f61"
						, type6()), null);
			} catch (final LinkageError error) {
				linked = Linkage.keep(10, null, error);
			}
		}
		try {
            ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(il, p);
		}
        catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 11, type8. Returns a HumanEntity, which onClose casts to Player before calling
     * handleClose.
     */
    private static HumanEntity closePlayer(final Object event) {
        Linkage linked = Linkage.cells.get(11);
		if (linked == null) {
			try {
				linked = Linkage.keep(11, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f66\u1cce\u20f0\u4f6d\u1ccc\u20bb\u4f6a\u1cd6\u20e3\u4f66\u1cd6\u20e1\u4f6c\u1cca\u20ec\u4f2d\u1cf1\u20fb\u4f75\u1cdd\u20fb\u4f77\u1cd7\u20e7\u4f7a\u1cfb\u20f9\u4f6c\u1ccb\u20f0\u4f46\u1cce\u20f0\u4f6d\u1ccc\u2095\u4f03\u1cdf\u20f0\u4f77\u1ce8\u20f9\u4f62\u1cc1\u20f0\u4f71\u1cb8\u2095\u4f2b\u1c91\u20d9\u4f6c\u1cca\u20f2\u4f2c\u1cda\u20e0\u4f68\u1cd3\u20fc\u4f77\u1c97\u20f0\u4f6d\u1ccc\u20fc\u4f77\u1cc1\u20ba\u4f4b\u1ccd\u20f8\u4f62\u1cd6\u20d0\u4f6d\u1ccc\u20fc\u4f77\u1cc1\u20ae\u4f03\u1cb8\u20f7"
						, type8()), null);
			} catch (final LinkageError error) {
				linked = Linkage.keep(11, null, error);
			}
		}
		try {
            return (HumanEntity) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(event);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 12, type9. Takes the manager and an item and returns a z, possibly null; shouldRemove
     * treats null as "no entry" and keeps the drop.
     */
    private static z findEntry(final Object manager, final Object item) {
        Linkage linked = Linkage.cells.get(12);
		if (linked == null) {
			try {
				linked = Linkage.keep(12, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1ccf\u20fc\u4f77\u1cdd\u20f8\u4f70\u1c96\u20f0\u4f03\u1cb8\u20f2\u4f66\u1ccc\u20dc\u4f77\u1cdd\u20f8\u4f03\u1cb8\u20bd\u4f4f\u1cd7\u20e7\u4f64\u1c97\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20ba\u4f6a\u1cd6\u20e3\u4f66\u1cd6\u20e1\u4f6c\u1cca\u20ec\u4f2c\u1cf1\u20e1\u4f66\u1cd5\u20c6\u4f77\u1cd9\u20f6\u4f68\u1c83\u20bc\u4f4f\u1ccf\u20fc\u4f77\u1cdd\u20f8\u4f70\u1c97\u20ef\u4f38\u1cb8\u2095\u4f61"
						, type9()), null);
			} catch (final LinkageError error) {
				linked = Linkage.keep(12, null, error);
			}
		}
		try {
            // The (z) cast sets the descriptor's return type to z, so the call matches type9
            // exactly even though both arguments are Object.
            return (z) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(manager, item);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 13, type10. Reached only with a non-null z from findEntry, since shouldRemove returns
     * before calling it on null.
     */
    private static boolean isEnabled(final Object entry) {
        Linkage linked = Linkage.cells.get(13);
		if (linked == null) {
			try {
				linked = Linkage.keep(13, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1ccf\u20fc\u4f77\u1cdd\u20f8\u4f70\u1c96\u20ef\u4f03\u1cb8\u20fc\u4f70\u1cfc\u20f0\u4f62\u1ccc\u20fd\u4f47\u1cca\u20fa\u4f73\u1cb8\u2095\u4f2b\u1c91\u20cf\u4f03\u1cb8\u20f7"
						, type10()), null);
			} catch (final LinkageError error) {
				linked = Linkage.keep(13, null, error);
			}
		}
		try {
            return (boolean) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(entry);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 14, type6. Invoked from the task that updateEffects schedules, one tick after
     * scheduling, with the shared manager and the player that was captured.
     */
    private static void restorePlayer(final Object manager, final Object p) {
        Linkage linked = Linkage.cells.get(14);
		if (linked == null) {
			try {
				linked = Linkage.keep(14, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1ccf\u20fc\u4f77\u1cdd\u20f8\u4f70\u1c96\u20f0\u4f03\u1cb8\u20e0\u4f73\u1cdc\u20f4\u4f77\u1cdd\u20d0\u4f65\u1cde\u20f0\u4f60\u1ccc\u20e6\u4f03\u1cb8\u20bd\u4f4f\u1cd7\u20e7\u4f64\u1c97\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20ba\u4f66\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f2c\u1ce8\u20f9\u4f62\u1cc1\u20f0\u4f71\u1c83\u20bc\u4f55\u1cb8\u2095\u4f61"
						, type6()), null);
			} catch (final LinkageError error) {
				linked = Linkage.keep(14, null, error);
			}
		}
		try {
            ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(manager, p);
		}
        catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 15, type6. Receives this listener and the player from dropPlayer.
     */
    private static void handleDrop(final Object il, final Object p) {
        Linkage linked = Linkage.cells.get(15);
		if (linked == null) {
			try {
				linked = Linkage.keep(15, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1ccf\u20fc\u4f77\u1cdd\u20f8\u4f70\u1c96\u20f2\u4f03\u1cb8\u20e0\u4f73\u1cdc\u20f4\u4f77\u1cdd\u20d0\u4f65\u1cde\u20f0\u4f60\u1ccc\u20e6\u4f03\u1cb8\u20bd\u4f4f\u1cd7\u20e7\u4f64\u1c97\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20ba\u4f66\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f2c\u1ce8\u20f9\u4f62\u1cc1\u20f0\u4f71\u1c83\u20bc\u4f55\u1cb8\u2095\u4f61"
						, type6()), null);
			} catch (final LinkageError error) {
				linked = Linkage.keep(15, null, error);
			}
		}
		try {
            ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(il, p);
		}
        catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 16, type7. Returns the Player extracted from the drop event.
     */
    private static Player dropPlayer(final Object event) {
        Linkage linked = Linkage.cells.get(16);
		if (linked == null) {
			try {
				linked = Linkage.keep(16, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f66\u1cce\u20f0\u4f6d\u1ccc\u20bb\u4f73\u1cd4\u20f4\u4f7a\u1cdd\u20e7\u4f2d\u1ce8\u20f9\u4f62\u1cc1\u20f0\u4f71\u1cfc\u20e7\u4f6c\u1cc8\u20dc\u4f77\u1cdd\u20f8\u4f46\u1cce\u20f0\u4f6d\u1ccc\u2095\u4f03\u1cdf\u20f0\u4f77\u1ce8\u20f9\u4f62\u1cc1\u20f0\u4f71\u1cb8\u2095\u4f2b\u1c91\u20d9\u4f6c\u1cca\u20f2\u4f2c\u1cda\u20e0\u4f68\u1cd3\u20fc\u4f77\u1c97\u20f0\u4f6d\u1ccc\u20fc\u4f77\u1cc1\u20ba\u4f53\u1cd4\u20f4\u4f7a\u1cdd\u20e7\u4f38\u1cb8\u2095\u4f61"
						, type7()), null);
			} catch (final LinkageError error) {
				linked = Linkage.keep(16, null, error);
			}
		}
		try {
            return (Player) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(event);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 17, type6. Receives this listener and the Player that onOpen cast from openPlayer.
     */
    private static void handleOpen(final Object il, final Object p) {
        Linkage linked = Linkage.cells.get(17);
		if (linked == null) {
			try {
				linked = Linkage.keep(17, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1ccf\u20fc\u4f77\u1cdd\u20f8\u4f70\u1c96\u20f2\u4f03\u1cb8\u20e0\u4f73\u1cdc\u20f4\u4f77\u1cdd\u20d0\u4f65\u1cde\u20f0\u4f60\u1ccc\u20e6\u4f03\u1cb8\u20bd\u4f4f\u1cd7\u20e7\u4f64\u1c97\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20ba\u4f66\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f2c\u1ce8\u20f9\u4f62\u1cc1\u20f0\u4f71\u1c83\u20bc\u4f55\u1cb8\u2095\u4f61"
						, type6()), null);
			} catch (final LinkageError error) {
				linked = Linkage.keep(17, null, error);
			}
		}
		try {
            ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(il, p);
		}
        catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 18, type8. Returns a HumanEntity that onOpen casts to Player.
     */
    private static HumanEntity openPlayer(final Object event) {
        Linkage linked = Linkage.cells.get(18);
		if (linked == null) {
			try {
				linked = Linkage.keep(18, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f66\u1cce\u20f0\u4f6d\u1ccc\u20bb\u4f6a\u1cd6\u20e3\u4f66\u1cd6\u20e1\u4f6c\u1cca\u20ec\u4f2d\u1cf1\u20fb\u4f75\u1cdd\u20fb\u4f77\u1cd7\u20e7\u4f7a\u1cf7\u20e5\u4f66\u1cd6\u20d0\u4f75\u1cdd\u20fb\u4f77\u1cb8\u2095\u4f64\u1cdd\u20e1\u4f53\u1cd4\u20f4\u4f7a\u1cdd\u20e7\u4f03\u1cb8\u20bd\u4f2a\u1cf4\u20fa\u4f71\u1cdf\u20ba\u4f61\u1ccd\u20fe\u4f68\u1cd1\u20e1\u4f2c\u1cdd\u20fb\u4f77\u1cd1\u20e1\u4f7a\u1c97\u20dd\u4f76\u1cd5\u20f4\u4f6d\u1cfd\u20fb\u4f77\u1cd1\u20e1\u4f7a\u1c83\u2095\u4f03\u1cda"
						, type8()), null);
			} catch (final LinkageError error) {
				linked = Linkage.keep(18, null, error);
			}
		}
		try {
            return (HumanEntity) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(event);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 19, type6. Receives this listener and the player from heldPlayer.
     */
    private static void handleHeld(final Object il, final Object p) {
        Linkage linked = Linkage.cells.get(19);
		if (linked == null) {
			try {
				linked = Linkage.keep(19, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1ccf\u20fc\u4f77\u1cdd\u20f8\u4f70\u1c96\u20f2\u4f03\u1cb8\u20e0\u4f73\u1cdc\u20f4\u4f77\u1cdd\u20d0\u4f65\u1cde\u20f0\u4f60\u1ccc\u20e6\u4f03\u1cb8\u20bd\u4f4f\u1cd7\u20e7\u4f64\u1c97\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20ba\u4f66\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f2c\u1ce8\u20f9\u4f62\u1cc1\u20f0\u4f71\u1c83\u20bc\u4f55\u1cb8\u2095\u4f61"
						, type6()), null);
			} catch (final LinkageError error) {
				linked = Linkage.keep(19, null, error);
			}
		}
		try {
            ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(il, p);
		}
        catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 20, type7. Returns the Player extracted from the held-item event.
     */
    private static Player heldPlayer(final Object event) {
        Linkage linked = Linkage.cells.get(20);
		if (linked == null) {
			try {
				linked = Linkage.keep(20, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f66\u1cce\u20f0\u4f6d\u1ccc\u20bb\u4f73\u1cd4\u20f4\u4f7a\u1cdd\u20e7\u4f2d\u1ce8\u20f9\u4f62\u1cc1\u20f0\u4f71\u1cf1\u20e1\u4f66\u1cd5\u20dd\u4f66\u1cd4\u20f1\u4f46\u1cce\u20f0\u4f6d\u1ccc\u2095\u4f03\u1cdf\u20f0\u4f77\u1ce8\u20f9\u4f62\u1cc1\u20f0\u4f71\u1cb8\u2095\u4f2b\u1c91\u20d9\u4f6c\u1cca\u20f2\u4f2c\u1cda\u20e0\u4f68\u1cd3\u20fc\u4f77\u1c97\u20f0\u4f6d\u1ccc\u20fc\u4f77\u1cc1\u20ba\u4f53\u1cd4\u20f4\u4f7a\u1cdd\u20e7\u4f38\u1cb8\u2095\u4f61"
						, type7()), null);
			} catch (final LinkageError error) {
				linked = Linkage.keep(20, null, error);
			}
		}
		try {
            return (Player) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(event);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 21, type11. Called once per construction with the t from pluginForManager; its e result
     * becomes the manager field.
     */
    private static e createManager(final Object plugin) {
        Linkage linked = Linkage.cells.get(21);
		if (linked == null) {
			try {
				linked = Linkage.keep(21, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1ccf\u20fc\u4f77\u1cdd\u20f8\u4f70\u1c96\u20e1\u4f03\u1cb8\u20f2\u4f66\u1ccc\u20dc\u4f77\u1cdd\u20f8\u4f4e\u1cd9\u20fb\u4f62\u1cdf\u20f0\u4f71\u1cb8\u2095\u4f2b\u1c91\u20d9\u4f74\u1cd1\u20e1\u4f66\u1cd5\u20e6\u4f2c\u1cdd\u20ae\u4f03\u1cb8\u20f7"
						, type11()), null);
			} catch (final LinkageError error) {
				linked = Linkage.keep(21, null, error);
			}
		}
		try {
            // A linkage failure here, rethrown by get, escapes the constructor, so the listener
            // cannot be built while this slot holds an error.
            return (e) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(plugin);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 22, type3. Supplies createManager's argument; it is linked separately from getPlugin,
     * in its own slot.
     */
    private static t pluginForManager() {
        Linkage linked = Linkage.cells.get(22);
		if (linked == null) {
			try {
				linked = Linkage.keep(22, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1ccf\u20fc\u4f77\u1cdd\u20f8\u4f70\u1c96\u20e1\u4f03\u1cb8\u20f7\u4f61\u1cb8\u2095\u4f2b\u1c91\u20d9\u4f74\u1cd1\u20e1\u4f66\u1cd5\u20e6\u4f2c\u1ccc\u20ae\u4f03\u1cb8\u20f4"
						, type3()), null);
			} catch (final LinkageError error) {
				linked = Linkage.keep(22, null, error);
			}
		}
		try {
            return (t) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact();
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 23, type12. Its result is only tested with instanceof LivingEntity in onDamageEntity
     * and is not kept.
     */
    private static Entity damagerOf(final Object event) {
        Linkage linked = Linkage.cells.get(23);
		if (linked == null) {
			try {
                linked = Linkage.keep(23, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f66\u1cce\u20f0\u4f6d\u1ccc\u20bb\u4f66\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f2d\u1cfd\u20fb\u4f77\u1cd1\u20e1\u4f7a\u1cfc\u20f4\u4f6e\u1cd9\u20f2\u4f66\u1cfa\u20ec\u4f46\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f46\u1cce\u20f0\u4f6d\u1ccc\u2095\u4f03\u1cdf\u20f0\u4f77\u1cfc\u20f4\u4f6e\u1cd9\u20f2\u4f66\u1cca\u2095\u4f03\u1c90\u20bc\u4f4f\u1cd7\u20e7\u4f64\u1c97\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20ba\u4f66\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f2c\u1cfd\u20fb\u4f77\u1cd1\u20e1\u4f7a\u1c83\u2095\u4f03\u1cda"
						, type12()), null);
			} catch (final LinkageError error) {
                linked = Linkage.keep(23, null, error);
			}
		}
		try {
            return (Entity) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(event);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 24, type12. Its result is only used for the second instanceof LivingEntity test in
     * onDamageEntity.
     */
    private static Entity victimOf(final Object event) {
        Linkage linked = Linkage.cells.get(24);
		if (linked == null) {
			try {
                linked = Linkage.keep(24, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f66\u1cce\u20f0\u4f6d\u1ccc\u20bb\u4f66\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f2d\u1cfd\u20fb\u4f77\u1cd1\u20e1\u4f7a\u1cfc\u20f4\u4f6e\u1cd9\u20f2\u4f66\u1cfa\u20ec\u4f46\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f46\u1cce\u20f0\u4f6d\u1ccc\u2095\u4f03\u1cdf\u20f0\u4f77\u1cfd\u20fb\u4f77\u1cd1\u20e1\u4f7a\u1cb8\u2095\u4f2b\u1c91\u20d9\u4f6c\u1cca\u20f2\u4f2c\u1cda\u20e0\u4f68\u1cd3\u20fc\u4f77\u1c97\u20f0\u4f6d\u1ccc\u20fc\u4f77\u1cc1\u20ba\u4f46\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f38\u1cb8\u2095\u4f61"
						, type12()), null);
			} catch (final LinkageError error) {
                linked = Linkage.keep(24, null, error);
			}
		}
		try {
            return (Entity) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(event);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 25, type12. onDamageEntity casts the result to LivingEntity and passes it to weaponFor
     * as the attacker.
     */
    private static Entity attackerOf(final Object event) {
        Linkage linked = Linkage.cells.get(25);
		if (linked == null) {
			try {
                linked = Linkage.keep(25, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f66\u1cce\u20f0\u4f6d\u1ccc\u20bb\u4f66\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f2d\u1cfd\u20fb\u4f77\u1cd1\u20e1\u4f7a\u1cfc\u20f4\u4f6e\u1cd9\u20f2\u4f66\u1cfa\u20ec\u4f46\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f46\u1cce\u20f0\u4f6d\u1ccc\u2095\u4f03\u1cdf\u20f0\u4f77\u1cfc\u20f4\u4f6e\u1cd9\u20f2\u4f66\u1cca\u2095\u4f03\u1c90\u20bc\u4f4f\u1cd7\u20e7\u4f64\u1c97\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20ba\u4f66\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f2c\u1cfd\u20fb\u4f77\u1cd1\u20e1\u4f7a\u1c83\u2095\u4f03\u1cda"
						, type12()), null);
			} catch (final LinkageError error) {
                linked = Linkage.keep(25, null, error);
			}
		}
		try {
            return (Entity) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(event);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 26, type12. onDamageEntity casts the result to LivingEntity; every effect from the
     * entry is added to it.
     */
    private static Entity targetOf(final Object event) {
        Linkage linked = Linkage.cells.get(26);
		if (linked == null) {
			try {
                linked = Linkage.keep(26, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f66\u1cce\u20f0\u4f6d\u1ccc\u20bb\u4f66\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f2d\u1cfd\u20fb\u4f77\u1cd1\u20e1\u4f7a\u1cfc\u20f4\u4f6e\u1cd9\u20f2\u4f66\u1cfa\u20ec\u4f46\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f46\u1cce\u20f0\u4f6d\u1ccc\u2095\u4f03\u1cdf\u20f0\u4f77\u1cfd\u20fb\u4f77\u1cd1\u20e1\u4f7a\u1cb8\u2095\u4f2b\u1c91\u20d9\u4f6c\u1cca\u20f2\u4f2c\u1cda\u20e0\u4f68\u1cd3\u20fc\u4f77\u1c97\u20f0\u4f6d\u1ccc\u20fc\u4f77\u1cc1\u20ba\u4f46\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f38\u1cb8\u2095\u4f61"
						, type12()), null);
			} catch (final LinkageError error) {
                linked = Linkage.keep(26, null, error);
			}
		}
		try {
            return (Entity) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(event);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 27, type13. Takes the damage cause first and the attacker second; argument order
     * matters, because the target is checked against type13 by type only and both parameters are
     * Object. A null result makes onDamageEntity stop.
     */
    private static ItemStack weaponFor(final Object cause, final Object attacker) {
        Linkage linked = Linkage.cells.get(27);
		if (linked == null) {
			try {
                linked = Linkage.keep(27, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1ccf\u20fc\u4f77\u1cdd\u20f8\u4f70\u1c96\u20e0\u4f03\u1cb8\u20f7\u4f60\u1cb8\u2095\u4f2b\u1cf4\u20fa\u4f71\u1cdf\u20ba\u4f61\u1ccd\u20fe\u4f68\u1cd1\u20e1\u4f2c\u1cdd\u20e3\u4f66\u1cd6\u20e1\u4f2c\u1cdd\u20fb\u4f77\u1cd1\u20e1\u4f7a\u1c97\u20d0\u4f6d\u1ccc\u20fc\u4f77\u1cc1\u20d1\u4f62\u1cd5\u20f4\u4f64\u1cdd\u20d0\u4f75\u1cdd\u20fb\u4f77\u1c9c\u20d1\u4f62\u1cd5\u20f4\u4f64\u1cdd\u20d6\u4f62\u1ccd\u20e6\u4f66\u1c83\u20d9\u4f6c\u1cca\u20f2\u4f2c\u1cda\u20e0\u4f68\u1cd3\u20fc\u4f77\u1c97\u20f0\u4f6d\u1ccc\u20fc\u4f77\u1cc1\u20ba\u4f4f\u1cd1\u20e3\u4f6a\u1cd6\u20f2\u4f46\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f38\u1c91\u20d9\u4f6c\u1cca\u20f2\u4f2c\u1cda\u20e0\u4f68\u1cd3\u20fc\u4f77\u1c97\u20fc\u4f6d\u1cce\u20f0\u4f6d\u1ccc\u20fa\u4f71\u1cc1\u20ba\u4f4a\u1ccc\u20f0\u4f6e\u1ceb\u20e1\u4f62\u1cdb\u20fe\u4f38\u1cb8\u2095\u4f62"
						, type13()), null);
			} catch (final LinkageError error) {
                linked = Linkage.keep(27, null, error);
			}
		}
		try {
            return (ItemStack) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(cause, attacker);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 28, type14. Returns the DamageCause that onDamageEntity passes as weaponFor's first
     * argument.
     */
    private static EntityDamageEvent.DamageCause damageCauseOf(final Object event) {
        Linkage linked = Linkage.cells.get(28);
		if (linked == null) {
			try {
                linked = Linkage.keep(28, Linkage.site(
                        bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f66\u1cce\u20f0\u4f6d\u1ccc\u20bb\u4f66\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f2d\u1cfd\u20fb\u4f77\u1cd1\u20e1\u4f7a\u1cfc\u20f4\u4f6e\u1cd9\u20f2\u4f66\u1cfa\u20ec\u4f46\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f46\u1cce\u20f0\u4f6d\u1ccc\u2095\u4f03\u1cdf\u20f0\u4f77\u1cfb\u20f4\u4f76\u1ccb\u20f0\u4f03\u1cb8\u20bd\u4f2a\u1cf4\u20fa\u4f71\u1cdf\u20ba\u4f61\u1ccd\u20fe\u4f68\u1cd1\u20e1\u4f2c\u1cdd\u20e3\u4f66\u1cd6\u20e1\u4f2c\u1cdd\u20fb\u4f77\u1cd1\u20e1\u4f7a\u1c97\u20d0\u4f6d\u1ccc\u20fc\u4f77\u1cc1\u20d1\u4f62\u1cd5\u20f4\u4f64\u1cdd\u20d0\u4f75\u1cdd\u20fb\u4f77\u1c9c\u20d1\u4f62\u1cd5\u20f4\u4f64\u1cdd\u20d6\u4f62\u1ccd\u20e6\u4f66\u1c83\u2095\u4f03\u1cda"
						, type14()), null);
			} catch (final LinkageError error) {
                linked = Linkage.keep(28, null, error);
			}
		}
		try {
            return (EntityDamageEvent.DamageCause) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(event);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 29, type9. Called by onDamageEntity with the manager and the weapon; a null z ends the
     * handler before any effect is read.
     */
    private static z findEntryFor(final Object manager, final Object item) {
        Linkage linked = Linkage.cells.get(29);
		if (linked == null) {
			try {
                linked = Linkage.keep(29, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1ccf\u20fc\u4f77\u1cdd\u20f8\u4f70\u1c96\u20f0\u4f03\u1cb8\u20f2\u4f66\u1ccc\u20dc\u4f77\u1cdd\u20f8\u4f03\u1cb8\u20bd\u4f4f\u1cd7\u20e7\u4f64\u1c97\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20ba\u4f6a\u1cd6\u20e3\u4f66\u1cd6\u20e1\u4f6c\u1cca\u20ec\u4f2c\u1cf1\u20e1\u4f66\u1cd5\u20c6\u4f77\u1cd9\u20f6\u4f68\u1c83\u20bc\u4f4f\u1ccf\u20fc\u4f77\u1cdd\u20f8\u4f70\u1c97\u20ef\u4f38\u1cb8\u2095\u4f61"
						, type9()), null);
			} catch (final LinkageError error) {
                linked = Linkage.keep(29, null, error);
			}
		}
		try {
            return (z) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(manager, item);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 30, type15. Turns the List from effectsOf into the raw Iterator that onDamageEntity
     * walks with hasNext and next.
     */
    private static Iterator iteratorOf(final Object list) {
        Linkage linked = Linkage.cells.get(30);
		if (linked == null) {
			try {
                linked = Linkage.keep(30, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1cd2\u20f4\u4f75\u1cd9\u20bb\u4f76\u1ccc\u20fc\u4f6f\u1c96\u20d9\u4f6a\u1ccb\u20e1\u4f03\u1cb8\u20fc\u4f77\u1cdd\u20e7\u4f62\u1ccc\u20fa\u4f71\u1cb8\u2095\u4f2b\u1c91\u20d9\u4f69\u1cd9\u20e3\u4f62\u1c97\u20e0\u4f77\u1cd1\u20f9\u4f2c\u1cf1\u20e1\u4f66\u1cca\u20f4\u4f77\u1cd7\u20e7\u4f38\u1cb8\u2095\u4f61"
						, type15()), null);
			} catch (final LinkageError error) {
                linked = Linkage.keep(30, null, error);
			}
		}
		try {
            return (Iterator) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(list);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 31, type5. Returns the list of effects for a non-null z; each element is later cast to
     * PotionEffect, so any other element type fails that cast.
     */
    private static List effectsOf(final Object entry) {
        Linkage linked = Linkage.cells.get(31);
		if (linked == null) {
			try {
                linked = Linkage.keep(31, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1ccf\u20fc\u4f77\u1cdd\u20f8\u4f70\u1c96\u20ef\u4f03\u1cb8\u20f2\u4f66\u1ccc\u20d1\u4f62\u1cd5\u20f4\u4f64\u1cdd\u20d0\u4f65\u1cde\u20f0\u4f60\u1ccc\u20e6\u4f03\u1cb8\u20bd\u4f2a\u1cf4\u20ff\u4f62\u1cce\u20f4\u4f2c\u1ccd\u20e1\u4f6a\u1cd4\u20ba\u4f4f\u1cd1\u20e6\u4f77\u1c83\u2095\u4f03\u1cda"
						, type5()), null);
			} catch (final LinkageError error) {
                linked = Linkage.keep(31, null, error);
			}
		}
		try {
            return (List) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(entry);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 32, type10. Controls the loop in onDamageEntity; a false on the first call means the
     * entry has no effects and none are added.
     */
    private static boolean hasNext(final Object iterator) {
        Linkage linked = Linkage.cells.get(32);
		if (linked == null) {
			try {
                linked = Linkage.keep(32, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1cd2\u20f4\u4f75\u1cd9\u20bb\u4f76\u1ccc\u20fc\u4f6f\u1c96\u20dc\u4f77\u1cdd\u20e7\u4f62\u1ccc\u20fa\u4f71\u1cb8\u2095\u4f6b\u1cd9\u20e6\u4f4d\u1cdd\u20ed\u4f77\u1cb8\u2095\u4f2b\u1c91\u20cf\u4f03\u1cb8\u20f7"
						, type10()), null);
			} catch (final LinkageError error) {
                linked = Linkage.keep(32, null, error);
			}
		}
		try {
            return (boolean) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(iterator);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 33, type16. Must be called only after hasNext returned true, as the loop in
     * onDamageEntity does; the Object result is cast by the caller.
     */
    private static Object next(final Object iterator) {
        Linkage linked = Linkage.cells.get(33);
		if (linked == null) {
			try {
                linked = Linkage.keep(33, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1cd2\u20f4\u4f75\u1cd9\u20bb\u4f76\u1ccc\u20fc\u4f6f\u1c96\u20dc\u4f77\u1cdd\u20e7\u4f62\u1ccc\u20fa\u4f71\u1cb8\u2095\u4f6d\u1cdd\u20ed\u4f77\u1cb8\u2095\u4f2b\u1c91\u20d9\u4f69\u1cd9\u20e3\u4f62\u1c97\u20f9\u4f62\u1cd6\u20f2\u4f2c\u1cf7\u20f7\u4f69\u1cdd\u20f6\u4f77\u1c83\u2095\u4f03\u1cda"
						, type16()), null);
			} catch (final LinkageError error) {
                linked = Linkage.keep(33, null, error);
			}
		}
		try {
            // The (Object) cast is redundant for the compiler but is kept so that the descriptor's
            // return type is Object, matching type16.
            return (Object) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(iterator);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 34, type4. Receives the target LivingEntity and one PotionEffect per call;
     * onDamageEntity ignores the boolean result.
     */
    private static boolean addEffect(final Object target, final Object effect) {
        Linkage linked = Linkage.cells.get(34);
		if (linked == null) {
			try {
                linked = Linkage.keep(34, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f66\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f2d\u1cf4\u20fc\u4f75\u1cd1\u20fb\u4f64\u1cfd\u20fb\u4f77\u1cd1\u20e1\u4f7a\u1cb8\u2095\u4f62\u1cdc\u20f1\u4f53\u1cd7\u20e1\u4f6a\u1cd7\u20fb\u4f46\u1cde\u20f3\u4f66\u1cdb\u20e1\u4f03\u1cb8\u20bd\u4f4f\u1cd7\u20e7\u4f64\u1c97\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20ba\u4f73\u1cd7\u20e1\u4f6a\u1cd7\u20fb\u4f2c\u1ce8\u20fa\u4f77\u1cd1\u20fa\u4f6d\u1cfd\u20f3\u4f65\u1cdd\u20f6\u4f77\u1c83\u20bc\u4f59\u1cb8\u2095\u4f61"
						, type4()), null);
			} catch (final LinkageError error) {
                linked = Linkage.keep(34, null, error);
			}
		}
		try {
            return (boolean) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(target, effect);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 35, type6. Receives this listener and the player from breakPlayer.
     */
    private static void handleBreak(final Object il, final Object p) {
        Linkage linked = Linkage.cells.get(35);
		if (linked == null) {
			try {
                linked = Linkage.keep(35, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1ccf\u20fc\u4f77\u1cdd\u20f8\u4f70\u1c96\u20f2\u4f03\u1cb8\u20e0\u4f73\u1cdc\u20f4\u4f77\u1cdd\u20d0\u4f65\u1cde\u20f0\u4f60\u1ccc\u20e6\u4f03\u1cb8\u20bd\u4f4f\u1cd7\u20e7\u4f64\u1c97\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20ba\u4f66\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f2c\u1ce8\u20f9\u4f62\u1cc1\u20f0\u4f71\u1c83\u20bc\u4f55\u1cb8\u2095\u4f61"
						, type6()), null);
			} catch (final LinkageError error) {
                linked = Linkage.keep(35, null, error);
			}
		}
		try {
            ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(il, p);
		}
        catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 36, type7. Returns the Player extracted from the item-break event.
     */
    private static Player breakPlayer(final Object event) {
        Linkage linked = Linkage.cells.get(36);
		if (linked == null) {
			try {
                linked = Linkage.keep(36, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f66\u1cce\u20f0\u4f6d\u1ccc\u20bb\u4f73\u1cd4\u20f4\u4f7a\u1cdd\u20e7\u4f2d\u1ce8\u20f9\u4f62\u1cc1\u20f0\u4f71\u1cf1\u20e1\u4f66\u1cd5\u20d7\u4f71\u1cdd\u20f4\u4f68\u1cfd\u20e3\u4f66\u1cd6\u20e1\u4f03\u1cb8\u20f2\u4f66\u1ccc\u20c5\u4f6f\u1cd9\u20ec\u4f66\u1cca\u2095\u4f03\u1c90\u20bc\u4f4f\u1cd7\u20e7\u4f64\u1c97\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20ba\u4f66\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f2c\u1ce8\u20f9\u4f62\u1cc1\u20f0\u4f71\u1c83\u2095\u4f03\u1cda"
						, type7()), null);
			} catch (final LinkageError error) {
                linked = Linkage.keep(36, null, error);
			}
		}
		try {
            return (Player) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(event);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 37, type8. Returns the clicking HumanEntity, which onClick casts to Player before any
     * other check.
     */
    private static HumanEntity whoClicked(final Object event) {
        Linkage linked = Linkage.cells.get(37);
		if (linked == null) {
			try {
                linked = Linkage.keep(37, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f66\u1cce\u20f0\u4f6d\u1ccc\u20bb\u4f6a\u1cd6\u20e3\u4f66\u1cd6\u20e1\u4f6c\u1cca\u20ec\u4f2d\u1cf1\u20fb\u4f75\u1cdd\u20fb\u4f77\u1cd7\u20e7\u4f7a\u1cfb\u20f9\u4f6a\u1cdb\u20fe\u4f46\u1cce\u20f0\u4f6d\u1ccc\u2095\u4f03\u1cdf\u20f0\u4f77\u1cef\u20fd\u4f6c\u1cfb\u20f9\u4f6a\u1cdb\u20fe\u4f66\u1cdc\u2095\u4f03\u1c90\u20bc\u4f4f\u1cd7\u20e7\u4f64\u1c97\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20ba\u4f66\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f2c\u1cf0\u20e0\u4f6e\u1cd9\u20fb\u4f46\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f38\u1cb8\u2095\u4f61"
						, type8()), null);
			} catch (final LinkageError error) {
                linked = Linkage.keep(37, null, error);
			}
		}
		try {
            return (HumanEntity) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(event);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 38, type17. Its result is only null-checked in onClick; null stops the handler before
     * clickedInventoryOf is called.
     */
    private static Inventory inventoryOf(final Object event) {
        Linkage linked = Linkage.cells.get(38);
		if (linked == null) {
			try {
                linked = Linkage.keep(38, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f66\u1cce\u20f0\u4f6d\u1ccc\u20bb\u4f6a\u1cd6\u20e3\u4f66\u1cd6\u20e1\u4f6c\u1cca\u20ec\u4f2d\u1cf1\u20fb\u4f75\u1cdd\u20fb\u4f77\u1cd7\u20e7\u4f7a\u1cfb\u20f9\u4f6a\u1cdb\u20fe\u4f46\u1cce\u20f0\u4f6d\u1ccc\u2095\u4f03\u1cdf\u20f0\u4f77\u1cfb\u20f9\u4f6a\u1cdb\u20fe\u4f66\u1cdc\u20dc\u4f6d\u1cce\u20f0\u4f6d\u1ccc\u20fa\u4f71\u1cc1\u2095\u4f03\u1c90\u20bc\u4f4f\u1cd7\u20e7\u4f64\u1c97\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20ba\u4f6a\u1cd6\u20e3\u4f66\u1cd6\u20e1\u4f6c\u1cca\u20ec\u4f2c\u1cf1\u20fb\u4f75\u1cdd\u20fb\u4f77\u1cd7\u20e7\u4f7a\u1c83\u2095\u4f03\u1cda"
						, type17()), null);
			} catch (final LinkageError error) {
                linked = Linkage.keep(38, null, error);
			}
		}
		try {
            return (Inventory) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(event);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 39, type4. Compares the clicked inventory with the player's own; only a true result
     * lets onClick call checkClick.
     */
    private static boolean sameInventory(final Object first, final Object second) {
        Linkage linked = Linkage.cells.get(39);
		if (linked == null) {
			try {
                linked = Linkage.keep(39, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1cd2\u20f4\u4f75\u1cd9\u20bb\u4f6f\u1cd9\u20fb\u4f64\u1c96\u20da\u4f61\u1cd2\u20f0\u4f60\u1ccc\u2095\u4f03\u1cdd\u20e4\u4f76\u1cd9\u20f9\u4f70\u1cb8\u2095\u4f2b\u1cf4\u20ff\u4f62\u1cce\u20f4\u4f2c\u1cd4\u20f4\u4f6d\u1cdf\u20ba\u4f4c\u1cda\u20ff\u4f66\u1cdb\u20e1\u4f38\u1c91\u20cf\u4f03\u1cb8\u20f7"
						, type4()), null);
			} catch (final LinkageError error) {
                linked = Linkage.keep(39, null, error);
			}
		}
		try {
            return (boolean) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(first, second);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 40, type17. Supplies the first argument of sameInventory in onClick.
     */
    private static Inventory clickedInventoryOf(final Object event) {
        Linkage linked = Linkage.cells.get(40);
		if (linked == null) {
			try {
                linked = Linkage.keep(40, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f66\u1cce\u20f0\u4f6d\u1ccc\u20bb\u4f6a\u1cd6\u20e3\u4f66\u1cd6\u20e1\u4f6c\u1cca\u20ec\u4f2d\u1cf1\u20fb\u4f75\u1cdd\u20fb\u4f77\u1cd7\u20e7\u4f7a\u1cfb\u20f9\u4f6a\u1cdb\u20fe\u4f46\u1cce\u20f0\u4f6d\u1ccc\u2095\u4f03\u1cdf\u20f0\u4f77\u1cfb\u20f9\u4f6a\u1cdb\u20fe\u4f66\u1cdc\u20dc\u4f6d\u1cce\u20f0\u4f6d\u1ccc\u20fa\u4f71\u1cc1\u2095\u4f03\u1c90\u20bc\u4f4f\u1cd7\u20e7\u4f64\u1c97\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20ba\u4f6a\u1cd6\u20e3\u4f66\u1cd6\u20e1\u4f6c\u1cca\u20ec\u4f2c\u1cf1\u20fb\u4f75\u1cdd\u20fb\u4f77\u1cd7\u20e7\u4f7a\u1c83\u2095\u4f03\u1cda"
						, type17()), null);
			} catch (final LinkageError error) {
                linked = Linkage.keep(40, null, error);
			}
		}
		try {
            return (Inventory) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(event);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 41, type18. Takes the Player cast in onClick and returns the PlayerInventory used as
     * sameInventory's second argument.
     */
    private static PlayerInventory playerInventoryOf(final Object player) {
        Linkage linked = Linkage.cells.get(41);
		if (linked == null) {
			try {
                linked = Linkage.keep(41, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f66\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f2d\u1ce8\u20f9\u4f62\u1cc1\u20f0\u4f71\u1cb8\u2095\u4f64\u1cdd\u20e1\u4f4a\u1cd6\u20e3\u4f66\u1cd6\u20e1\u4f6c\u1cca\u20ec\u4f03\u1cb8\u20bd\u4f2a\u1cf4\u20fa\u4f71\u1cdf\u20ba\u4f61\u1ccd\u20fe\u4f68\u1cd1\u20e1\u4f2c\u1cd1\u20fb\u4f75\u1cdd\u20fb\u4f77\u1cd7\u20e7\u4f7a\u1c97\u20c5\u4f6f\u1cd9\u20ec\u4f66\u1cca\u20dc\u4f6d\u1cce\u20f0\u4f6d\u1ccc\u20fa\u4f71\u1cc1\u20ae\u4f03\u1cb8\u20f7"
						, type18()), null);
			} catch (final LinkageError error) {
                linked = Linkage.keep(41, null, error);
			}
		}
		try {
            return (PlayerInventory) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(player);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 42, type6. Reached only for clicks in the clicker's own inventory, with this listener
     * and the Player.
     */
    private static void checkClick(final Object il, final Object player) {
        Linkage linked = Linkage.cells.get(42);
		if (linked == null) {
			try {
                linked = Linkage.keep(42, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1ccf\u20fc\u4f77\u1cdd\u20f8\u4f70\u1c96\u20f2\u4f03\u1cb8\u20e0\u4f73\u1cdc\u20f4\u4f77\u1cdd\u20d0\u4f65\u1cde\u20f0\u4f60\u1ccc\u20e6\u4f03\u1cb8\u20bd\u4f4f\u1cd7\u20e7\u4f64\u1c97\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20ba\u4f66\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f2c\u1ce8\u20f9\u4f62\u1cc1\u20f0\u4f71\u1c83\u20bc\u4f55\u1cb8\u2095\u4f61"
						, type6()), null);
			} catch (final LinkageError error) {
                linked = Linkage.keep(42, null, error);
			}
		}
		try {
            ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(il, player);
		}
        catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 43, type6. Receives this listener and the player from joinPlayer for every join.
     */
    private static void handleJoin(final Object il, final Object p) {
        Linkage linked = Linkage.cells.get(43);
		if (linked == null) {
			try {
                linked = Linkage.keep(43, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1ccf\u20fc\u4f77\u1cdd\u20f8\u4f70\u1c96\u20f2\u4f03\u1cb8\u20e0\u4f73\u1cdc\u20f4\u4f77\u1cdd\u20d0\u4f65\u1cde\u20f0\u4f60\u1ccc\u20e6\u4f03\u1cb8\u20bd\u4f4f\u1cd7\u20e7\u4f64\u1c97\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20ba\u4f66\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f2c\u1ce8\u20f9\u4f62\u1cc1\u20f0\u4f71\u1c83\u20bc\u4f55\u1cb8\u2095\u4f61"
						, type6()), null);
			} catch (final LinkageError error) {
                linked = Linkage.keep(43, null, error);
			}
		}
		try {
            ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(il, p);
		}
        catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }

    /**
     * Slot 44, the last of the 45 cells, type7. Returns the Player extracted from the join event.
     */
    private static Player joinPlayer(final Object event) {
        Linkage linked = Linkage.cells.get(44);
		if (linked == null) {
			try {
                linked = Linkage.keep(44, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
						"\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f66\u1cce\u20f0\u4f6d\u1ccc\u20bb\u4f73\u1cd4\u20f4\u4f7a\u1cdd\u20e7\u4f2d\u1ce8\u20f9\u4f62\u1cc1\u20f0\u4f71\u1cf2\u20fa\u4f6a\u1cd6\u20d0\u4f75\u1cdd\u20fb\u4f77\u1cb8\u2095\u4f64\u1cdd\u20e1\u4f53\u1cd4\u20f4\u4f7a\u1cdd\u20e7\u4f03\u1cb8\u20bd\u4f2a\u1cf4\u20fa\u4f71\u1cdf\u20ba\u4f61\u1ccd\u20fe\u4f68\u1cd1\u20e1\u4f2c\u1cdd\u20fb\u4f77\u1cd1\u20e1\u4f7a\u1c97\u20c5\u4f6f\u1cd9\u20ec\u4f66\u1cca\u20ae\u4f03\u1cb8\u20f7"
						, type7()), null);
			} catch (final LinkageError error) {
                linked = Linkage.keep(44, null, error);
			}
		}
		try {
            return (Player) ((java.lang.invoke.CallSite) linked.get())
                    .getTarget().invokeExact(event);
		}
		catch (final Throwable pending) {
            throw Linkage.pass(pending);
        }
    }
    
}
