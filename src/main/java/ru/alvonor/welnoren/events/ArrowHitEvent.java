/*
 * Defines a Bukkit event holding an Arrow and a d item, with static handler list accessors and a
 * getLocation method. getLocation gets its value by chaining two call sites that are linked lazily
 * through one bootstrap method handle. A nested Linkage class keeps the two sites and the handle
 * in a shared atomic array of three slots. Each slot is filled once and then used by all
 * instances. Linking failures are stored and rethrown on later use.
 */
package ru.alvonor.welnoren.events;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import welnoren.d;
import welnoren.k$v;

public class ArrowHitEvent extends Event
{
	/**
	 * When set, all getters return null, the static getHandlerList included.
	 */
	private static boolean disabled;
	/**
	 * Drives the constructor's switch; only stages 1, 2 and 3 keep it from finishing.
	 */
	public static int stage;
	private static final HandlerList handlers = new HandlerList();
	
	private Arrow arrow;
	private d itemArrow;
	public ArrowHitEvent(Arrow arrow, d itemArrow)
	{
		this.arrow = arrow;
		// arrow is set before this switch but itemArrow only after it, so itemArrow is assigned
		// only when stage is 0 or outside 1 to 3.
		switch(stage) {
		case 0:
			break;
		case 1:
		case 2:
		case 3:
			// never leaves the constructor
			while (true) {
			}
		default:
			break;
		}
		
		this.itemArrow = itemArrow;
	}
	
	/**
	 * The event is passed to the slot 2 call site to obtain an Arrow, and that Arrow to the slot 0
	 * call site to obtain the Location; the arrow field is not read here.
	 */
	public Location getLocation() {
		if(disabled) return null;
		return locationOf(arrowOf(this));
	}
	
	public HandlerList getHandlers()
	{
		if(disabled) return null;
		return handlers;
	}
	
	public Arrow getArrow()
	{
		if(disabled) return null;
		return arrow;
	}
	
	public d getItemArrow() {
		if(disabled) return null;
		return itemArrow;
	}
	
	/**
	 * Shares the single static list with getHandlers so every instance dispatches to the same
	 * handlers.
	 */
	public static HandlerList getHandlerList()
	{
		if(disabled) return null;
		return handlers;
	}
	
