/*
 * Holds an id, a first name, a last name and a type value from v, and builds text from them. Six
 * strings are computed once when the class loads; one is the default last name and the others are
 * literals inside getName and toString. The string-building steps never touch StringBuilder
 * directly. Each step goes through a helper that, on first use, links a CallSite through a
 * bootstrap method found on k$v, then keeps that site or the linking error in a shared
 * Linkage.cells slot. The public static state is read by every constructor and getter. Some values
 * make a constructor spin forever, while each getter returns the same field in every branch.
 */
package welnoren;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * A name with an id, a first and last name and a type.
 */
public class n {

    /**
     * Set to v.c by the two-argument constructor and to v.b by the three-argument one. The id-only
     * constructor leaves it null.
     */
    private v type;

    private String id;
    /**
     * The two-argument constructor fills this with strings[0] instead of a caller value. The
     * id-only constructor leaves it null.
     */
    private String lastName;

    private String firstName;

    /**
     * The other methods read this array by fixed index: 0 is the default last name, 1 to 4 are the
     * toString literals and 5 is the getName separator.
     */
    private static String[] strings;

    /**
     * Read again on every constructor and getter call, so a change only affects later calls. The
     * default 0 always takes the default branches.
     */
    public static int state;


    static {
        // Runs at class initialisation, before any constructor can read strings[0].
        initStrings();
    }


    private static void initStrings() {
        // Each entry comes from bj$s with its own numeric argument. The order must be kept because
        // strings is only accessed by position.
        strings = new String[]{bj$s.agfuyqpvmqgguatzjirvhnure("", 578355182), bj$s.agfuyqpvmqgguatzjirvhnure("", -499560930),bj$s.agfuyqpvmqgguatzjirvhnure("", -1661297554), bj$s.agfuyqpvmqgguatzjirvhnure("", -2103230342), bj$s.agfuyqpvmqgguatzjirvhnure("", 661471116), bj$s.agfuyqpvmqgguatzjirvhnure("", 501558965)};
    }

    public n(String id, String firstName) {

        // Any state from 1 to 5 makes this constructor loop forever, so no instance is ever
        // returned. Every other value, 0 included, assigns the fields.
        switch (state) {

            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                // these states never complete
                while (true) {
                }

            default:

                this.id = id;
                this.firstName = firstName;
                type = v.c;
                lastName = strings[0];

        }

    }

    /**
     * Create a name with only id
     * @param id id of the name
     */
    public n(String id) {

        // Only states 1 and 2 block here. In the default branch firstName, lastName and type stay
        // null.
        switch (state) {

            case 1:
            case 2:
                // these states never complete
                while (true) {
                }

            default:

                this.id = id;

                break;

        }

    }

    /**
     * Get the id of the name
     * @return id
     */
    public String getId() {

        // Every branch returns this.id, so state does not change the result. The same holds for
        // the other getters below.
        switch (state) {

            case 0:
                return this.id;
            case 1:
                return this.id;

            case 2:
                return this.id;

            default:
                return this.id;

        }

    }

    public String getFirstName() {

        switch (state) {

            case 0:

                return this.firstName;

            case 1:

                return this.firstName;

            case 2:

                return this.firstName;

            default:

                return this.firstName;

        }

    }

    /**
     * Get the last name
     * @return last name
     */
    public String getLastName() {

        switch (state) {

            case 0:

                return this.lastName;

            case 1:

                return this.lastName;

            case 2:

                return this.lastName;

            default:

                return this.lastName;

        }

    }

    /**
     * Create a name with first and last name
     * @param id
     * @param firstName
     * @param lastName
     */
    public n(String id, String firstName, String lastName) {

        // id is assigned before the switch. States 1 to 5 still spin forever, so such an object
        // never reaches the caller.
        this.id = id;

        switch (state) {

            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                // these states never complete
                while (true) {
                }

            default:

                this.firstName = firstName;

                this.lastName = lastName;

                type = v.b;

                break;

        }

    }

    /**
     * Get the name
     * @return name
     */
    public String getName()  {

        // Read from the inside out: firstName passes through requireFirstName and then
        // textOfFirstName. That result seeds a StringBuilder, strings[5] is appended, then
        // lastName, and the builder is turned into a String. What each step really does depends on
        // the target that the bootstrap links.
        return nameToString(appendLastName(appendLiteral5(new StringBuilder(textOfFirstName(requireFirstName(firstName))), strings[5]), lastName));

    }

    /**
     * Get the type of name
     * @return type
     */
    public v getType() {

        switch (state) {

            case 0:
                return type;

            case 1:
                return type;

            case 2:

                return type;

            case 3:

                return type;

            case 4:

                return type;

            case 5:

                return type;

            default:
                return type;

        }

    }


