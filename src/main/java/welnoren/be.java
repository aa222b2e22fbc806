/*
 * Builds a packet object for a Bukkit Player from a message string and hands it on, doing each
 * reflective and string step through small private helpers that each own one slot of
 * Linkage.cells. On first use a helper asks the bootstrap handle resolved from k$v for a CallSite
 * of its MethodType, checks the site's type, and stores either the site or the LinkageError with
 * compare-and-set, so later calls reuse the site or rethrow the stored error. sendMessage,
 * sendPacket and findClass read the public mode once on entry and take their lookup strings from
 * names, which the static initializer fills before any method runs. Linkage failures are Errors
 * and pass straight through those methods' catch (Exception) blocks.
 */
package welnoren;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Server;
import org.bukkit.entity.Player;

/**
 * All members are static, and the only public ones are the mode field and sendMessage.
 */
public class be {

	/**
	 * Sixteen strings filled at class load; indices 0 to 8 feed sendMessage, 9 to 12 sendPacket
	 * and 13 to 15 findClass, so reordering the initializer array shifts every lookup that indexes
	 * it.
	 */
	private static String[] names;
	private static boolean assertionsOff;

	/**
	 * Read once into a local at the start of sendPacket, sendMessage and findClass, so a change
	 * made while one of them runs only affects later calls; 0, the default, and any value outside
	 * a method's listed cases skip its switch branch.
	 */
	public static int mode;
	
	static {
		// Runs before any static method can execute, so names is already filled when sendMessage
		// first indexes into it.
		initNames();
	}

	private static void initNames() {
		// Each entry comes from one bj$s call with its own int argument; the rest of the class
		// refers to the array position, not to that argument.
		names =
			new String[] { bj$s
					.agfuyqpvmqgguatzjirvhnure("", 211646249),
					bj$s.agfuyqpvmqgguatzjirvhnure("",
							-904702399),
					bj$s.agfuyqpvmqgguatzjirvhnure("",
							-533180041),
					bj$s.agfuyqpvmqgguatzjirvhnure("",
							-1004819435),
					bj$s.agfuyqpvmqgguatzjirvhnure("",
							365021767), bj$s
							.agfuyqpvmqgguatzjirvhnure("",
									-37288652), bj$s
							.agfuyqpvmqgguatzjirvhnure("",
									1651143199), bj$s
							.agfuyqpvmqgguatzjirvhnure("",
									-854588497), bj$s
							.agfuyqpvmqgguatzjirvhnure("",
									1798416834), bj$s
							.agfuyqpvmqgguatzjirvhnure("",
									1122183318), bj$s
							.agfuyqpvmqgguatzjirvhnure("",
									-526747878), bj$s
							.agfuyqpvmqgguatzjirvhnure("",
									523491728), bj$s
							.agfuyqpvmqgguatzjirvhnure("",
									341344867), bj$s
							.agfuyqpvmqgguatzjirvhnure("",
									-328499789), bj$s
							.agfuyqpvmqgguatzjirvhnure("",
									1570755311), bj$s
							.agfuyqpvmqgguatzjirvhnure("",
									-2026493884) };
	}

	/**
	 * Calls a method on the player, reads a field of the returned object, then invokes a
	 * one-argument method of that field's value with the packet; every lookup name comes from
	 * names[9] to names[12].
	 */
	private static void sendPacket(Player player, Object packet) {
		var flow = be.mode;

		try {
			// Looks up a method named names[9] with no parameter types on the player's runtime
			// class and calls it on the player with an empty argument array.
			var getHandleMethod = getMethod(classOf(player), names[9], new Class[] {});
			var nmsPlayer = invokeMethod(getHandleMethod, player, new Object[] {});
			// The mode check comes after the first reflective call, so that call has already run
			// whatever the mode value is.
			switch (flow) {
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					// these modes never get past this point
					while (!assertionsOff) {
					}
					return;
			}
			// The field names[10] is found through findDeclaredField on the class of the object
			// returned above, then read from that same object.
			var playerConnection = getFieldValue(findDeclaredField(classOfObject(nmsPlayer), names[10]), nmsPlayer);

			// The method names[11] is looked up with exactly one parameter type, the class that
			// loadClass returns for names[12].
			var sendMethod = getDeclaredMethod(classOfResult(playerConnection), names[11],
					new Class<?>[] { loadClass(names[12]) });
			// The field value read above is the receiver and the packet is the only argument.
			invokeOnTarget(sendMethod, playerConnection, new Object[] { packet });
		} catch (Exception exception) {
			// Only Exception reaches here; a LinkageError from a helper's linking is an Error and
			// leaves the method, while checked exceptions rethrown by Linkage.pass are caught.
			printStackTrace(exception);
		}
	}