	// Call sites are linked on first use through the k$v bootstrap method
	private static Location locationOf(Object target) {
		// Slot 0 caches the location site or the LinkageError from linking it.
		Linkage linked = Linkage.cells.get(0);
		if (linked == null) {
			try {
				linked = Linkage.keep(0,
						Linkage.site(bootstrap(), MethodHandles.lookup(),
						"\u1cd7\u20e7\u4f64\u1c96\u20f7\u4f76\u1cd3\u20fe\u4f6a\u1ccc\u20bb\u4f66\u1cd6\u20e1\u4f6a\u1ccc\u20ec\u4f2d\u1cf9\u20e7\u4f71\u1cd7\u20e2\u4f03\u1cb8\u20f2\u4f66\u1ccc\u20d9\u4f6c\u1cdb\u20f4\u4f77\u1cd1\u20fa\u4f6d\u1cb8\u2095\u4f2b\u1c91\u20d9\u4f6c\u1cca\u20f2\u4f2c\u1cda\u20e0\u4f68\u1cd3\u20fc\u4f77\u1c97\u20d9\u4f6c\u1cdb\u20f4\u4f77\u1cd1\u20fa\u4f6d\u1c83\u2095\u4f03\u1cda",
						locationCallType()), null);
			} catch (LinkageError error) {
				// Storing the error makes every later call rethrow it instead of relinking.
				linked = Linkage.keep(0, null, error);
			}
		}
		try {
			// invokeExact matches only the exact (Object)Location type, hence the Object parameter
			// and the cast.
			return (Location) ((CallSite) linked.get()).getTarget().invokeExact(target);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	/**
	 * The handle is looked up once and cached in slot 1; reflective failures become LinkageErrors
	 * first.
	 */
	private static MethodHandle bootstrap() {
		Linkage linked = Linkage.cells.get(1);
		if (linked == null) {
			try {
				linked = Linkage.keep(1,
						MethodHandles.lookup().findStatic(k$v.class, "fjbbldmpwiknpkuyoxskcpkmx", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = Linkage.keep(1, null, Linkage.failure(error));
			} catch (LinkageError error) {
				linked = Linkage.keep(1, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}
	
	private static MethodType bootstrapType() {
		Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class};
		return MethodType.methodType(CallSite.class, parameters);
	}
	
	private static MethodType locationCallType() {
		Class<?>[] parameters = {Object.class};
		return MethodType.methodType(Location.class, parameters);
	}
	
	private static Arrow arrowOf(Object target) {
		Linkage linked = Linkage.cells.get(2);
		if (linked == null) {
			try {
				linked = Linkage.keep(2,
						Linkage.site(bootstrap(), MethodHandles.lookup(),
						"\u1cca\u20e0\u4f2d\u1ccf\u20fc\u4f6d\u1cd4\u20fa\u4f60\u1cd3\u20f0\u4f71\u1c96\u20e2\u4f6a\u1ccc\u20f0\u4f6e\u1ccb\u20bb\u4f66\u1cce\u20f0\u4f6d\u1ccc\u20e6\u4f2d\u1cf9\u20e7\u4f71\u1cd7\u20e2\u4f4b\u1cd1\u20e1\u4f46\u1cce\u20f0\u4f6d\u1ccc\u2095\u4f03\u1cdf\u20f0\u4f77\u1cf9\u20e7\u4f71\u1cd7\u20e2\u4f03\u1cb8\u20bd\u4f2a\u1cf4\u20fa\u4f71\u1cdf\u20ba\u4f61\u1ccd\u20fe\u4f68\u1cd1\u20e1\u4f2c\u1cdd\u20fb\u4f77\u1cd1\u20e1\u4f7a\u1c97\u20d4\u4f71\u1cca\u20fa\u4f74\u1c83\u2095\u4f03\u1cda",
						arrowCallType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(2, null, error);
			}
		}
		try {
			return (Arrow) ((CallSite) linked.get()).getTarget().invokeExact(target);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	private static MethodType arrowCallType() {
		Class<?>[] parameters = {Object.class};
		return MethodType.methodType(Arrow.class, parameters);
	}
	
	private static final class Linkage
	{
		/**
		 * Three slots: 0 for the location site, 1 for the bootstrap handle, 2 for the arrow site,
		 * each null until linked.
		 */
		static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(3);
		final Object value;
		final LinkageError error;
		
		Linkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}
		
		static Linkage keep(int cell, Object value, LinkageError error) {
			// compareAndSet writes only into an empty slot, so racing threads all end up using the
			// first stored Linkage.
			cells.compareAndSet(cell, null, new Linkage(value, error));
			return cells.get(cell);
		}
		
		/**
		 * Throws the cached error if there is one, so a failed slot fails every read.
		 */
		Object get() {
			if (error != null) {
				throw error;
			}
			return value;
		}
		
		static Object site(MethodHandle bootstrap, Object... arguments) {
			try {
				Object made = bootstrap.invokeWithArguments(arguments);
				if (!(made instanceof CallSite)) {
					throw new ClassCastException();
				}
				// The target type must equal the requested MethodType at index 2, or a
				// WrongMethodTypeException is raised here.
				if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
					throw new WrongMethodTypeException();
				}
				return made;
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}
		
		static Object constant(MethodHandle bootstrap, Object... arguments) {
			try {
				if (bootstrap.type().parameterCount() < 2
						|| bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				}
				return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}
		
		/**
		 * A LinkageError cause is returned directly; otherwise IllegalAccessException maps to
		 * IllegalAccessError, NoSuchMethodException to NoSuchMethodError, NoSuchFieldException to
		 * NoSuchFieldError, and anything else to IncompatibleClassChangeError, caused by the
		 * original cause or the exception itself.
		 */
		static LinkageError failure(ReflectiveOperationException thrown) {
			if (thrown.getCause() instanceof LinkageError) {
				return (LinkageError) thrown.getCause();
			}
			LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
			if (thrown instanceof IllegalAccessException) {
				error = new IllegalAccessError(thrown.getMessage());
			}
			if (thrown instanceof NoSuchMethodException) {
				error = new NoSuchMethodError(thrown.getMessage());
			}
			if (thrown instanceof NoSuchFieldException) {
				error = new NoSuchFieldError(thrown.getMessage());
			}
			error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
			return error;
		}
		
		@SuppressWarnings("unchecked")
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
}
