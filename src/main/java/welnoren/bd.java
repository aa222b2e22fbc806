/*
 * Reads typed values (String, double, List, int) from a FileConfiguration and runs permission and
 * command-list logic, all through static methods. Each outside call goes through a private
 * wrapper. On first use the wrapper links a CallSite using the handle from bootstrapHandle, caches
 * the result in one slot of Linkage.cells, and then calls its target with invokeExact. The config
 * field is shared state: bj fills it when it is null and bk replaces it. The strings array, filled
 * during class initialization, supplies the paths, prefixes and delimiters that bj, bk, bl, bs and
 * bt read by index. The public state field decides in bs and bt whether a call goes on or stays in
 * an endless loop.
 */
package welnoren;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Consumer;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class bd {
	/**
	 * Shared by bj, which fills it only while it is null, and by bk, which overwrites it on every
	 * call.
	 */
	private static FileConfiguration config;

	/**
	 * The output list starts empty and is not the input list. The consumer passes each string it
	 * receives through colorize and appends the result to out via addColored, so out reflects only
	 * what the forEach call site delivers.
	 */
	public static List br(List lines) {
		List out = new ArrayList<String>();
		forEach(lines, (Consumer<String>) line -> addColored(out, line));
		return out;
	}

	/**
	 * Read by bs and bt to pick a switch branch. The initial value 0, and any value outside the
	 * listed cases, lets both methods carry on. Values 1–3 in bs and 1–15 in bt never return.
	 */
	public static int state = 0;

	// Decodes the message keys once when the class loads.
	private static void initStrings() {
		// Stores eleven entries, indices 0–10, and every public method indexes within that range.
		// Adding a use of strings[11] would throw ArrayIndexOutOfBoundsException unless the array
		// grows here too.
		strings = new String[]{bj$s.agfuyqpvmqgguatzjirvhnure("", 46823271), bj$s.agfuyqpvmqgguatzjirvhnure("", -206481813), bj$s.agfuyqpvmqgguatzjirvhnure("", -754721380), bj$s.agfuyqpvmqgguatzjirvhnure("", 768554118), bj$s.agfuyqpvmqgguatzjirvhnure("", -727593234), bj$s.agfuyqpvmqgguatzjirvhnure("", -1080434247), bj$s.agfuyqpvmqgguatzjirvhnure("", 1670721164), bj$s.agfuyqpvmqgguatzjirvhnure("", -861190846), bj$s.agfuyqpvmqgguatzjirvhnure("", -835328665), bj$s.agfuyqpvmqgguatzjirvhnure("", -952164972), bj$s.agfuyqpvmqgguatzjirvhnure("", 350358451)};
	}

	static {
		// Class initialization runs this before any other static method of bd executes, so strings
		// is set by the time the public methods index it.
		initStrings();
	}

	public static String bl(String key) {
		// Builds the full key by appending key to a StringBuilder seeded with strings[2], then
		// turns it into a String through str. That String goes to getString along with the
		// FileConfiguration from config(). For key "a.b", the looked-up key is strings[2] followed
		// by "a.b".
		return getString(config(), str(append(new StringBuilder(strings[2]), key)));
	}

	public static double bp(String key) {
		// Unlike bl, the key is passed unchanged. The FileConfiguration comes from the separate
		// call site in configForDouble, not from the config field.
		return getDouble(configForDouble(), key);
	}

	// Loads the configuration on first use.
	public static FileConfiguration bj() {
		// A null result from loadConfig leaves the field null, so the next call tries to load
		// again. The first non-null result is reused for every later call until bk replaces it.
		if (bd.config == null) {
			return bd.config = loadConfig(strings[0]);
		} else {
			return bd.config;
		}
	}

	/**
	 * Returns false when the permission call site answers false, and true otherwise, provided
	 * state lets the method reach its end.
	 */
	public static boolean bs(CommandSender sender, String permission) {
		if (!hasPermission(sender, permission)) {
			// The text sent comes from configForString at key strings[3]. The method then returns
			// false without consulting state.
			sendMessage(sender, getConfigString(configForString(), strings[3]));
			return false;
		} else {
			// Only state 0, or a value outside 1–3, falls through to the return below.
			switch (state) {
				case 1:
				case 2:
				case 3:
					// These flow states never leave this branch.
					while (true) {
					}
				case 0:
				default:
			}
		}
		return true;
	}

	public static void bk() {
		// Unlike bj, loads unconditionally from the path strings[1] and overwrites any cached
		// config. Later bj calls return this result if it is non-null.
		config = loadConfigFile(strings[1]);
	}

	public static List bn(String key) {
		// Passes key unchanged with the FileConfiguration from configForList's own call site.
		return getList(configForList(), key);
	}

	public static String bm(String key) {
		// Same pattern as bn, using the configForRaw call site and a String-typed lookup.
		return getRawString(configForRaw(), key);
	}

	public static int bo(String key) {
		// Same pattern, using the configForInt call site and an int result; invokeExact requires
		// the int cast to match intTwoArgs.
		return getInt(configForInt(), key);
	}

	public static void bt(CommandSender sender, String command) {
		// Each element produced by splitting command on strings[4] is handled on its own, in
		// order. An empty array runs no iterations.
		String[] parts = split(command, strings[4]);
		for (int i = 0; i < parts.length; i++) {
			String part = parts[i];
			// Every occurrence of strings[5] in the part is replaced with the value senderName
			// returns for this sender, before any test is made.
			String name = replace(part, strings[5], senderName(sender));
			// Three mutually exclusive cases: the first when this test is true, the second when
			// the contains test is true, and otherwise a message sent to any kind of sender.
			if (startsWith(name, strings[6])) {
				// Senders that are not a Player are skipped silently in this case.
				if (sender instanceof Player) {
					switch (state) {
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
						case 8:
						case 9:
						case 10:
						case 11:
						case 12:
						case 13:
						case 14:
						case 15:
							// These flow states never leave this branch.
							while (true) {
							}
						case 0:
						default:
							// Uses element [1] of the split on strings[7]. If name yields fewer
							// than two elements, ArrayIndexOutOfBoundsException ends the loop and
							// the remaining parts are not handled.
							performCommand(sender, splitParts(name, strings[7])[1]);
							// Moves on to the next part. It has the same effect as falling out of
							// the switch, since nothing follows it in the loop body.
							continue;
					}
				}
			} else {
				if (contains(name, strings[8])) {
					if (sender instanceof Player) {
						// Also takes element [1], so a name that splits on strings[9] into one
						// element throws. Senders that are not a Player get nothing.
						sendRaw(sender, splitItems(name, strings[9])[1]);
					}
				} else {
					// The message is strings[10] run through translateColors and stringOf, with
					// name appended to it. The StringBuilder is then converted twice, by
					// builderToString and toStringOf, before it is sent.
					sendNotice(sender, toStringOf(builderToString(appendValue(new StringBuilder(stringOf(translateColors(strings[10]))), name))));
				}
			}
		}
	}

	public static String bq(String message) {
		// The '&' is passed as a primitive char, so the call matches the (char, Object) String
		// type from stringCharArg exactly, as invokeExact requires.
		return withChar('&', message);
	}

	/**
	 * Holds one linking outcome per call-site slot: either the linked object or the LinkageError
	 * from linking, never both.
	 */
	private final static class Linkage {
		/**
		 * 38 slots, indices 0–37, with each index used by exactly one wrapper. Reusing an index
		 * would hand a wrapper a CallSite whose type may not match its invokeExact call.
		 */
		final static AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(38);
		final Object value;
		final LinkageError error;

		Linkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		static Linkage keep(int cell, Object value, LinkageError error) {
			// Only the first outcome stored for a cell survives. If two threads link at once, the
			// loser's result is dropped.
			cells.compareAndSet(cell, null, new Linkage(value, error));
			// Rereads the cell so every caller proceeds with the same winning outcome, even one
			// that lost the race.
			return cells.get(cell);
		}

		Object get() {
			// A cached linking failure is rethrown on every later call, so linking is never
			// retried for that cell.
			if (error != null) throw error;
			return value;
		}

		/**
		 * Arguments are (Lookup, name, MethodType), matching bootstrapType; arguments[2] is the
		 * type the caller needs.
		 */
		static Object site(MethodHandle bootstrap, Object... arguments) {
			try {
				Object made = bootstrap.invokeWithArguments(arguments);
				// Checks that the bootstrap result is a CallSite.
				if (!(made instanceof CallSite)) throw new ClassCastException();
				// Also requires the target's type to equal the requested MethodType exactly.
				// Otherwise the caller's invokeExact would fail later, so the mismatch is reported
				// here at link time.
				if (!((CallSite) made).getTarget().type().equals(arguments[2])) throw new WrongMethodTypeException();
				return made;
			} catch (
					Error failure) {
				// Errors, including the two thrown just above, pass through unchanged. Any other
				// Throwable is wrapped in BootstrapMethodError.
				throw failure;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		static Object constant(MethodHandle bootstrap, Object... arguments) {
			try {
				// Rejects a bootstrap whose type has fewer than two parameters or whose first
				// parameter is not MethodHandles.Lookup, before invoking it.
				if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
				// Passing the bootstrap's result through identity for the Class in arguments[2]
				// casts it to that class, so a result of the wrong class throws
				// ClassCastException, which is then wrapped below.
				return MethodHandles.identity((Class) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
			} catch (
					Error failure) {
				throw failure;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		/**
		 * Maps a reflective exception to the matching LinkageError subclass, defaulting to
		 * IncompatibleClassChangeError.
		 */
		static LinkageError failure(java.lang.ReflectiveOperationException exception) {
			// If the cause is already a LinkageError, that cause is returned as it is, with no
			// wrapping.
			if (exception.getCause() instanceof LinkageError) return (LinkageError) exception.getCause();
			LinkageError error = new IncompatibleClassChangeError(exception.getMessage());
			// Later checks overwrite earlier ones, but these exception types do not overlap, so at
			// most one applies. For example, a NoSuchMethodException becomes a NoSuchMethodError
			// carrying the same message.
			if (exception instanceof IllegalAccessException) error = new IllegalAccessError(exception.getMessage());
			if (exception instanceof NoSuchMethodException) error = new NoSuchMethodError(exception.getMessage());
			if (exception instanceof NoSuchFieldException) error = new NoSuchFieldError(exception.getMessage());
			// The cause is the underlying cause when there is one, or the exception itself
			// otherwise.
			error.initCause(exception.getCause() == null ? exception : exception.getCause());
			return error;
		}

		/**
		 * Rethrows any Throwable, checked or not, without declaring it. The RuntimeException
		 * return type only lets callers write throw pass(...) so the compiler sees the method end.
		 */
		static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
			throw (T) throwable;
		}
	}

	/**
	 * A compile-time false constant, so the branch in addColored always runs.
	 */
	private final static boolean assertionsOff = false;

	/**
	 * Template for every wrapper below. Read the cell, link it on first use, cache the success or
	 * the LinkageError, then call the target. This one uses cell 0 with a (Object, Object) void
	 * type.
	 */
	private static void forEach(Object list, Object action) {
		// A null cell means no thread has finished linking this slot yet.
		Linkage site = Linkage.cells.get(0);
		if (site == null) {
			try {
				// The requested type must describe exactly the arguments and return type used in
				// the invokeExact call below.
				site = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", voidTwoArgs()), null);
			} catch (
					LinkageError error) {
				// Caching the failure makes every later call rethrow the same LinkageError instead
				// of linking again.
				site = Linkage.keep(0, null, error);
			}
		}
		// invokeExact needs static argument types equal to the CallSite type. Here that is two
		// Objects and no result, so adding a cast or changing a parameter type would throw
		// WrongMethodTypeException.
		try {
			((CallSite) site.get()).getTarget().invokeExact(list, action);
		} catch (Throwable caught) {
			// Rethrows whatever the target threw, unwrapped, through the unchecked path in
			// Linkage.pass.
			throw Linkage.<RuntimeException>pass(caught);
		}
	}

	// Bootstrap method that links every call site of this class.
	private static MethodHandle bootstrapHandle() {
		// Cached in cell 1, separate from the call-site cells. Every wrapper calls this, but the
		// lookup runs only until one outcome is stored.
		Linkage site = Linkage.cells.get(1);
		if (site == null) {
			try {
				// The static method is looked up on k$v with the exact signature from
				// bootstrapType. A signature mismatch gives NoSuchMethodException, which becomes
				// NoSuchMethodError.
				site = Linkage.keep(1, MethodHandles.lookup().findStatic(k$v.class, "fjbbldmpwiknpkuyoxskcpkmx", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				// Reflective failures are converted to LinkageErrors so they can be cached and
				// rethrown like linking errors.
				site = Linkage.keep(1, null, Linkage.failure(error));
			} catch (
					LinkageError error) {
				site = Linkage.keep(1, null, error);
			}
		}
		// Throws the cached error if the lookup failed. In that case every wrapper that needs
		// linking fails with the same error.
		return (MethodHandle) site.get();
	}

	private static MethodType bootstrapType() {
		// Lookup, String, MethodType in that order; Linkage.site passes its three arguments in the
		// same order.
		Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class};
		return MethodType.methodType(CallSite.class, parameters);
	}

	/**
	 * Each of these helpers builds the MethodType one or more wrappers request. Linkage.site
	 * rejects a target whose type differs, so a helper and its wrapper's invokeExact must change
	 * together.
	 */
	private static MethodType voidTwoArgs() {
		Class<?>[] parameters = {Object.class, Object.class};
		return MethodType.methodType(void.class, parameters);
	}

	private static MethodType stringTwoArgs() {
		Class<?>[] parameters = {Object.class, Object.class};
		return MethodType.methodType(String.class, parameters);
	}

	private static MethodType configNoArgs() {
		Class<?>[] parameters = {};
		return MethodType.methodType(FileConfiguration.class, parameters);
	}

	private static MethodType stringOneArg() {
		Class<?>[] parameters = {Object.class};
		return MethodType.methodType(String.class, parameters);
	}

	private static MethodType builderTwoArgs() {
		Class<?>[] parameters = {Object.class, Object.class};
		return MethodType.methodType(StringBuilder.class, parameters);
	}

	private static MethodType doubleTwoArgs() {
		Class<?>[] parameters = {Object.class, Object.class};
		return MethodType.methodType(double.class, parameters);
	}

	private static MethodType configOneArg() {
		Class<?>[] parameters = {Object.class};
		return MethodType.methodType(FileConfiguration.class, parameters);
	}

	private static MethodType booleanTwoArgs() {
		Class<?>[] parameters = {Object.class, Object.class};
		return MethodType.methodType(boolean.class, parameters);
	}

	private static MethodType listTwoArgs() {
		Class<?>[] parameters = {Object.class, Object.class};
		return MethodType.methodType(List.class, parameters);
	}

	private static MethodType intTwoArgs() {
		Class<?>[] parameters = {Object.class, Object.class};
		return MethodType.methodType(int.class, parameters);
	}

	private static MethodType arrayTwoArgs() {
		Class<?>[] parameters = {Object.class, Object.class};
		return MethodType.methodType(String[].class, parameters);
	}

	private static MethodType stringThreeArgs() {
		Class<?>[] parameters = {Object.class, Object.class, Object.class};
		return MethodType.methodType(String.class, parameters);
	}

	/**
	 * The only type with a primitive parameter, used by withChar. A boxed Character would not
	 * match it.
	 */
	private static MethodType stringCharArg() {
		Class<?>[] parameters = {char.class, Object.class};
		return MethodType.methodType(String.class, parameters);
	}
	

	/**
	 * Cell 2, type (Object, Object) String. getConfigString and getRawString share this type but
	 * link separately in cells 11 and 16.
	 */
	private static String getString(Object config, Object key) {
		Linkage site = Linkage.cells.get(2);
		if (site == null) {
			try {
				site = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringTwoArgs()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(2, null, error);
			}
		}
		try {
			return (String) ((CallSite) site.get()).getTarget().invokeExact(config, key);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Cell 3. It is one of six no-argument FileConfiguration sites, cells 3, 7, 12, 15, 17 and 21,
	 * and each is linked on its own.
	 */
	private static FileConfiguration config() {
		Linkage site = Linkage.cells.get(3);
		if (site == null) {
			try {
				site = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", configNoArgs()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(3, null, error);
			}
		}
		try {
			return (FileConfiguration) ((CallSite) site.get()).getTarget().invokeExact();
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Cell 4, one of several (Object) String sites, each linked separately.
	 */
	private static String str(Object key) {
		Linkage site = Linkage.cells.get(4);
		if (site == null) {
			try {
				site = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringOneArg()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(4, null, error);
			}
		}
		try {
			return (String) ((CallSite) site.get()).getTarget().invokeExact(key);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Cell 5, returns a StringBuilder; bl passes it straight to str.
	 */
	private static StringBuilder append(Object builder, Object key) {
		Linkage site = Linkage.cells.get(5);
		if (site == null) {
			try {
				site = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", builderTwoArgs()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(5, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) site.get()).getTarget().invokeExact(builder, key);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Cell 6; the double cast keeps invokeExact matching doubleTwoArgs.
	 */
	private static double getDouble(Object config, Object key) {
		Linkage site = Linkage.cells.get(6);
		if (site == null) {
			try {
				site = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", doubleTwoArgs()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(6, null, error);
			}
		}
		try {
			return (double) ((CallSite) site.get()).getTarget().invokeExact(config, key);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	private static FileConfiguration configForDouble() {
		Linkage site = Linkage.cells.get(7);
		if (site == null) {
			try {
				site = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", configNoArgs()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(7, null, error);
			}
		}
		try {
			return (FileConfiguration) ((CallSite) site.get()).getTarget().invokeExact();
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Cell 8. bj's lazy load calls it, while bk uses the separate cell 13 with the same type.
	 */
	private static FileConfiguration loadConfig(Object path) {
		Linkage site = Linkage.cells.get(8);
		if (site == null) {
			try {
				site = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", configOneArg()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(8, null, error);
			}
		}
		try {
			return (FileConfiguration) ((CallSite) site.get()).getTarget().invokeExact(path);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Cell 9. bs branches on its boolean result.
	 */
	private static boolean hasPermission(Object sender, Object permission) {
		Linkage site = Linkage.cells.get(9);
		if (site == null) {
			try {
				site = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", booleanTwoArgs()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(9, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) site.get()).getTarget().invokeExact(sender, permission);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Cell 10, a void site taking the sender and text passed in by bs.
	 */
	private static void sendMessage(Object sender, Object message) {
		Linkage site = Linkage.cells.get(10);
		if (site == null) {
			try {
				site = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", voidTwoArgs()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(10, null, error);
			}
		}
		try {
			((CallSite) site.get()).getTarget().invokeExact(sender, message);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Cell 11, feeding the message that bs sends on a false result.
	 */
	private static String getConfigString(Object config, Object key) {
		Linkage site = Linkage.cells.get(11);
		if (site == null) {
			try {
				site = Linkage.keep(11, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringTwoArgs()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(11, null, error);
			}
		}
		try {
			return (String) ((CallSite) site.get()).getTarget().invokeExact(config, key);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	private static FileConfiguration configForString() {
		Linkage site = Linkage.cells.get(12);
		if (site == null) {
			try {
				site = Linkage.keep(12, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", configNoArgs()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(12, null, error);
			}
		}
		try {
			return (FileConfiguration) ((CallSite) site.get()).getTarget().invokeExact();
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Cell 13, reached only from bk.
	 */
	private static FileConfiguration loadConfigFile(Object path) {
		Linkage site = Linkage.cells.get(13);
		if (site == null) {
			try {
				site = Linkage.keep(13, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", configOneArg()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(13, null, error);
			}
		}
		try {
			return (FileConfiguration) ((CallSite) site.get()).getTarget().invokeExact(path);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Cell 14. The List is returned as a raw type with no element checks.
	 */
	private static List getList(Object config, Object key) {
		Linkage site = Linkage.cells.get(14);
		if (site == null) {
			try {
				site = Linkage.keep(14, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", listTwoArgs()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(14, null, error);
			}
		}
		try {
			return (List) ((CallSite) site.get()).getTarget().invokeExact(config, key);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	private static FileConfiguration configForList() {
		Linkage site = Linkage.cells.get(15);
		if (site == null) {
			try {
				site = Linkage.keep(15, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", configNoArgs()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(15, null, error);
			}
		}
		try {
			return (FileConfiguration) ((CallSite) site.get()).getTarget().invokeExact();
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Cell 16, used by bm.
	 */
	private static String getRawString(Object config, Object key) {
		Linkage site = Linkage.cells.get(16);
		if (site == null) {
			try {
				site = Linkage.keep(16, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringTwoArgs()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(16, null, error);
			}
		}
		try {
			return (String) ((CallSite) site.get()).getTarget().invokeExact(config, key);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	private static FileConfiguration configForRaw() {
		Linkage site = Linkage.cells.get(17);
		if (site == null) {
			try {
				site = Linkage.keep(17, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", configNoArgs()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(17, null, error);
			}
		}
		try {
			return (FileConfiguration) ((CallSite) site.get()).getTarget().invokeExact();
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Cell 18. addColored ignores the boolean it returns.
	 */
	private static boolean listAdd(Object list, Object value) {
		Linkage site = Linkage.cells.get(18);
		if (site == null) {
			try {
				site = Linkage.keep(18, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", booleanTwoArgs()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(18, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) site.get()).getTarget().invokeExact(list, value);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Cell 19, applied to each line before it is added to br's output.
	 */
	private static String colorize(Object message) {
		Linkage site = Linkage.cells.get(19);
		if (site == null) {
			try {
				site = Linkage.keep(19, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringOneArg()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(19, null, error);
			}
		}
		try {
			return (String) ((CallSite) site.get()).getTarget().invokeExact(message);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * The line is transformed first and then added, so a failure in colorize leaves out unchanged
	 * for that line.
	 */
	private static void addColored(List list, String line) {
		if (!assertionsOff) {
			listAdd(list, colorize(line));
			return;
		}
	}

	/**
	 * Cell 20, used by bo.
	 */
	private static int getInt(Object config, Object key) {
		Linkage site = Linkage.cells.get(20);
		if (site == null) {
			try {
				site = Linkage.keep(20, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", intTwoArgs()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(20, null, error);
			}
		}
		try {
			return (int) ((CallSite) site.get()).getTarget().invokeExact(config, key);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	private static FileConfiguration configForInt() {
		Linkage site = Linkage.cells.get(21);
		if (site == null) {
			try {
				site = Linkage.keep(21, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", configNoArgs()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(21, null, error);
			}
		}
		try {
			return (FileConfiguration) ((CallSite) site.get()).getTarget().invokeExact();
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Filled once by initStrings and only read after that. Indices 0–10 are used throughout the
	 * class.
	 */
	private static String[] strings;
	

	/**
	 * Cell 22. bt splits the whole command string here.
	 */
	private static String[] split(Object message, Object delimiter) {
		Linkage site = Linkage.cells.get(22);
		if (site == null) {
			try {
				site = Linkage.keep(22, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", arrayTwoArgs()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(22, null, error);
			}
		}
		try {
			return (String[]) ((CallSite) site.get()).getTarget().invokeExact(message, delimiter);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Cell 23, the only three-argument site, matching stringThreeArgs.
	 */
	private static String replace(Object source, Object target, Object replacement) {
		Linkage site = Linkage.cells.get(23);
		if (site == null) {
			try {
				site = Linkage.keep(23, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringThreeArgs()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(23, null, error);
			}
		}
		try {
			return (String) ((CallSite) site.get()).getTarget().invokeExact(source, target, replacement);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Cell 24. It is called once per part in bt, so its result is fetched again for every part.
	 */
	private static String senderName(Object sender) {
		Linkage site = Linkage.cells.get(24);
		if (site == null) {
			try {
				site = Linkage.keep(24, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringOneArg()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(24, null, error);
			}
		}
		try {
			return (String) ((CallSite) site.get()).getTarget().invokeExact(sender);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Cell 25, the first of bt's tests.
	 */
	private static boolean startsWith(Object name, Object prefix) {
		Linkage site = Linkage.cells.get(25);
		if (site == null) {
			try {
				site = Linkage.keep(25, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", booleanTwoArgs()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(25, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) site.get()).getTarget().invokeExact(name, prefix);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Cell 26, reached only for Player senders and only when state selects the default branch.
	 */
	private static void performCommand(Object player, Object command) {
		Linkage site = Linkage.cells.get(26);
		if (site == null) {
			try {
				site = Linkage.keep(26, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", voidTwoArgs()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(26, null, error);
			}
		}
		try {
			((CallSite) site.get()).getTarget().invokeExact(player, command);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Cell 27. bt reads element [1] of its result.
	 */
	private static String[] splitParts(Object message, Object delimiter) {
		Linkage site = Linkage.cells.get(27);
		if (site == null) {
			try {
				site = Linkage.keep(27, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", arrayTwoArgs()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(27, null, error);
			}
		}
		try {
			return (String[]) ((CallSite) site.get()).getTarget().invokeExact(message, delimiter);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Cell 28, bt's second test.
	 */
	private static boolean contains(Object name, Object key) {
		Linkage site = Linkage.cells.get(28);
		if (site == null) {
			try {
				site = Linkage.keep(28, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", booleanTwoArgs()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(28, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) site.get()).getTarget().invokeExact(name, key);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Cell 29, the Player-only output of bt's second case.
	 */
	private static void sendRaw(Object player, Object raw) {
		Linkage site = Linkage.cells.get(29);
		if (site == null) {
			try {
				site = Linkage.keep(29, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", voidTwoArgs()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(29, null, error);
			}
		}
		try {
			((CallSite) site.get()).getTarget().invokeExact(player, raw);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Cell 30. bt also reads element [1] of this result.
	 */
	private static String[] splitItems(Object message, Object delimiter) {
		Linkage site = Linkage.cells.get(30);
		if (site == null) {
			try {
				site = Linkage.keep(30, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", arrayTwoArgs()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(30, null, error);
			}
		}
		try {
			return (String[]) ((CallSite) site.get()).getTarget().invokeExact(message, delimiter);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Cell 31, the fallback output of bt, sent to any kind of sender.
	 */
	private static void sendNotice(Object sender, Object message) {
		Linkage site = Linkage.cells.get(31);
		if (site == null) {
			try {
				site = Linkage.keep(31, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", voidTwoArgs()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(31, null, error);
			}
		}
		try {
			((CallSite) site.get()).getTarget().invokeExact(sender, message);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Cell 32, the last of the conversions applied before sendNotice.
	 */
	private static String toStringOf(Object value) {
		Linkage site = Linkage.cells.get(32);
		if (site == null) {
			try {
				site = Linkage.keep(32, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringOneArg()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(32, null, error);
			}
		}
		try {
			return (String) ((CallSite) site.get()).getTarget().invokeExact(value);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Cell 33, applied to the StringBuilder that appendValue returns.
	 */
	private static String builderToString(Object builder) {
		Linkage site = Linkage.cells.get(33);
		if (site == null) {
			try {
				site = Linkage.keep(33, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringOneArg()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(33, null, error);
			}
		}
		try {
			return (String) ((CallSite) site.get()).getTarget().invokeExact(builder);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Cell 34. bt appends name to the builder seeded from strings[10].
	 */
	private static StringBuilder appendValue(Object builder, Object value) {
		Linkage site = Linkage.cells.get(34);
		if (site == null) {
			try {
				site = Linkage.keep(34, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", builderTwoArgs()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(34, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) site.get()).getTarget().invokeExact(builder, value);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Cell 35, applied to translateColors' result before it seeds the builder.
	 */
	private static String stringOf(Object message) {
		Linkage site = Linkage.cells.get(35);
		if (site == null) {
			try {
				site = Linkage.keep(35, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringOneArg()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(35, null, error);
			}
		}
		try {
			return (String) ((CallSite) site.get()).getTarget().invokeExact(message);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Cell 36, applied to strings[10] in bt's fallback case.
	 */
	private static String translateColors(Object message) {
		Linkage site = Linkage.cells.get(36);
		if (site == null) {
			try {
				site = Linkage.keep(36, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringOneArg()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(36, null, error);
			}
		}
		try {
			return (String) ((CallSite) site.get()).getTarget().invokeExact(message);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

	/**
	 * Cell 37, the highest index, which is why cells holds 38 slots. Its (char, Object) String
	 * type must match the call in bq exactly.
	 */
	private static String withChar(char value, Object message) {
		Linkage site = Linkage.cells.get(37);
		if (site == null) {
			try {
				site = Linkage.keep(37, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringCharArg()), null);
			} catch (
					LinkageError error) {
				site = Linkage.keep(37, null, error);
			}
		}
		try {
			return (String) ((CallSite) site.get()).getTarget().invokeExact(value, message);
		} catch (Throwable caught) {
			throw Linkage.<RuntimeException>pass(caught);
		}
	}
	

}