	/**
	 * Builds the packet from two reflectively obtained values and passes it with the player to
	 * sendTo; any Exception is logged through logError and nothing is returned either way.
	 */
	public static void sendMessage(Player player, String message) {
		var flow = be.mode;

		// This runs before the try, so an exception from concatChar goes to the caller instead of
		// reaching logError.
		message = concatChar('&', message);

		try {
			// primary[0] needs the resolved class to report at least one interface; an empty array
			// throws ArrayIndexOutOfBoundsException, which the catch below handles.
			Class<?>[] primary = getInterfaces((Class<?>) resolveValue(loadNamedClass(names[0])));
			// The parser is looked up by the name names[1] with a single String parameter on the
			// first interface.
			var textParser = findMethod(primary[0], names[1], new Class[] { String.class });
			// Called with a null receiver and one String built from a StringBuilder seeded with
			// names[2], then the converted message through appendKey and names[3] through
			// appendSuffix, in that order.
			var jsonText = invokeStatic(textParser, null, new Object[] {
					builderText(appendSuffix(appendKey(new StringBuilder(names[2]), message), names[3])) });
			// Read with a null receiver from the field names[5] of the class resolved from
			// names[4]; resolveTarget returns Object, so a result that is not a Class fails at the
			// cast inside the try.
			var fieldValue = getStaticFieldValue(
					findField((Class<?>) resolveTarget(loadClassByName(names[4])), names[5]), null);

			var packetClass = (Class<?>) unwrapValue(loadClassNamed(names[6]));
			// The constructor's two parameter types come from names[7] and names[8], so the
			// arguments below must stay in the order jsonText, fieldValue to match them.
			var constructor = getConstructor(packetClass, new Class[] { loadArgClass(names[7]), loadFieldClass(names[8]) });
			var packet = newInstance(constructor, new Object[] { jsonText, fieldValue });
			// Hands the finished packet to the linked sendTo site together with the player.
			sendTo(player, packet);

		} catch (Exception exception) {
			// logError runs before the mode switch, so the exception is reported even for modes 1
			// to 8.
			logError(exception);
			switch (flow) {
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
					// these modes never get past this point
					while (!assertionsOff) {
					}
					return;
			}
		}
	}

	/**
	 * Loads a class whose full name is built around one segment of the running server's package
	 * name; returns null when anything inside the try throws.
	 */
	private static Class<?> findClass(String className) {
		var flow = be.mode;

		// segment 3 of the server implementation's package name
		var version = splitString(packageName(getPackage(classOfServer(getServer()))), names[13])[3];
		// The version lookup sits outside the try, so a package name that splits by names[13] into
		// fewer than four parts throws ArrayIndexOutOfBoundsException to the caller instead of
		// returning null.
		try {
			switch (flow) {
				case 1:
				case 2:
				case 3:
					// these modes never get past this point
					while (!assertionsOff) {
					}
					return null;
			}

			// The name is names[14], the version, names[15] and className joined through three
			// append helpers and turned into a String by builderString; for example a split giving
			// [a, b, c, v1] puts v1 between names[14] and names[15].
			return classForName(builderString(
					appendName(appendTail(appendKeyTo(new StringBuilder(names[14]), version), names[15]), className)));
		} catch (Exception exception) {
			// Any Exception, a missing class among them, ends in logFailure and a null return, so
			// callers must check the result for null.
			logFailure(exception);
			return null;
		}
	}