    @Override
    public String toString()  {

        // Starts a builder with strings[1]. It then alternates the three toStringPart results for
        // this with strings[2], strings[3] and strings[4], and converts the builder at the end.
        // The steps use call-site slots 7, 6, 5, 4, 3, 2 and finally 0.
        return builderToString(appendLiteral4(appendPart3(appendLiteral3(appendPart2(appendLiteral2(appendPart1(
                new StringBuilder(strings[1]), toStringPart1(this)), strings[2]), toStringPart2(this)), strings[3]),
                toStringPart3(this)), strings[4]));

    }


    /**
     * Bootstrap method handle shared by all dynamic call sites, cached in cell 1.
     */
    private static MethodHandle bootstrapHandle() {
        // Slot 1 is reserved for the bootstrap handle, so call sites use slots 0 and 2 to 15.
        Linkage l = Linkage.cells.get(1);
        if (l == null) {
            try {
                // Looks up a static method on k$v whose type is (Lookup, String, MethodType)
                // returning CallSite, which is the shape that Linkage.site invokes.
                l = Linkage.keep(1, MethodHandles.lookup().findStatic(k$v.class, "fjbbldmpwiknpkuyoxskcpkmx", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                // A failed lookup becomes a LinkageError and is cached. Later calls then rethrow
                // that same error without searching again.
                l = Linkage.keep(1, null, Linkage.failure(e));
            } catch (LinkageError e) {
                l = Linkage.keep(1, null, e);
            }
        }
        // Throws the cached error if one exists, otherwise returns the handle.
        return (MethodHandle) l.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * Must match exactly the (Object)String shape of the unary helpers' invokeExact calls. Any
     * difference throws WrongMethodTypeException.
     */
    private static MethodType unaryType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Must match exactly the (Object, Object)StringBuilder shape of the append helpers'
     * invokeExact calls.
     */
    private static MethodType binaryType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    /**
     * Links the call site in {@code index} on first use and returns it.
     */
    private static CallSite callSite(int index, MethodType type) {
        // Threads racing on an empty slot may each run the bootstrap, but keep stores only the
        // first result, and every caller then uses that one.
        Linkage l = Linkage.cells.get(index);
        if (l == null) {
            try {
                // Passes the lookup, an empty name and the expected type. Linkage.site rejects a
                // site whose target has a different type.
                l = Linkage.keep(index, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", type), null);
            } catch (LinkageError e) {
                l = Linkage.keep(index, null, e);
            }
        }
        return (CallSite) l.get();
    }

    private static String builderToString(
            Object bs0) {
        // The String cast and the Object parameter make the call's type equal to unaryType, which
        // invokeExact requires. Linkage.pass rethrows any failure unchanged, checked ones
        // included.
        try { return (String) callSite(0, unaryType()).getTarget().invokeExact(bs0); } catch (Throwable thrown) { throw Linkage.pass(thrown); }
    }

    private static StringBuilder appendLiteral4(
            Object bs0,
            Object bs1) {
        try { return (StringBuilder) callSite(2, binaryType()).getTarget().invokeExact(bs0, bs1); } catch (Throwable thrown) { throw Linkage.pass(thrown); }
    }

    private static StringBuilder appendPart3(
            Object bs0,
            Object bs1) {
        try { return (StringBuilder) callSite(3, binaryType()).getTarget().invokeExact(bs0, bs1); } catch (Throwable thrown) { throw Linkage.pass(thrown); }
    }

    private static StringBuilder appendLiteral3(
            Object bs0,
            Object bs1) {
        try { return (StringBuilder) callSite(4, binaryType()).getTarget().invokeExact(bs0, bs1); } catch (Throwable thrown) { throw Linkage.pass(thrown); }
    }

    private static StringBuilder appendPart2(
            Object bs0,
            Object bs1) {
        try { return (StringBuilder) callSite(5, binaryType()).getTarget().invokeExact(bs0, bs1); } catch (Throwable thrown) { throw Linkage.pass(thrown); }
    }

    private static StringBuilder appendLiteral2(
            Object bs0,
            Object bs1) {
        try { return (StringBuilder) callSite(6, binaryType()).getTarget().invokeExact(bs0, bs1); } catch (Throwable thrown) { throw Linkage.pass(thrown); }
    }

    private static StringBuilder appendPart1(
            Object bs0,
            Object bs1) {
        try { return (StringBuilder) callSite(7, binaryType()).getTarget().invokeExact(bs0, bs1); } catch (Throwable thrown) { throw Linkage.pass(thrown); }
    }

    private static String toStringPart1(
            Object bs0) {
        try { return (String) callSite(8, unaryType()).getTarget().invokeExact(bs0); } catch (Throwable thrown) { throw Linkage.pass(thrown); }
    }

    private static String toStringPart2(
            Object bs0) {
        try { return (String) callSite(9, unaryType()).getTarget().invokeExact(bs0); } catch (Throwable thrown) { throw Linkage.pass(thrown); }
    }

    private static String toStringPart3(
            Object bs0) {
        try { return (String) callSite(10, unaryType()).getTarget().invokeExact(bs0); } catch (Throwable thrown) { throw Linkage.pass(thrown); }
    }

    private static String nameToString(
            Object bs0) {
        try { return (String) callSite(11, unaryType()).getTarget().invokeExact(bs0); } catch (Throwable thrown) { throw Linkage.pass(thrown); }
    }

    private static StringBuilder appendLastName(
            Object bs0,
            Object bs1) {
        try { return (StringBuilder) callSite(12, binaryType()).getTarget().invokeExact(bs0, bs1); } catch (Throwable thrown) { throw Linkage.pass(thrown); }
    }

    private static StringBuilder appendLiteral5(
            Object bs0,
            Object bs1) {
        try { return (StringBuilder) callSite(13, binaryType()).getTarget().invokeExact(bs0, bs1); } catch (Throwable thrown) { throw Linkage.pass(thrown); }
    }

    private static String textOfFirstName(
            Object bs0) {
        try { return (String) callSite(14, unaryType()).getTarget().invokeExact(bs0); } catch (Throwable thrown) { throw Linkage.pass(thrown); }
    }

    private static String requireFirstName(
            Object bs0) {
        try { return (String) callSite(15, unaryType()).getTarget().invokeExact(bs0); } catch (Throwable thrown) { throw Linkage.pass(thrown); }
    }

    /**
     * An {@link AtomicReferenceArray} of linked-up call sites and the
     * bootstrap handle, or the errors raised while linking them.
     */
    private static final class Linkage {
        /**
         * Sixteen slots: 0 and 2 to 15 hold call sites and 1 holds the bootstrap handle. A null
         * slot means nothing has been linked there yet.
         */
        static final AtomicReferenceArray<Linkage> cells =
                new AtomicReferenceArray<>(16);

        final Object value;
        final LinkageError ex;

        /**
         * Every entry built in this class carries either a value with a null ex, or a null value
         * with an error.
         */
        Linkage(Object value, LinkageError ex) { this.value = value; this.ex = ex; }

        /**
         * Stores a {@link Linkage} at {@code index} unless one is already there,
         * and returns the stored one.
         */
        static Linkage keep(int index, Object value, LinkageError ex) {
            // compareAndSet only succeeds on a null slot, so the first stored result, success or
            // failure, is permanent. Reading back returns whichever entry won.
            cells.compareAndSet(index, null, new Linkage(value, ex));
            return cells.get(index);
        }

        /**
         * Throws the stored {@code ex}ception if present, otherwise returns the {@code value}.
         *
         * @return the linked value
         */
        Object get() {
            // The same error instance is thrown to every later caller of this slot.
            if (ex != null) throw ex;
            return value;
        }

        /**
         * Invoke the bootstrap with the given {@code arguments}, ensuring that the result is
         * a valid {@link CallSite} with the desired type.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                // The arguments are (lookup, name, type), so arguments[2] below is the MethodType
                // that the target must have.
                Object value = bootstrap.invokeWithArguments(arguments);
                if (!(value instanceof CallSite))
                    throw new ClassCastException();
                if (!((CallSite) value).getTarget().type().equals(arguments[2]))
                    throw new WrongMethodTypeException();
                return value;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * If {@code bootstrap} is a {@link MethodHandles.Lookup} factory creating a constant value, invoke it.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Create a {@link LinkageError} from a {@link ReflectiveOperationException}.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            // A cause that is already a LinkageError is returned as it is. Otherwise the exception
            // type picks the error: IllegalAccessException gives IllegalAccessError,
            // NoSuchMethodException gives NoSuchMethodError, and ClassNotFoundException falls back
            // to IncompatibleClassChangeError.
            if (e.getCause() instanceof LinkageError)
                return (LinkageError) e.getCause();
            LinkageError error = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException)
                error = new IllegalAccessError(e.getMessage());
            if (e instanceof NoSuchMethodException)
                error = new NoSuchMethodError(e.getMessage());
            if (e instanceof NoSuchFieldException)
                error = new NoSuchFieldError(e.getMessage());
            // The error's cause is the original exception's own cause when one exists, otherwise
            // the exception itself.
            error.initCause(e.getCause() == null ? e : e.getCause());
            return error;
        }

        /**
         * Rethrows any {@code Throwable} unchecked.
         */
        @SuppressWarnings("unchecked") static <T extends Throwable>
        RuntimeException pass(Throwable t) throws T { throw (T) t; }
    }
}
