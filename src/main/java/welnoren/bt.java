/*
 * Holds one value together with an owner and offers typed views of it: integer, double, boolean,
 * string and list, each with a fallback when the value has another type. The integer, double and
 * boolean views, and the list fallback, do not cast directly. They go through call sites that are
 * linked on first use. A bootstrap handle is found on k$v and called with a name and a method
 * type, and the checked CallSite is cached in its own Linkage slot. A failed link is cached in
 * that slot too. The static mode field steers the constructor and the integer, double and boolean
 * accessors; with mode 0, or a value outside their switch cases, they go straight to the type
 * checks and the field assignments.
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

public class bt {
    /**
     * Set once in the constructor and never read in this class.
     */
    final d owner;
    /**
     * The wrapped value, which may be of any type; each accessor tests it with instanceof before
     * converting it.
     */
    private Object data;
    /**
     * Shared by every instance. Each switch reads it once into a local, so it picks the branch for
     * that call only. At 0, its initial value, no switch is entered.
     */
    public static int mode = 0;
    /**
     * Lookup table for asString's fallback. initStrings fills it once, during class
     * initialisation.
     */
    private static String[] strings;
    /**
     * When true, the accessors return fixed defaults without looking at data, and initStrings
     * leaves strings unset. It is false by default, because it has no initializer.
     */
    private static boolean assertionsOff;

    static {
        // Runs before any instance exists, so strings is ready before asString can index it.
        initStrings();
    }

    /**
     * Returns the stored value as it is. It returns null only when assertionsOff is set.
     */
    public Object value() {
        boolean off = assertionsOff;
        if (!off) {
            return this.data;
        }
        return null;
    }

    private static void initStrings() {
        if (!assertionsOff) {
            // The one entry is built by bj$s from an empty string and a fixed key. It is the text
            // asString returns for a non-String value.
            strings = new String[]{bj$s.agfuyqpvmqgguatzjirvhnure("", -1673768971)};
        }
    }

    public int asInteger() {
        boolean off = assertionsOff;
        if (!off) {
            // Only mode 0, or a value other than 1 or 2, leads out of this labelled block to the
            // type check below.
            int flow = mode;
            if (!off) {
                flowCheck: {
                    if (flow != 0) {
                        if (!off) {
                            int state;
                            switch (flow) {
                                case 0:
                                    state = 0;
                                    break;
                                case 1:
                                    state = 1;
                                    break;
                                case 2:
                                    while (!off) {
                                        if (off) {
                                            return 2063328470;
                                        }
                                    }
                                    return 2063328470;
                                default:
                                    break flowCheck;
                            }
                            while (true) {
                                if (state != 0) {
                                    if (!off) {
                                        if (!off) {
                                            state = 0;
                                            continue;
                                        }
                                    }
                                    return 2063328470;
                                }
                                if (off) {
                                    return 2063328470;
                                }
                                if (off) {
                                    break;
                                }
                                state = 1;
                            }
                            return 2063328470;
                        }
                        return 2063328470;
                    }
                }
                if (!off) {
                    // An Integer goes through the linked int call site. Any other type, including
                    // null, gets the fixed fallback on the next branch.
                    if (this.data instanceof Integer) {
                        if (!off) {
                            return siteInt(this.data);
                        }
                    } else if (!off) {
                        // A constant expression, so the fallback never depends on data.
                        return ((1138227995 >> 1 | 0x18499050) & 0x22714e5a ^ 0x51d3389b)
                                + (((0x3679e58 ^ 0x3425fa1) >> 1 | 0xe1e30) ^ 0x1fe1c087)
                                + (((0x684a82e7 | 0x29cb77bb) & 0x5c8aad01) << 2 ^ 0x5479f433)
                                + (((0x24cca87f | 0x175b3939) & 0x2b97971b) >> 3 ^ 0xf3881ea8);
                    }
                }
            }
        }
        return 2063328470;
    }

    public double asDouble() {
        boolean off = assertionsOff;
        if (!off) {
            // As in asInteger, mode 0 or a value outside 0 to 2 breaks out to the Double check
            // below. A non-Double value yields 0.0.
            int flow = mode;
            if (!off) {
                flowCheck: {
                    if (flow != 0) {
                        if (!off) {
                            spin: {
                                switch (flow) {
                                    case 0:
                                        break;
                                    case 1:
                                        if (!off) {
                                            if (!off) {
                                                break;
                                            }
                                        }
                                        return 0.0D;
                                    case 2:
                                        break spin;
                                    default:
                                        break flowCheck;
                                }
                                if (off) {
                                    return 0.0D;
                                }
                                if (off) {
                                    return 0.0D;
                                }
                            }
                            while (!off) {
                                if (off) {
                                    return 0.0D;
                                }
                            }
                        }
                        return 0.0D;
                    }
                }
                if (!off) {
                    if (this.data instanceof Double) {
                        if (!off) {
                            return siteDouble(this.data);
                        }
                    } else if (!off) {
                        return 0.0D;
                    }
                }
            }
        }
        return 0.0D;
    }

    public bt(d owner, Object data) {
        // With mode 0, or any value other than 1 to 3, the switch is skipped and the fields are
        // assigned at once.
        int flow = mode;
        flowCheck: {
            if (flow != 0) {
                int state;
                switch (flow) {
                    case 0:
                        state = 0;
                        break;
                    case 1:
                        state = 1;
                        break;
                    case 2:
                        state = 2;
                        break;
                    case 3:
                        state = 3;
                        break;
                    default:
                        break flowCheck;
                }
                while (true) {
                    switch (state) {
                        case 0:
                            {
                                state = 3;
                                continue;
                            }
                        case 1:
                            {
                                state = 0;
                                continue;
                            }
                        case 2:
                            {
                                state = 1;
                                continue;
                            }
                        default:
                            {
                                state = 2;
                                continue;
                            }
                    }
                }
            }
        }

        // The only place either field is written, apart from the static defaults.
        this.owner = owner;
        this.data = data;
    }

    public boolean asBoolean() {
        boolean off = assertionsOff;
        if (!off) {
            int flow = mode;
            if (!off) {
                // The type test comes before the mode switch. A Boolean value always goes to the
                // linked boolean site, whatever the mode is.
                if (this.data instanceof Boolean) {
                    if (!off) {
                        return siteBoolean(this.data);
                    }
                } else if (!off) {
                    flowCheck: {
                        if (flow != 0) {
                            if (!off) {
                                int state;
                                switch (flow) {
                                    case 0:
                                        state = 0;
                                        break;
                                    case 1:
                                        if (!off) {
                                            if (!off) {
                                                state = 1;
                                                break;
                                            }
                                        }
                                        return true;
                                    case 2:
                                        state = 1;
                                        break;
                                    default:
                                        break flowCheck;
                                }
                                while (true) {
                                    if (state != 0) {
                                        if (!off) {
                                            if (!off) {
                                                state = 0;
                                                continue;
                                            }
                                        }
                                        return true;
                                    }
                                    if (off) {
                                        return true;
                                    }
                                    if (off) {
                                        break;
                                    }
                                    state = 1;
                                }
                                return true;
                            }
                            return true;
                        }
                    }
                    if (!off) {
                        // A constant integer expression tested against zero, so every non-Boolean
                        // value, including null, gets the same fixed answer.
                        return (((389527247 >> 2 >>> 1 ^ 0x10a4f04 | 0x1e4ce4b) >>> 3 ^ 0x1e8de675)
                                + ((0x5e09936 & 0x3eabc6a | 0x5832cc) ^ 0x1934e ^ 0x94e97a5)
                                - (((131116686 << 3 & 0x10b57da) >>> 2 ^ 0x854 | 0x55db) ^ 0x1662e698)
                                - ((0x830d3a8 ^ 0x3b64bc0) >> 3 >>> 2 ^ 0x8e8d4dc))
                                % (((37 >>> 1 >> 1 ^ 6) << 3 | 0x68) ^ 0xa)
                                + ((1033919242 >>> 2 & 0x8bbf25f) >>> 3 ^ 0xfefafd89) != 0;
                    }
                }
            }
        }
        return true;
    }

    public String asString() {
        boolean off = assertionsOff;
        if (!off) {
            int flow = mode;
            if (!off) {
                // A String is returned by plain cast, with no call site. Any other type, including
                // null, gets the text from strings[0].
                if (this.data instanceof String) {
                    if (!off) {
                        flowCheck: {
                            if (flow != 0) {
                                if (!off) {
                                    spin: {
                                        switch (flow) {
                                            case 0:
                                                if (!off) {
                                                    if (!off) {
                                                        break;
                                                    }
                                                }
                                                return null;
                                            case 1:
                                                break spin;
                                            case 2:
                                                break;
                                            default:
                                                break flowCheck;
                                        }
                                        if (off) {
                                            return null;
                                        }
                                        if (off) {
                                            return null;
                                        }
                                    }
                                    while (!off) {
                                        if (off) {
                                            return null;
                                        }
                                    }
                                }
                                return null;
                            }
                        }
                        if (!off) {
                            // Reached only when mode is 0 or a value outside 0 to 2.
                            return (String) this.data;
                        }
                    }
                } else if (!off) {
                    return strings[0];
                }
            }
        }
        return null;
    }

    /**
     * Returns the raw list, unchecked and shared with this object, so changes through it show up
     * in the stored value.
     */
    public List asList() {
        boolean off = assertionsOff;
        if (!off) {
            int flow = mode;
            if (!off) {
                if (this.data instanceof List) {
                    if (!off) {
                        return (List) this.data;
                    }
                } else if (!off) {
                    // A non-List value gets a new ArrayList from the zero-argument list call site.
                    // The stored data is not replaced by it.
                    return siteList();
                }
            }
        }
        return null;
    }

    /**
     * Slot 0 holds the int conversion site. The first caller links it and later callers reuse the
     * cached Linkage. The call passes the bootstrap handle, a lookup of this class, an encoded
     * name, and the type (Object)int.
     */
    private static int siteInt(Object value) {
        // An empty slot means linking has not been attempted yet. A slot holding an error is not
        // empty, so linking is never retried.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0, Linkage.site(handleFind(), MethodHandles.lookup(), "\u1cd2\u20f4\u4f75\u1cd9\u20bb\u4f6f\u1cd9\u20fb\u4f64\u1c96\u20dc\u4f6d\u1ccc\u20f0\u4f64\u1cdd\u20e7\u4f03\u1cb8\u20fc\u4f6d\u1ccc\u20c3\u4f62\u1cd4\u20e0\u4f66\u1cb8\u2095\u4f2b\u1c91\u20dc\u4f03\u1cb8\u20f7", intType()), null);
            } catch (LinkageError error) {
                // Catches a LinkageError thrown by site, and one rethrown by handleFind from slot
                // 1. So a failed bootstrap lookup is also stored in this slot.
                linked = Linkage.keep(0, null, error);
            }
        }

        try {
            // invokeExact needs the call's symbolic type to match the target exactly. The Object
            // argument and the int cast give (Object)int, the type site already checked against
            // intType. get rethrows a stored link error here.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            // Catches both a cached LinkageError and anything the target throws, then rethrows it
            // unchanged through pass. Callers see the original throwable, not a wrapper.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 1 caches the bootstrap handle that is shared by all four conversion sites. It is looked
     * up once, on the first call.
     */
    private static MethodHandle handleFind() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                // Looks up a static method on k$v whose type findType gives: (Lookup, String,
                // MethodType) returning CallSite.
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(k$v.class, "fjbbldmpwiknpkuyoxskcpkmx", findType()), null);
            } catch (ReflectiveOperationException error) {
                // A missing method or a denied access arrives as a checked exception. failure
                // turns it into the matching LinkageError before it is cached.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }

        // Rethrows the cached error when the lookup failed. That is why the site methods catch
        // LinkageError around calls to it.
        return (MethodHandle) linked.get();
    }

    private static MethodType findType() {
        return MethodType.methodType(CallSite.class, new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class});
    }

    private static MethodType intType() {
        return MethodType.methodType(Integer.TYPE, new Class[]{Object.class});
    }

    /**
     * Same steps as siteInt, using slot 2 and the type (Object)double.
     */
    private static double siteDouble(Object value) {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.site(handleFind(), MethodHandles.lookup(), "\u1cd2\u20f4\u4f75\u1cd9\u20bb\u4f6f\u1cd9\u20fb\u4f64\u1c96\u20d1\u4f6c\u1ccd\u20f7\u4f6f\u1cdd\u2095\u4f03\u1cdc\u20fa\u4f76\u1cda\u20f9\u4f66\u1cee\u20f4\u4f6f\u1ccd\u20f0\u4f03\u1cb8\u20bd\u4f2a\u1cfc\u2095\u4f03\u1cda", doubleType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }

        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType doubleType() {
        return MethodType.methodType(Double.TYPE, new Class[]{Object.class});
    }

    /**
     * Same steps as siteInt, using slot 3 and the type (Object)boolean.
     */
    private static boolean siteBoolean(Object value) {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, Linkage.site(handleFind(), MethodHandles.lookup(), "\u1cd2\u20f4\u4f75\u1cd9\u20bb\u4f6f\u1cd9\u20fb\u4f64\u1c96\u20d7\u4f6c\u1cd7\u20f9\u4f66\u1cd9\u20fb\u4f03\u1cb8\u20f7\u4f6c\u1cd7\u20f9\u4f66\u1cd9\u20fb\u4f55\u1cd9\u20f9\u4f76\u1cdd\u2095\u4f03\u1c90\u20bc\u4f59\u1cb8\u2095\u4f61", booleanType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType booleanType() {
        return MethodType.methodType(Boolean.TYPE, new Class[]{Object.class});
    }

    /**
     * Slot 4. The site takes no arguments and returns an ArrayList, so invokeExact is called with
     * no values.
     */
    private static ArrayList siteList() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4, Linkage.site(handleFind(), MethodHandles.lookup(), "\u1cdb\u20fa\u4f6e\u1c96\u20f2\u4f6c\u1cd7\u20f2\u4f6f\u1cdd\u20bb\u4f60\u1cd7\u20f8\u4f6e\u1cd7\u20fb\u4f2d\u1cdb\u20fa\u4f6f\u1cd4\u20f0\u4f60\u1ccc\u20bb\u4f4f\u1cd1\u20e6\u4f77\u1ccb\u2095\u4f03\u1cd6\u20f0\u4f74\u1cf9\u20e7\u4f71\u1cd9\u20ec\u4f4f\u1cd1\u20e6\u4f77\u1cb8\u2095\u4f2b\u1c91\u20d9\u4f69\u1cd9\u20e3\u4f62\u1c97\u20e0\u4f77\u1cd1\u20f9\u4f2c\u1cf9\u20e7\u4f71\u1cd9\u20ec\u4f4f\u1cd1\u20e6\u4f77\u1c83\u2095\u4f03\u1cd9", listType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }

        try {
            return (ArrayList) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType listType() {
        return MethodType.methodType(ArrayList.class, new Class[0]);
    }

    // Lazily linked call sites; a failed link is cached and rethrown on every use.
    private static final class Linkage {
        /**
         * One cell per site. Index 0 is int, 1 is the bootstrap handle, 2 is double, 3 is boolean
         * and 4 is list.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(5);
        /**
         * The linked object (a CallSite or a MethodHandle), or null when error is set.
         */
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            // compareAndSet lets only the first writer fill the slot. A thread that loses the race
            // gets the winner's Linkage from the next line, whether that holds a value or an
            // error. All threads then share one outcome.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (this.error != null) {
                throw this.error;
            } else {
                return this.value;
            }
        }

        /**
         * arguments holds the lookup, the name and the expected MethodType, in that order. That is
         * why arguments[2] is compared with the target's type.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                // A bootstrap that returns something other than a CallSite, including null, is
                // rejected here.
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                } else if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    // For example, a target of type (Object)long for the int site fails here, so
                    // siteInt never calls invokeExact with a mismatched type.
                    throw new WrongMethodTypeException();
                } else {
                    return made;
                }
            } catch (Error error) {
                // Errors, including the two above, pass through as they are. Any other throwable
                // from the bootstrap is wrapped in BootstrapMethodError.
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Checks the bootstrap's shape first: at least two parameters, the first being Lookup. It
         * then calls it with the arguments and passes the result through an identity handle for
         * the class in arguments[2].
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                } else {
                    // identity(...).invoke converts the bootstrap's result to that class, casting,
                    // boxing or unboxing as needed. A wrong type fails here and is wrapped below.
                    return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
                }
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * For example, a NoSuchMethodException with no cause becomes a NoSuchMethodError whose
         * cause is that exception. An exception whose cause is already a LinkageError yields that
         * cause as it is.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            } else {
                // IncompatibleClassChangeError covers any reflective failure not matched by the
                // three type checks that follow. At most one of those checks can replace it, since
                // the three exception types are distinct.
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

                // Attaches the deepest available cause: the wrapped cause if there is one,
                // otherwise the reflective exception itself.
                error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
                return error;
            }
        }

        // Rethrows any throwable without declaring it.
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // Erasure turns the cast into a cast to Throwable, so any throwable passes unchecked.
            // The RuntimeException return type exists only so that callers can write throw pass(t)
            // and satisfy the compiler's flow checks.
            throw (T) thrown;
        }
    }
}