	/**
	 * Cell 0. Every helper below follows this shape: read its own cell, link and store a call site
	 * on first use, then invoke the site's current target with its arguments unchanged.
	 */
	private static Object invokeMethod(Object arg0, Object arg1, Object[] arg2) {
		// A null cell means no thread has stored slot 0 yet; several threads may link at the same
		// time, but keep stores only the first result and all of them use it.
		Linkage cached = Linkage.cells.get(0);
		if (cached == null) {
			try {
				// The bootstrap receives this class's lookup, an empty name and invokeType(); link
				// refuses any site whose target type differs from that MethodType.
				cached = Linkage.keep(0, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", invokeType()), null);
			} catch (LinkageError errorA) {
				// Only LinkageError is caught; link turns every non-Error bootstrap failure into
				// BootstrapMethodError, itself a LinkageError, so a failed link is stored and
				// every later call rethrows it without linking again.
				cached = Linkage.keep(0, null, errorA);
			}
		}
		try {
			// get() throws the stored LinkageError here inside the try, so it also leaves through
			// Linkage.pass unchanged.
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			// invokeExact needs the symbolic type formed by the argument types and the cast,
			// (Object, Object, Object[])Object, to equal the target type; link already checked it
			// against invokeType(), so editing one without the other makes the call throw
			// WrongMethodTypeException.
			return (Object) handle.invokeExact(arg0, arg1, arg2);
		} catch (Throwable throwable) {
			// pass rethrows the throwable as is, checked or not, and never returns; the throw
			// keyword only satisfies the compiler.
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * Resolves the static method on k$v that every other helper passes to link, and keeps it in
	 * cell 1; after the first success a call costs one array read and a check.
	 */
	private static MethodHandle bootstrapHandle() {
		Linkage cached = Linkage.cells.get(1);
		if (cached == null) {
			try {
				cached = Linkage.keep(1, MethodHandles.lookup().findStatic(k$v.class, "fjbbldmpwiknpkuyoxskcpkmx", bootstrapType()),
						null);
			} catch (ReflectiveOperationException errorB) {
				// ReflectiveOperationException is not a LinkageError, so failure converts it
				// before storing; a NoSuchMethodException, for instance, is stored as a
				// NoSuchMethodError.
				cached = Linkage.keep(1, null, Linkage.failure(errorB));
			} catch (LinkageError errorA) {
				cached = Linkage.keep(1, null, errorA);
			}
		}
		return (MethodHandle) cached.get();
	}

	/**
	 * findStatic demands this exact type, (Lookup, String, MethodType)CallSite, so a k$v method
	 * with the same name but another signature is not found.
	 */
	private static MethodType bootstrapType() {
		Class<?>[] args = new Class<?>[] { MethodHandles.Lookup.class, String.class, MethodType.class };
		return MethodType.methodType(CallSite.class, args);
	}

	/**
	 * Shared by cells 0, 10 and 20; changing it changes what link accepts from all three sites at
	 * once.
	 */
	private static MethodType invokeType() {
		Class<?>[] args = new Class<?>[] { Object.class, Object.class, Object[].class };
		return MethodType.methodType(Object.class, args);
	}

	/**
	 * Cell 2, typed by findMethodType like cells 9 and 16; the result is cast to Method, so the
	 * target must return exactly Method for invokeExact to accept the call.
	 */
	private static Method getMethod(Object arg0, Object arg1, Class[] arg2) {
		Linkage cached = Linkage.cells.get(2);
		if (cached == null) {
			try {
				cached = Linkage.keep(2, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", findMethodType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(2, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (Method) handle.invokeExact(arg0, arg1, arg2);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * (Object, Object, Class[])Method; the cast in each of its three helpers must name the same
	 * return type.
	 */
	private static MethodType findMethodType() {
		Class<?>[] args = new Class<?>[] { Object.class, Object.class, Class[].class };
		return MethodType.methodType(Method.class, args);
	}

	/**
	 * Cell 3; one of eleven helpers typed by classType, yet each of them stores and uses its own
	 * call site.
	 */
	private static Class classOf(Object arg0) {
		Linkage cached = Linkage.cells.get(3);
		if (cached == null) {
			try {
				cached = Linkage.keep(3, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", classType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(3, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (Class) handle.invokeExact(arg0);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * (Object)Class, shared by cells 3, 6, 7, 8, 15, 24, 26, 27, 28, 36 and 38.
	 */
	private static MethodType classType() {
		Class<?>[] args = new Class<?>[] { Object.class };
		return MethodType.methodType(Class.class, args);
	}

	/**
	 * Cell 4, two arguments typed by getType; cell 21 shares that type.
	 */
	private static Object getFieldValue(Object arg0, Object arg1) {
		Linkage cached = Linkage.cells.get(4);
		if (cached == null) {
			try {
				cached = Linkage.keep(4, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", getType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(4, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (Object) handle.invokeExact(arg0, arg1);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	private static MethodType getType() {
		Class<?>[] args = new Class<?>[] { Object.class, Object.class };
		return MethodType.methodType(Object.class, args);
	}

	/**
	 * Cell 5, typed by findFieldType like cell 22; the result is cast to Field.
	 */
	private static Field findDeclaredField(Object arg0, Object arg1) {
		Linkage cached = Linkage.cells.get(5);
		if (cached == null) {
			try {
				cached = Linkage.keep(5, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", findFieldType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(5, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (Field) handle.invokeExact(arg0, arg1);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	private static MethodType findFieldType() {
		Class<?>[] args = new Class<?>[] { Object.class, Object.class };
		return MethodType.methodType(Field.class, args);
	}

	/**
	 * Cell 6; sendPacket uses it on the object returned by the first reflective call.
	 */
	private static Class classOfObject(Object arg0) {
		Linkage cached = Linkage.cells.get(6);
		if (cached == null) {
			try {
				cached = Linkage.keep(6, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", classType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(6, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (Class) handle.invokeExact(arg0);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * Cell 7; sendPacket uses it on the field value it has just read.
	 */
	private static Class classOfResult(Object arg0) {
		Linkage cached = Linkage.cells.get(7);
		if (cached == null) {
			try {
				cached = Linkage.keep(7, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", classType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(7, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (Class) handle.invokeExact(arg0);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * Cell 8; takes Object even though sendPacket passes a String from names, because classType
	 * fixes the parameter as Object.
	 */
	private static Class loadClass(Object arg0) {
		Linkage cached = Linkage.cells.get(8);
		if (cached == null) {
			try {
				cached = Linkage.keep(8, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", classType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(8, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (Class) handle.invokeExact(arg0);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * Cell 9; same shape as getMethod but a separate call site.
	 */
	private static Method getDeclaredMethod(Object arg0, Object arg1, Class[] arg2) {
		Linkage cached = Linkage.cells.get(9);
		if (cached == null) {
			try {
				cached = Linkage.keep(9, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", findMethodType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(9, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (Method) handle.invokeExact(arg0, arg1, arg2);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * Cell 10; same type as invokeMethod and invokeStatic, linked on its own.
	 */
	private static Object invokeOnTarget(Object arg0, Object arg1, Object[] arg2) {
		Linkage cached = Linkage.cells.get(10);
		if (cached == null) {
			try {
				cached = Linkage.keep(10, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", invokeType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(10, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (Object) handle.invokeExact(arg0, arg1, arg2);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * Cell 11; the target type has a void return, so invokeExact is written as a statement with no
	 * cast.
	 */
	private static void printStackTrace(Object arg0) {
		Linkage cached = Linkage.cells.get(11);
		if (cached == null) {
			try {
				cached = Linkage.keep(11, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", consumeType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(11, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			handle.invokeExact(arg0);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * (Object)void, shared by cells 11, 32 and 43.
	 */
	private static MethodType consumeType() {
		Class<?>[] args = new Class<?>[] { Object.class };
		return MethodType.methodType(void.class, args);
	}

	/**
	 * Cell 12, the only site with a primitive parameter; charStringType must keep char, because
	 * invokeExact would refuse the call if it said Object or Character.
	 */
	private static String concatChar(char arg0, Object arg1) {
		Linkage cached = Linkage.cells.get(12);
		if (cached == null) {
			try {
				cached = Linkage.keep(12, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", charStringType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(12, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (String) handle.invokeExact(arg0, arg1);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	private static MethodType charStringType() {
		Class<?>[] args = new Class<?>[] { char.class, Object.class };
		return MethodType.methodType(String.class, args);
	}

	/**
	 * Cell 13; its Class[] result is indexed at 0 by sendMessage.
	 */
	private static Class[] getInterfaces(Object arg0) {
		Linkage cached = Linkage.cells.get(13);
		if (cached == null) {
			try {
				cached = Linkage.keep(13, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", classArrayType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(13, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (Class[]) handle.invokeExact(arg0);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * (Object)Class[]; an array return type must match the cast in getInterfaces exactly.
	 */
	private static MethodType classArrayType() {
		Class<?>[] args = new Class<?>[] { Object.class };
		return MethodType.methodType(Class[].class, args);
	}

	/**
	 * Cell 14, typed by valueType like cells 23 and 25; it returns Object, so sendMessage casts
	 * the result to Class itself.
	 */
	private static Object resolveValue(Object arg0) {
		Linkage cached = Linkage.cells.get(14);
		if (cached == null) {
			try {
				cached = Linkage.keep(14, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", valueType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(14, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (Object) handle.invokeExact(arg0);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * (Object)Object, shared by cells 14, 23 and 25.
	 */
	private static MethodType valueType() {
		Class<?>[] args = new Class<?>[] { Object.class };
		return MethodType.methodType(Object.class, args);
	}

	/**
	 * Cell 15; feeds resolveValue in sendMessage.
	 */
	private static Class loadNamedClass(Object arg0) {
		Linkage cached = Linkage.cells.get(15);
		if (cached == null) {
			try {
				cached = Linkage.keep(15, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", classType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(15, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (Class) handle.invokeExact(arg0);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * Cell 16; sendMessage calls it on the first interface with a single String parameter type.
	 */
	private static Method findMethod(Object arg0, Object arg1, Class[] arg2) {
		Linkage cached = Linkage.cells.get(16);
		if (cached == null) {
			try {
				cached = Linkage.keep(16, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", findMethodType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(16, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (Method) handle.invokeExact(arg0, arg1, arg2);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * Cell 17, typed by stringType like cells 34 and 39.
	 */
	private static String builderText(Object arg0) {
		Linkage cached = Linkage.cells.get(17);
		if (cached == null) {
			try {
				cached = Linkage.keep(17, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", stringType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(17, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (String) handle.invokeExact(arg0);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * (Object)String, shared by cells 17, 34 and 39.
	 */
	private static MethodType stringType() {
		Class<?>[] args = new Class<?>[] { Object.class };
		return MethodType.methodType(String.class, args);
	}

	/**
	 * Cell 18; appendType returns StringBuilder, which lets calls nest as in sendMessage and
	 * findClass.
	 */
	private static StringBuilder appendSuffix(Object arg0, Object arg1) {
		Linkage cached = Linkage.cells.get(18);
		if (cached == null) {
			try {
				cached = Linkage.keep(18, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", appendType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(18, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (StringBuilder) handle.invokeExact(arg0, arg1);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * (Object, Object)StringBuilder, shared by cells 18, 19, 40, 41 and 42.
	 */
	private static MethodType appendType() {
		Class<?>[] args = new Class<?>[] { Object.class, Object.class };
		return MethodType.methodType(StringBuilder.class, args);
	}

	/**
	 * Cell 19; receives the seeded StringBuilder and the message.
	 */
	private static StringBuilder appendKey(Object arg0, Object arg1) {
		Linkage cached = Linkage.cells.get(19);
		if (cached == null) {
			try {
				cached = Linkage.keep(19, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", appendType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(19, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (StringBuilder) handle.invokeExact(arg0, arg1);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * Cell 20; sendMessage passes null as the second argument.
	 */
	private static Object invokeStatic(Object arg0, Object arg1, Object[] arg2) {
		Linkage cached = Linkage.cells.get(20);
		if (cached == null) {
			try {
				cached = Linkage.keep(20, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", invokeType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(20, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (Object) handle.invokeExact(arg0, arg1, arg2);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * Cell 21; sendMessage passes null as the second argument.
	 */
	private static Object getStaticFieldValue(Object arg0, Object arg1) {
		Linkage cached = Linkage.cells.get(21);
		if (cached == null) {
			try {
				cached = Linkage.keep(21, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", getType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(21, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (Object) handle.invokeExact(arg0, arg1);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * Cell 22.
	 */
	private static Field findField(Object arg0, Object arg1) {
		Linkage cached = Linkage.cells.get(22);
		if (cached == null) {
			try {
				cached = Linkage.keep(22, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", findFieldType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(22, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (Field) handle.invokeExact(arg0, arg1);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * Cell 23.
	 */
	private static Object resolveTarget(Object arg0) {
		Linkage cached = Linkage.cells.get(23);
		if (cached == null) {
			try {
				cached = Linkage.keep(23, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", valueType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(23, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (Object) handle.invokeExact(arg0);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * Cell 24.
	 */
	private static Class loadClassByName(Object arg0) {
		Linkage cached = Linkage.cells.get(24);
		if (cached == null) {
			try {
				cached = Linkage.keep(24, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", classType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(24, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (Class) handle.invokeExact(arg0);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * Cell 25; its Object result is cast to Class in sendMessage.
	 */
	private static Object unwrapValue(Object arg0) {
		Linkage cached = Linkage.cells.get(25);
		if (cached == null) {
			try {
				cached = Linkage.keep(25, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", valueType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(25, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (Object) handle.invokeExact(arg0);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * Cell 26.
	 */
	private static Class loadClassNamed(Object arg0) {
		Linkage cached = Linkage.cells.get(26);
		if (cached == null) {
			try {
				cached = Linkage.keep(26, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", classType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(26, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (Class) handle.invokeExact(arg0);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * Cell 27; gives the first constructor parameter type.
	 */
	private static Class loadArgClass(Object arg0) {
		Linkage cached = Linkage.cells.get(27);
		if (cached == null) {
			try {
				cached = Linkage.keep(27, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", classType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(27, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (Class) handle.invokeExact(arg0);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * Cell 28; gives the second constructor parameter type.
	 */
	private static Class loadFieldClass(Object arg0) {
		Linkage cached = Linkage.cells.get(28);
		if (cached == null) {
			try {
				cached = Linkage.keep(28, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", classType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(28, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (Class) handle.invokeExact(arg0);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * Cell 29; the only site typed (Object, Class[])Constructor.
	 */
	private static Constructor getConstructor(Object arg0, Class[] arg1) {
		Linkage cached = Linkage.cells.get(29);
		if (cached == null) {
			try {
				cached = Linkage.keep(29, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", constructorType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(29, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (Constructor) handle.invokeExact(arg0, arg1);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	private static MethodType constructorType() {
		Class<?>[] args = new Class<?>[] { Object.class, Class[].class };
		return MethodType.methodType(Constructor.class, args);
	}

	/**
	 * Cell 30; the argument array is passed through unchanged as a single Object[].
	 */
	private static Object newInstance(Object arg0, Object[] arg1) {
		Linkage cached = Linkage.cells.get(30);
		if (cached == null) {
			try {
				cached = Linkage.keep(30, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", newInstanceType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(30, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (Object) handle.invokeExact(arg0, arg1);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	private static MethodType newInstanceType() {
		Class<?>[] args = new Class<?>[] { Object.class, Object[].class };
		return MethodType.methodType(Object.class, args);
	}

	/**
	 * Cell 31; the void two-argument site through which sendMessage ends.
	 */
	private static void sendTo(Object arg0, Object arg1) {
		Linkage cached = Linkage.cells.get(31);
		if (cached == null) {
			try {
				cached = Linkage.keep(31, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", consumeTwoType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(31, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			handle.invokeExact(arg0, arg1);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	private static MethodType consumeTwoType() {
		Class<?>[] args = new Class<?>[] { Object.class, Object.class };
		return MethodType.methodType(void.class, args);
	}

	/**
	 * Cell 32.
	 */
	private static void logError(Object arg0) {
		Linkage cached = Linkage.cells.get(32);
		if (cached == null) {
			try {
				cached = Linkage.keep(32, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", consumeType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(32, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			handle.invokeExact(arg0);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * Cell 33; findClass reads index 3 of the returned array.
	 */
	private static String[] splitString(Object arg0, Object arg1) {
		Linkage cached = Linkage.cells.get(33);
		if (cached == null) {
			try {
				cached = Linkage.keep(33, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", splitType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(33, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (String[]) handle.invokeExact(arg0, arg1);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	private static MethodType splitType() {
		Class<?>[] args = new Class<?>[] { Object.class, Object.class };
		return MethodType.methodType(String[].class, args);
	}

	/**
	 * Cell 34.
	 */
	private static String packageName(Object arg0) {
		Linkage cached = Linkage.cells.get(34);
		if (cached == null) {
			try {
				cached = Linkage.keep(34, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", stringType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(34, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (String) handle.invokeExact(arg0);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * Cell 35; the only site returning Package.
	 */
	private static Package getPackage(Object arg0) {
		Linkage cached = Linkage.cells.get(35);
		if (cached == null) {
			try {
				cached = Linkage.keep(35, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", packageType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(35, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (Package) handle.invokeExact(arg0);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	private static MethodType packageType() {
		Class<?>[] args = new Class<?>[] { Object.class };
		return MethodType.methodType(Package.class, args);
	}

	/**
	 * Cell 36.
	 */
	private static Class classOfServer(Object arg0) {
		Linkage cached = Linkage.cells.get(36);
		if (cached == null) {
			try {
				cached = Linkage.keep(36, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", classType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(36, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (Class) handle.invokeExact(arg0);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * Cell 37, the only zero-argument site, so invokeExact is called with no arguments.
	 */
	private static Server getServer() {
		Linkage cached = Linkage.cells.get(37);
		if (cached == null) {
			try {
				cached = Linkage.keep(37, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", serverType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(37, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (Server) handle.invokeExact();
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	private static MethodType serverType() {
		Class<?>[] args = new Class<?>[] {};
		return MethodType.methodType(Server.class, args);
	}

	/**
	 * Cell 38; its Class result is what findClass returns.
	 */
	private static Class classForName(Object arg0) {
		Linkage cached = Linkage.cells.get(38);
		if (cached == null) {
			try {
				cached = Linkage.keep(38, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", classType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(38, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (Class) handle.invokeExact(arg0);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * Cell 39.
	 */
	private static String builderString(Object arg0) {
		Linkage cached = Linkage.cells.get(39);
		if (cached == null) {
			try {
				cached = Linkage.keep(39, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", stringType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(39, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (String) handle.invokeExact(arg0);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * Cell 40.
	 */
	private static StringBuilder appendName(Object arg0, Object arg1) {
		Linkage cached = Linkage.cells.get(40);
		if (cached == null) {
			try {
				cached = Linkage.keep(40, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", appendType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(40, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (StringBuilder) handle.invokeExact(arg0, arg1);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * Cell 41.
	 */
	private static StringBuilder appendTail(Object arg0, Object arg1) {
		Linkage cached = Linkage.cells.get(41);
		if (cached == null) {
			try {
				cached = Linkage.keep(41, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", appendType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(41, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (StringBuilder) handle.invokeExact(arg0, arg1);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * Cell 42.
	 */
	private static StringBuilder appendKeyTo(Object arg0, Object arg1) {
		Linkage cached = Linkage.cells.get(42);
		if (cached == null) {
			try {
				cached = Linkage.keep(42, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", appendType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(42, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			return (StringBuilder) handle.invokeExact(arg0, arg1);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * Cell 43, the highest index; cells has length 44 to cover slots 0 to 43, so a new helper
	 * needs a larger array.
	 */
	private static void logFailure(Object arg0) {
		Linkage cached = Linkage.cells.get(43);
		if (cached == null) {
			try {
				cached = Linkage.keep(43, Linkage.link(bootstrapHandle(), MethodHandles.lookup(),
						"", consumeType()), null);
			} catch (LinkageError errorA) {
				cached = Linkage.keep(43, null, errorA);
			}
		}
		try {
			MethodHandle handle = ((CallSite) cached.get()).getTarget();
			handle.invokeExact(arg0);
		} catch (Throwable throwable) {
			throw Linkage.pass(throwable);
		}
	}

	/**
	 * Stores the outcome of one link attempt per slot and supplies the link, conversion and
	 * rethrow routines the helpers share.
	 */
	private static final class Linkage {
		/**
		 * One slot per helper, all null until the first call of that helper; slots are never
		 * cleared, so a stored result or error lasts for the life of the class.
		 */
		static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(44);

		/**
		 * In every keep call shown, either value is non-null and error is null, or value is null
		 * and error holds the failure.
		 */
		final Object value;
		final LinkageError error;

		Linkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * Returns the Linkage held in the slot after the attempt, which may have been stored by
		 * another thread.
		 */
		static Linkage keep(int index, Object value, LinkageError error) {
			// compareAndSet against null keeps the first Linkage stored; a thread that loses the
			// race drops its own result and uses the winner's.
			cells.compareAndSet(index, null, new Linkage(value, error));
			return cells.get(index);
		}

		/**
		 * Throws the stored error on every call, so one failed link makes that helper fail the
		 * same way each time.
		 */
		Object get() {
			if (error != null) {
				throw error;
			}
			return value;
		}

		/**
		 * Calls the bootstrap and accepts its result only if it is a CallSite whose target type
		 * equals the MethodType in args[2].
		 */
		static Object link(MethodHandle bootstrap, Object... args) {
			try {
				// invokeWithArguments spreads args, so the bootstrap receives the lookup, the name
				// and the type as three separate arguments.
				Object made = bootstrap.invokeWithArguments(args);
				if (!(made instanceof CallSite)) {
					throw new ClassCastException();
				}
				// equals compares the return and parameter types exactly, so a target with, for
				// example, a boxed or widened type is refused.
				if (!((CallSite) made).getTarget().type().equals(args[2])) {
					throw new WrongMethodTypeException();
				}
				return made;
			} catch (Error errorA) {
				throw errorA;
			} catch (Throwable throwable) {
				throw new BootstrapMethodError(throwable);
			}
		}

		/**
		 * Requires a bootstrap with at least two parameters whose first is Lookup, then calls it
		 * and returns its result converted to the class in args[2].
		 */
		static Object constant(MethodHandle bootstrap, Object... args) {
			try {
				if (bootstrap.type().parameterCount() < 2
						|| bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				}
				// identity of the class in args[2], called through invoke, converts the
				// bootstrap's result to that class, so a result of another type throws
				// ClassCastException, which the catch wraps in BootstrapMethodError.
				return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
			} catch (Error errorA) {
				throw errorA;
			} catch (Throwable throwable) {
				throw new BootstrapMethodError(throwable);
			}
		}

		/**
		 * Maps a reflective lookup failure onto the matching LinkageError, so it can be stored in
		 * a Linkage.
		 */
		static LinkageError failure(ReflectiveOperationException error) {
			// A cause that is already a LinkageError is returned itself, without a new wrapper.
			if (error.getCause() instanceof LinkageError) {
				return (LinkageError) error.getCause();
			}
			LinkageError result = new IncompatibleClassChangeError(error.getMessage());
			// The three checks are distinct subclasses, so at most one matches; any other
			// exception stays an IncompatibleClassChangeError.
			if (error instanceof IllegalAccessException) {
				result = new IllegalAccessError(error.getMessage());
			}
			if (error instanceof NoSuchMethodException) {
				result = new NoSuchMethodError(error.getMessage());
			}
			if (error instanceof NoSuchFieldException) {
				result = new NoSuchFieldError(error.getMessage());
			}
			// The new error was built without a cause, so initCause succeeds here; an
			// IllegalAccessException with no cause, for example, becomes the cause of its own
			// IllegalAccessError.
			result.initCause(error.getCause() == null ? error : error.getCause());
			return result;
		}

		@SuppressWarnings("unchecked")
		static <T extends Throwable> RuntimeException pass(Throwable error) throws T {
			throw (T) error;
		}
	}
}
