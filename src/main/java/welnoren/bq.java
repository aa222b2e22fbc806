/*
 * Holds one message record: a message text, a peer string, a forward list and a user of type n.
 * Each getter returns the stored value, or null when the static flag assertionsOff is true, and
 * assignUser writes only when that flag is false. toString, getId and getName pass this object or
 * its user to a call site that is built on first use by a bootstrap method looked up in k$v. Each
 * call site, or the error from building it, is kept in a shared four-slot array, so later calls
 * reuse that result.
 */
package welnoren;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class bq {
	
	/**
	 * Set by the constructor or by assignUser; getId and getName read it.
	 */
	private n user; 

	private String peer;

	private String msg;


	
	/**
	 * The constructor stores the reference it is given, so later changes to that list show through
	 * getFwd.
	 */
	private List forward; 
	

	/**
	 * Package-level setter that leaves the user unchanged while assertionsOff is true.
	 */
	static void assignUser(bq target, n user) {
		if(!assertionsOff)
		{
			target.user = user;
		}
	}

	public n getUser() {
		if(!assertionsOff)
		{
			return user;
		} else
		{
			return null;
		}
	}

	private bq(String msg, String peer, List forward, n user) {
		// state is read once on entry, so a change to it during construction does not alter the
		// path taken.
		int current = state;
		this.forward = forward;
		this.msg = msg;
		if(current != 0)
		{
			// State values 1 to 5 never leave this block; any other non-zero value finishes normally.
			int step;
			switch(current)
			{
			case 0:
				step = 0;
				break;
			case 1:
				while(true)
				{
				}
			case 2:
				step = 1;
				break;
			case 3:
				step = 2;
				break;
			case 4:
				step = 1;
				break;
			case 5:
				step = 2;
				break;
			default:
				// Any state outside 0 to 5 ends here and sets the same two fields as the state-0
				// path below.
				this.user = user;
				this.peer = peer;
				return;
			}
			// step cycles 0, 1, 2, 0 with no exit, so construction never completes once this loop
			// is reached.
			while(true)
			{
				switch(step)
				{
				case 0:
					step = 1;
					continue;
				case 1:
					step = 2;
					continue;
				default:
					step = 0;
					continue;
				}
			}
		}
		this.user = user;
		this.peer = peer;
	}

	/**
	 * The final bq argument is never read; this only delegates to the private constructor.
	 */
	bq(String msg, String peer, List forward, n user, bq unused) {
		this(msg, peer, forward, user);
	}

	public List getFwd() {
		if(!assertionsOff)
		{
			return forward;
		} else
		{
			return null;
		}
	}

	@Override
	public String toString() {
		if(!assertionsOff)
		{
			return describe(this);
		} else
		{
			return null;
		}
	}

	public String getId() {
		if(!assertionsOff)
		{
			return idOf(user);
		} else
		{
			return null;
		}
	}

	public String getName() {
		if(!assertionsOff)
		{
			return nameOf(user);
		} else
		{
			return null;
		}
	}

	public String getPeer() {
		if(!assertionsOff)
		{
			return peer;
		} else
		{
			return null;
		}
	}

	public String getMsg() {
		if(!assertionsOff)
		{
			return msg;
		} else
		{
			return null;
		}
	}

	/**
	 * Never assigned in this class, so it keeps its default of false and the getters return the
	 * fields.
	 */
	private static boolean assertionsOff;
	/**
	 * Read only by the constructor; at its default of 0 construction sets every field and returns.
	 */
	public static int state;

	// Looks up the bootstrap method in k$v once and caches the result or the failure.
	private static MethodHandle bootstrapHandle() {
		Linkage linkage;
		linkage = Linkage.cells.get(1);
		if(linkage == null)
		{
			try
			{
				// The target must be static and match bootstrapType: (Lookup, String, MethodType)
				// returning CallSite.
				linkage = Linkage.keep(1, MethodHandles.lookup().findStatic(k$v.class, "fjbbldmpwiknpkuyoxskcpkmx", bootstrapType()), null);
			}
			catch(ReflectiveOperationException ropx)
			{
				// The reflective exception becomes a matching LinkageError, so every later call
				// rethrows the same error.
				linkage = Linkage.keep(1, null, Linkage.failure(ropx));
			}
			catch(LinkageError error)
			{
				linkage = Linkage.keep(1, null, error);
			}
		}
		return (MethodHandle)linkage.get();
	}

	private static String describe(Object obj) {
		Linkage linkage;
		linkage = Linkage.cells.get(2);
		if(linkage == null)
		{
			try
			{
				// site calls the bootstrap with this lookup, the name string and stringSiteType,
				// then checks what it returns.
				linkage = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u1ccf\u20fc\u4f77\u1cdd\u20f8\u4f70\u1c96\u20f7\u4f72\u1cb8\u2095\u4f64\u1cdd\u20e1\u4f4e\u1ccb\u20f2\u4f03\u1cb8\u20bd\u4f2a\u1cf4\u20ff\u4f62\u1cce\u20f4\u4f2c\u1cd4\u20f4\u4f6d\u1cdf\u20ba\u4f50\u1ccc\u20e7\u4f6a\u1cd6\u20f2\u4f38\u1cb8\u2095\u4f61", stringSiteType()), null);
			}
			catch(LinkageError error)
			{
				linkage = Linkage.keep(2, null, error);
			}
		}
		try
		{
			// invokeExact needs the exact (Object)String type, which the declared Object argument
			// and String cast supply.
			return (String)((CallSite)linkage.get()).getTarget().invokeExact(obj);
		}
		catch(Throwable thrown)
		{
			// pass rethrows the throwable unchanged, checked or not.
			throw Linkage.pass(thrown);
		}
	}

	private static MethodType bootstrapType() {
		Class<?> class0[] = { MethodHandles.Lookup.class, String.class, MethodType.class };
		return MethodType.methodType(CallSite.class, class0);
	}

	/**
	 * The site type for all three lookups; site compares each returned target against it.
	 */
	private static MethodType stringSiteType() {
		Class<?> class0[] = { Object.class };
		return MethodType.methodType(String.class, class0);
	}

	private static String idOf(Object obj) {
		Linkage linkage;
		
		linkage = Linkage.cells.get(3);
		if(linkage == null)
		{
			try
			{
				linkage = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u1ccf\u20fc\u4f77\u1cdd\u20f8\u4f70\u1c96\u20fb\u4f03\u1cb8\u20f2\u4f66\u1ccc\u20dc\u4f67\u1cb8\u2095\u4f2b\u1c91\u20d9\u4f69\u1cd9\u20e3\u4f62\u1c97\u20f9\u4f62\u1cd6\u20f2\u4f2c\u1ceb\u20e1\u4f71\u1cd1\u20fb\u4f64\u1c83\u2095\u4f03\u1cda", stringSiteType()), null);
			}
			catch(LinkageError error)
			{
				linkage = Linkage.keep(3, null, error);
			}
		}
		try
		{
			return (String)((CallSite)linkage.get()).getTarget().invokeExact(obj);
		}
		catch(Throwable thrown)
		{
			throw Linkage.pass(thrown);
		}
	}

	private static String nameOf(Object obj) {
		Linkage linkage;
		linkage = Linkage.cells.get(0);
		if(linkage == null)
		{
			try
			{
				linkage = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u1ccf\u20fc\u4f77\u1cdd\u20f8\u4f70\u1c96\u20fb\u4f03\u1cb8\u20f2\u4f66\u1ccc\u20db\u4f62\u1cd5\u20f0\u4f03\u1cb8\u20bd\u4f2a\u1cf4\u20ff\u4f62\u1cce\u20f4\u4f2c\u1cd4\u20f4\u4f6d\u1cdf\u20ba\u4f50\u1ccc\u20e7\u4f6a\u1cd6\u20f2\u4f38\u1cb8\u2095\u4f61", stringSiteType()), null);
			}
			catch(LinkageError error)
			{
				linkage = Linkage.keep(0, null, error);
			}
		}
		try
		{
			return (String)((CallSite)linkage.get()).getTarget().invokeExact(obj);
		}
		catch(Throwable thrown)
		{
			throw Linkage.pass(thrown);
		}
	}

	// Caches a resolved value or the linkage error from resolving it.
	private static final class Linkage {
	
		/**
		 * Invokes a bootstrap whose first parameter is a Lookup, then casts its result to the
		 * class in args[2] via an identity handle.
		 */
		static Object constant(MethodHandle mh, Object... args)
		{
			try
			{
				if(mh.type().parameterCount() < 2 || mh.type().parameterType(0) != MethodHandles.Lookup.class)
					throw new BootstrapMethodError();
				return MethodHandles.identity((Class<?>)args[2]).invoke(mh.invokeWithArguments(args));
			}
			catch(Error error)
			{
				throw error;
			}
			catch(Throwable thrown)
			{
				throw new BootstrapMethodError(thrown);
			}
		}
	
		static Linkage keep(int i, Object result, LinkageError error) {
			// Only the first Linkage stored at index i is kept; a thread that loses the race gets
			// the winner's entry back.
			cells.compareAndSet(i, null, new Linkage(result, error));
			return cells.get(i);
		}
	
		// Rethrows any throwable without declaring it.
		static <T extends Throwable> RuntimeException pass(Throwable e) throws T
		{
			// The cast to T is erased, so the throwable is thrown as is; the RuntimeException
			// return type lets callers write throw.
			throw (T)e;
		}
	
		Object get() {
			// A stored error takes precedence and is rethrown on each call.
			if(error != null)
				throw error;
			else
				return value;
		}
	
		Linkage(Object obj, LinkageError error) {
			value = obj;
			this.error = error;
		}
	
		/**
		 * A NoSuchMethodException with no cause becomes a NoSuchMethodError with the same message
		 * and the exception itself as cause; a LinkageError cause is returned directly.
		 */
		static LinkageError failure(ReflectiveOperationException ex)
		{
			if(ex.getCause() instanceof LinkageError)
				return (LinkageError)ex.getCause();
			LinkageError err = new IncompatibleClassChangeError(ex.getMessage());
			if(ex instanceof IllegalAccessException)
				err = new IllegalAccessError(ex.getMessage());
			if(ex instanceof NoSuchMethodException)
				err = new NoSuchMethodError(ex.getMessage());
			if(ex instanceof NoSuchFieldException)
				err = new NoSuchFieldError(ex.getMessage());
			err.initCause(ex.getCause() != null ? ex.getCause() : ex);
			return err;
		}
	
		static Object site(MethodHandle mh, Object... args)
		{
			try
			{
				final Object cs = mh.invokeWithArguments(args);
				if(!(cs instanceof CallSite))
					throw new ClassCastException();
				// args[2] is the expected type; a mismatch or a result that is not a CallSite is
				// wrapped in BootstrapMethodError, which callers cache as a LinkageError.
				if(!((CallSite)cs).getTarget().type().equals(args[2]))
					throw new WrongMethodTypeException();
				return cs;
			}
			catch(Error error)
			{
				throw error;
			}
			catch(Throwable thrown)
			{
				throw new BootstrapMethodError(thrown);
			}
		}
	
		final LinkageError error;
		final Object value;
		/**
		 * Slot 0 serves nameOf, 1 the bootstrap handle, 2 describe and 3 idOf.
		 */
		static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(4);
	}
}
