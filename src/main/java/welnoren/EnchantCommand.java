/*
 * Implements a command for player senders only: it takes two arguments, looks up an Enchantment
 * from the first, applies it to an ItemStack taken from the player's inventory at the level given
 * by the second, and replies with a text chosen by the outcome. It also offers tab completions.
 * Every library call goes through a private static helper that, on first use, asks a shared
 * bootstrap MethodHandle for a CallSite of a fixed MethodType and caches the result in its own
 * slot of Linkage.cells; later calls reuse that slot. Link failures are cached as well, so a
 * helper whose call site could not be built rethrows the same LinkageError on every call. The
 * messages array is filled once in the static initializer, before any method reads it, and its
 * entries serve as command name, permission, description source, reply texts and a completion
 * value.
 */
package welnoren;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Function;
import java.util.stream.Collector;
import java.util.stream.Stream;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Holds no instance state: every helper is static and all link state lives in the nested Linkage
 * class, so one instance can serve any number of calls.
 */
public class EnchantCommand implements bc
{
    /**
     * Filled by initMessages. Indices 0 to 3 are the reply texts used in execute, 4 feeds the
     * level completion, 5 is the command name, 6 the permission and 7 the description source. The
     * array has eight entries, so any new index must also be added to initMessages.
     */
    private static String[] messages;

    static
    {
        // Runs once when the class initializes, so no accessor such as command() can ever see a
        // null array.
        initMessages();
    }

    @Override
    public boolean onlyPlayers()
    {
        // execute relies on this: it casts its sender to Player without checking.
        return true;
    }

    @Override
    public String command()
    {
        // Returned as stored, without the translation that description() applies.
        return messages[5];
    }

    @Override
    public List aliases()
    {
        // Returns null rather than an empty list, so callers must handle null.
        return null;
    }

    @Override
    public String description()
    {
        // Passed through translate (cell 10) on every call; the result is not cached here.
        return translate(messages[7]);
    }

    @Override
    public String permission()
    {
        // Raw entry 6, returned untranslated like command().
        return messages[6];
    }

    @Override
    public boolean execute(CommandSender sender, String[] args)
    {
        // Fewer than two arguments returns false before anything else runs, so args[0] and args[1]
        // below are always in range.
        if (args.length < 2)
        {
            return false;
        }
        // The cast depends on onlyPlayers(); a non-player sender reaching this line would raise
        // ClassCastException.
        Player player = (Player) sender;
        // Two helpers are chained: a PlayerInventory is obtained from the player, then an
        // ItemStack from that inventory. This stack is the one that is later enchanted and written
        // back.
        ItemStack item = heldItem(inventory(player));
        // An AIR stack gets reply 0 and no enchantment; control then falls through to the final
        // return true.
        if (typeOf(item) == Material.AIR)
        {
            sendMessage(player,
                translateMessage(messages[0]));
        }
        else
        {
            // The raw first argument is transformed by lookupName before getEnchantment resolves
            // it; a null result is the only no-match signal checked.
            Enchantment enchantment = getEnchantment(lookupName(args[0]));
            if (enchantment == null)
            {
                // Unknown enchantment: send reply 1 and stop, still returning true.
                notify(player,
                    translateNotice(messages[1]));
                return true;
            }
            int levels;
            try
            {
                // Zero and negative values are turned into an exception so they share the catch
                // below with unparsable text. For example, "3" passes, while "0" and "-2" both
                // reach the warning.
                levels = parseInt(args[1]);
                if (levels <= 0)
                {
                    throw new Exception();
                }
            }
            catch (Exception e)
            {
                // Any Exception, whether from parseInt or from the throw above, ends with reply 2.
                // Errors are not caught and propagate.
                warn(player,
                    translateWarning(messages[2]));
                return true;
            }
            // The order matters: enchant the stack, pass it with a freshly fetched PlayerInventory
            // to setItem, call updateInventory on the player, and only then send reply 3, so the
            // success text follows the write-back.
            addEnchantment(item, enchantment, levels);
            setItem(inventoryOf(player),
                item);
            updateInventory(player);
            tell(player,
                translateHint(messages[3]));
        }
        return true;
    }

    @Override
    public List tab(CommandSender sender, String[] args)
    {
        // With two arguments, the completion list holds every Enchantment from values(), wrapped
        // by asList, streamed, mapped through enchantmentName and gathered by collector(). The
        // cast to Function gives the method reference a target type, which it needs because map
        // takes an Object parameter.
        if (args.length == 2)
        {
            return (List) collect(map(stream(asList(values())),
                (Function<Enchantment, String>) EnchantCommand::enchantmentName), collector());
        }
        if (args.length == 3)
        {
            // With three arguments, the list has one element: entry 4 converted to an int by toInt
            // and then back to a String by toText.
            return toList(new String[] {toText(toInt(messages[4]))});
        }
        // Any other argument count returns null rather than an empty list.
        return null;
    }

    /**
     * Used as the mapping function in tab: getName produces a String from the enchantment, and
     * decorate then transforms it.
     */
    private static String enchantmentName(Enchantment enchantment)
    {
        return decorate(getName(enchantment));
    }

    private static void initMessages()
    {
        // Each entry comes from one call with its own int argument. Reordering these lines would
        // change which text each messages index yields.
        messages = new String[]
        {
        bj$s.agfuyqpvmqgguatzjirvhnure("", 1514561438),
        bj$s.agfuyqpvmqgguatzjirvhnure("", 1816062907),
        bj$s.agfuyqpvmqgguatzjirvhnure("", -792121986),
        bj$s.agfuyqpvmqgguatzjirvhnure("", 71066829),
        bj$s.agfuyqpvmqgguatzjirvhnure("", -816135508),
        bj$s.agfuyqpvmqgguatzjirvhnure("", 2051375997),
        bj$s.agfuyqpvmqgguatzjirvhnure("", 927562655),
        bj$s.agfuyqpvmqgguatzjirvhnure("", -287125025)
        };
    }

    // Each helper below links its own call site on first use and caches it in a fixed cell.
    private static Object collect(Object arg1, Object arg2)
    {
        // Cell 0 belongs to collect; a null cell means first use, so the site is built and stored.
        // type1 is (Object,Object)Object, exactly the shape of the invokeExact below; Linkage.site
        // rejects a target of any other type.
        Linkage linkage = Linkage.cells.get(0);
        if (linkage == null)
        {
            try
            {
                // The bootstrap receives a Lookup for this class, a name and type1. keep stores
                // the result only if the cell is still empty, so when two threads race, both end
                // up using the first stored Linkage.
                linkage = Linkage.keep(0, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type1()), null);
            }
            catch (LinkageError Ex)
            {
                // A failed link is cached as well. Every later call to collect rethrows this same
                // error from get() instead of retrying.
                linkage = Linkage.keep(0, null, Ex);
            }
        }
        try
        {
            // invokeExact requires the call's static types to match the target exactly: two Object
            // arguments, and the (Object) cast that fixes the return type. Changing that cast
            // would fail at run time with WrongMethodTypeException.
            return (Object) ((CallSite) linkage.get()).getTarget()
                    .invokeExact(arg1, arg2);
        }
        catch (Throwable err)
        {
            // pass rethrows whatever the target threw, checked or not, without wrapping; the throw
            // keyword here only satisfies the compiler.
            throw Linkage.pass(err);
        }
    }

    private static MethodHandle bootstrapHandle()
    {
        // Cell 1 holds a MethodHandle, not a CallSite. It is the bootstrap shared by every other
        // helper, so it is resolved once and reused.
        Linkage linkage = Linkage.cells.get(1);
        if (linkage == null)
        {
            try
            {
                // findStatic must find a static method on k$v whose type is exactly type0; any
                // other signature raises NoSuchMethodException.
                linkage = Linkage.keep(1, MethodHandles.lookup()
                        .findStatic(k$v.class, "fjbbldmpwiknpkuyoxskcpkmx", type0()), null);
            }
            catch (ReflectiveOperationException Ex)
            {
                // Reflective failures are converted by failure into the matching LinkageError,
                // because the cache stores only LinkageError.
                linkage = Linkage.keep(1, null, Linkage.failure(Ex));
            }
            catch (LinkageError Ex)
            {
                // If get() below throws, the helper that called bootstrapHandle catches the error
                // in its own LinkageError handler and caches it in its own cell too.
                linkage = Linkage.keep(1, null, Ex);
            }
        }
        // get() either returns the handle or rethrows the cached error.
        return (MethodHandle) linkage.get();
    }

    private static MethodType type0()
    {
        // The standard bootstrap shape: a Lookup, a String name and a MethodType in, a CallSite
        // out. Linkage.site relies on the MethodType arriving third, as args[2].
        return MethodType.methodType(CallSite.class,
                new Class<?>[] { MethodHandles.Lookup.class,
                        String.class, MethodType.class });
    }

    private static MethodType type1()
    {
        // Matches collect only; every helper's type must agree with its invokeExact call and its
        // cast.
        return MethodType.methodType(Object.class,
                new Class<?>[] { Object.class, Object.class });
    }

    private static Stream map(Object arg1, Object arg2)
    {
        // Cell 2 follows the same pattern as collect, with type2, (Object,Object)Stream, matching
        // the (Stream) cast below.
        Linkage linkage = Linkage.cells.get(2);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(2, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type2()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(2, null, Ex);
            }
        }
        try
        {
            return (Stream) ((CallSite) linkage.get()).getTarget()
                    .invokeExact(arg1, arg2);
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    private static MethodType type2()
    {
        // The Stream return here is what allows map's result to be passed straight to collect in
        // tab.
        return MethodType.methodType(Stream.class,
                new Class<?>[] { Object.class, Object.class });
    }

    private static Stream stream(Object arg1)
    {
        // Cell 3: one Object in, a Stream out, per type3.
        Linkage linkage = Linkage.cells.get(3);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(3, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type3()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(3, null, Ex);
            }
        }
        try
        {
            return (Stream) ((CallSite) linkage.get()).getTarget()
                    .invokeExact(arg1);
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    private static MethodType type3()
    {
        // A single Object parameter, so stream accepts the raw List produced by asList.
        return MethodType.methodType(Stream.class,
                new Class<?>[] { Object.class });
    }

    private static List asList(Object[] arg1)
    {
        // Cell 4 uses type4, whose parameter is Object[]. The argument's static type Object[] is
        // what lets invokeExact match; tab passes an Enchantment[], which widens to it.
        Linkage linkage = Linkage.cells.get(4);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(4, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type4()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(4, null, Ex);
            }
        }
        try
        {
            return (List) ((CallSite) linkage.get()).getTarget()
                    .invokeExact(arg1);
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    private static MethodType type4()
    {
        return MethodType.methodType(List.class,
                new Class<?>[] { Object[].class });
    }

    private static Enchantment[] values()
    {
        // Cell 5 takes no arguments; the Enchantment[] cast must stay exact to match type5.
        Linkage linkage = Linkage.cells.get(5);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(5, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type5()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(5, null, Ex);
            }
        }
        try
        {
            return (Enchantment[]) ((CallSite) linkage.get()).getTarget()
                    .invokeExact();
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    private static MethodType type5()
    {
        return MethodType.methodType(Enchantment[].class,
                new Class<?>[] {});
    }

    private static Collector collector()
    {
        // Cell 6 takes no arguments and returns a Collector, matching type6.
        Linkage linkage = Linkage.cells.get(6);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(6, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type6()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(6, null, Ex);
            }
        }
        try
        {
            return (Collector) ((CallSite) linkage.get()).getTarget()
                    .invokeExact();
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    private static MethodType type6()
    {
        return MethodType.methodType(Collector.class,
                new Class<?>[] {});
    }

    private static String toText(int t)
    {
        // Cell 7: the parameter is a primitive int, so type7 declares int.class and no boxing
        // happens in invokeExact.
        Linkage linkage = Linkage.cells.get(7);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(7, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type7()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(7, null, Ex);
            }
        }
        try
        {
            return (String) ((CallSite) linkage.get()).getTarget()
                    .invokeExact(t);
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    private static MethodType type7()
    {
        return MethodType.methodType(String.class,
                new Class<?>[] { int.class });
    }

    private static int toInt(Object obj)
    {
        // Cell 8 returns a primitive int. The (int) cast declares that return type for
        // invokeExact; an Integer cast would not match type8.
        Linkage linkage = Linkage.cells.get(8);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(8, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type8()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(8, null, Ex);
            }
        }
        try
        {
            return (int) ((CallSite) linkage.get()).getTarget()
                    .invokeExact(obj);
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    private static MethodType type8()
    {
        return MethodType.methodType(int.class,
                new Class<?>[] { Object.class });
    }

    private static List toList(Object[] arg1)
    {
        // Cell 9 reuses type4 but owns a call site separate from asList's, because each cell is
        // linked independently even when the types are identical.
        Linkage linkage = Linkage.cells.get(9);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(9, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type4()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(9, null, Ex);
            }
        }
        try
        {
            return (List) ((CallSite) linkage.get()).getTarget()
                    .invokeExact(arg1);
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    private static String translate(Object arg1)
    {
        // Cell 10 uses type9, (Object)String. Eight helpers share type9, each in its own cell:
        // translate, translateMessage, lookupName, translateNotice, translateWarning,
        // translateHint, decorate and getName.
        Linkage linkage = Linkage.cells.get(10);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(10, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type9()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(10, null, Ex);
            }
        }
        try
        {
            return (String) ((CallSite) linkage.get()).getTarget()
                    .invokeExact(arg1);
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    private static MethodType type9()
    {
        return MethodType.methodType(String.class,
                new Class<?>[] { Object.class });
    }

    private static ItemStack heldItem(Object arg1)
    {
        // Cell 11; execute passes it the PlayerInventory returned from cell 12.
        Linkage linkage = Linkage.cells.get(11);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(11, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type10()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(11, null, Ex);
            }
        }
        try
        {
            return (ItemStack) ((CallSite) linkage.get()).getTarget()
                    .invokeExact(arg1);
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    private static MethodType type10()
    {
        return MethodType.methodType(ItemStack.class,
                new Class<?>[] { Object.class });
    }

    private static PlayerInventory inventory(Object arg1)
    {
        // Cell 12. inventoryOf uses the same type11 in cell 25, so the two are separate call
        // sites.
        Linkage linkage = Linkage.cells.get(12);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(12, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type11()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(12, null, Ex);
            }
        }
        try
        {
            return (PlayerInventory) ((CallSite) linkage.get()).getTarget()
                    .invokeExact(arg1);
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    private static MethodType type11()
    {
        return MethodType.methodType(PlayerInventory.class,
                new Class<?>[] { Object.class });
    }

    private static Material typeOf(Object arg1)
    {
        // Cell 13. execute compares the returned Material to AIR by identity, which is valid
        // because Material is an enum.
        Linkage linkage = Linkage.cells.get(13);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(13, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type12()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(13, null, Ex);
            }
        }
        try
        {
            return (Material) ((CallSite) linkage.get()).getTarget()
                    .invokeExact(arg1);
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    private static MethodType type12()
    {
        return MethodType.methodType(Material.class,
                new Class<?>[] { Object.class });
    }

    private static void sendMessage(Object arg1, Object arg2)
    {
        // Cell 14. type13 returns void, so invokeExact is written as a statement with no cast;
        // adding a cast would change the call's type and fail. notify, warn, setItem and tell
        // reuse type13 in cells 18, 21, 24 and 27.
        Linkage linkage = Linkage.cells.get(14);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(14, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type13()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(14, null, Ex);
            }
        }
        try
        {
            ((CallSite) linkage.get()).getTarget()
                    .invokeExact(arg1, arg2);
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    private static MethodType type13()
    {
        return MethodType.methodType(void.class,
                new Class<?>[] { Object.class, Object.class });
    }

    private static String translateMessage(Object arg1)
    {
        // Cell 15 produces the text for the AIR reply in execute.
        Linkage linkage = Linkage.cells.get(15);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(15, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type9()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(15, null, Ex);
            }
        }
        try
        {
            return (String) ((CallSite) linkage.get()).getTarget()
                    .invokeExact(arg1);
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    private static Enchantment getEnchantment(Object arg1)
    {
        // Cell 16; execute treats a null return as no match.
        Linkage linkage = Linkage.cells.get(16);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(16, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type14()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(16, null, Ex);
            }
        }
        try
        {
            return (Enchantment) ((CallSite) linkage.get()).getTarget()
                    .invokeExact(arg1);
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    private static MethodType type14()
    {
        return MethodType.methodType(Enchantment.class,
                new Class<?>[] { Object.class });
    }

    private static String lookupName(Object obj)
    {
        // Cell 17 transforms args[0] before getEnchantment sees it.
        Linkage linkage = Linkage.cells.get(17);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(17, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type9()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(17, null, Ex);
            }
        }
        try
        {
            return (String) ((CallSite) linkage.get()).getTarget()
                    .invokeExact(obj);
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    private static void notify(Object arg1, Object arg2)
    {
        Linkage linkage = Linkage.cells.get(18);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(18, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type13()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(18, null, Ex);
            }
        }
        try
        {
            ((CallSite) linkage.get()).getTarget()
                    .invokeExact(arg1, arg2);
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    private static String translateNotice(Object arg1)
    {
        // Cell 19 produces the text for the unknown-enchantment reply.
        Linkage linkage = Linkage.cells.get(19);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(19, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type9()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(19, null, Ex);
            }
        }
        try
        {
            return (String) ((CallSite) linkage.get()).getTarget()
                    .invokeExact(arg1);
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    private static int parseInt(Object arg1)
    {
        // Cell 20 shares type8 with toInt but is linked separately. execute relies on an Exception
        // thrown from here to reach its warning path.
        Linkage linkage = Linkage.cells.get(20);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(20, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type8()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(20, null, Ex);
            }
        }
        try
        {
            return (int) ((CallSite) linkage.get()).getTarget()
                    .invokeExact(arg1);
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    private static void warn(Object arg1, Object arg2)
    {
        Linkage linkage = Linkage.cells.get(21);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(21, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type13()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(21, null, Ex);
            }
        }
        try
        {
            ((CallSite) linkage.get()).getTarget()
                    .invokeExact(arg1, arg2);
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    private static String translateWarning(Object arg1)
    {
        // Cell 22 produces the text for the bad-level warning.
        Linkage linkage = Linkage.cells.get(22);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(22, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type9()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(22, null, Ex);
            }
        }
        try
        {
            return (String) ((CallSite) linkage.get()).getTarget()
                    .invokeExact(arg1);
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    private static void addEnchantment(Object arg1, Object arg2, int t)
    {
        // Cell 23. type15 ends in int.class, so the level from execute is passed unboxed; for
        // example, 3 is passed as an int.
        Linkage linkage = Linkage.cells.get(23);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(23, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type15()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(23, null, Ex);
            }
        }
        try
        {
            ((CallSite) linkage.get()).getTarget()
                    .invokeExact(arg1, arg2, t);
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    private static MethodType type15()
    {
        return MethodType.methodType(void.class,
                new Class<?>[] { Object.class, Object.class, int.class });
    }

    private static void setItem(Object arg1, Object arg2)
    {
        // Cell 24 takes the PlayerInventory from inventoryOf and the enchanted ItemStack, in that
        // order.
        Linkage linkage = Linkage.cells.get(24);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(24, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type13()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(24, null, Ex);
            }
        }
        try
        {
            ((CallSite) linkage.get()).getTarget()
                    .invokeExact(arg1, arg2);
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    private static PlayerInventory inventoryOf(Object arg1)
    {
        Linkage linkage = Linkage.cells.get(25);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(25, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type11()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(25, null, Ex);
            }
        }
        try
        {
            return (PlayerInventory) ((CallSite) linkage.get()).getTarget()
                    .invokeExact(arg1);
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    private static void updateInventory(Object arg1)
    {
        // Cell 26 uses type16, one Object in and void out; execute passes the player.
        Linkage linkage = Linkage.cells.get(26);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(26, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type16()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(26, null, Ex);
            }
        }
        try
        {
            ((CallSite) linkage.get()).getTarget()
                    .invokeExact(arg1);
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    private static MethodType type16()
    {
        return MethodType.methodType(void.class,
                new Class<?>[] { Object.class });
    }

    private static void tell(Object arg1, Object arg2)
    {
        // Cell 27 sends the success text, the last step of execute.
        Linkage linkage = Linkage.cells.get(27);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(27, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type13()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(27, null, Ex);
            }
        }
        try
        {
            ((CallSite) linkage.get()).getTarget()
                    .invokeExact(arg1, arg2);
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    private static String translateHint(Object arg1)
    {
        // Cell 28 produces the text for the success reply.
        Linkage linkage = Linkage.cells.get(28);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(28, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type9()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(28, null, Ex);
            }
        }
        try
        {
            return (String) ((CallSite) linkage.get()).getTarget()
                    .invokeExact(arg1);
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    private static String decorate(Object arg1)
    {
        // Cell 29 is applied to getName's result in enchantmentName.
        Linkage linkage = Linkage.cells.get(29);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(29, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type9()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(29, null, Ex);
            }
        }
        try
        {
            return (String) ((CallSite) linkage.get()).getTarget()
                    .invokeExact(arg1);
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    private static String getName(Object arg1)
    {
        // Cell 30 is the last index. cells has 31 slots, 0 to 30, so adding a helper requires a
        // larger array.
        Linkage linkage = Linkage.cells.get(30);
        if (linkage == null)
        {
            try
            {
                linkage = Linkage.keep(30, Linkage
                        .site(bootstrapHandle(), MethodHandles.lookup(), "",
                                type9()), null);
            }
            catch (LinkageError Ex)
            {
                linkage = Linkage.keep(30, null, Ex);
            }
        }
        try
        {
            return (String) ((CallSite) linkage.get()).getTarget()
                    .invokeExact(arg1);
        }
        catch (Throwable err)
        {
            throw Linkage.pass(err);
        }
    }

    /**
     * An immutable pair of a linked value and a LinkageError. As the helpers create them, exactly
     * one of the two is non-null. Instances live in cells, one per helper.
     */
    private final static class Linkage
    {
        /**
         * Slots start null. A slot is written once by compareAndSet and never cleared, so its
         * content is fixed after first use.
         */
        static final AtomicReferenceArray<Linkage> cells;
        final Object cell;
        final LinkageError error;
        static
        {
            // Thirty-one slots, one for each cell index used by the helpers. Index 1 holds the
            // bootstrap handle; the others hold call sites.
            cells =
                    new AtomicReferenceArray<>(31);
        }

        Linkage(Object cell, LinkageError error)
        {
            this .cell = cell;
            this .error = error;
        }

        static Linkage keep(int index, Object cell,
                LinkageError error)
        {
            // compareAndSet from null lets only the first writer win. A late racer's Linkage is
            // dropped and the stored one is returned, so all threads share one call site per slot.
            cells.compareAndSet(index, null,
                    new Linkage(cell, error));
            return cells.get(index);
        }

        Object get()
        {
            // Throws the cached error object itself, so repeated calls all surface the same error
            // with its original stack trace.
            if (error != null)
                throw error;
            return cell;
        }

        static Object site(MethodHandle bs, Object... args)
        {
            try
            {
                // args are the Lookup, the name and the MethodType, in that order, as every helper
                // passes them.
                Object result = bs.invokeWithArguments(args);
                if (!(result instanceof CallSite))
                {
                    // A bootstrap that returns something other than a CallSite raises a
                    // ClassCastException here, which the catch below turns into a
                    // BootstrapMethodError.
                    throw new ClassCastException();
                }
                // The target type must equal the requested MethodType, so no helper's invokeExact
                // can meet a mismatched target.
                if (!((CallSite) result).getTarget().type().equals(args[2]))
                {
                    throw new WrongMethodTypeException();
                }
                return result;
            }
            catch (Error Err)
            {
                // Errors, including LinkageErrors, pass through unchanged so the helper's catch
                // can cache them.
                throw Err;
            }
            catch (Throwable Ex)
            {
                // Everything else is wrapped in BootstrapMethodError, which is a LinkageError, so
                // the helper's cache catches it too.
                throw new BootstrapMethodError(Ex);
            }
        }

        static Object constant(MethodHandle bs, Object... args)
        {
            try
            {
                // The bootstrap must take at least two parameters, with a Lookup first; otherwise
                // BootstrapMethodError is thrown before it is called.
                if (bs.type().parameterCount() < 2
                        || bs.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                // Invokes the bootstrap with args and passes the result through an identity handle
                // for the Class in args[2]. invoke converts the result to that type, or throws if
                // it cannot.
                return MethodHandles
                        .identity((Class<?>) args[2])
                        .invoke(bs
                                .invokeWithArguments(args));
            }
            catch (Error Err)
            {
                throw Err;
            }
            catch (Throwable Ex)
            {
                throw new BootstrapMethodError(Ex);
            }
        }

        static LinkageError failure(
                ReflectiveOperationException exception)
        {
            // A cause that is already a LinkageError is returned as is, which keeps the original
            // error.
            if (exception.getCause() instanceof LinkageError)
            {
                return (LinkageError) exception.getCause();
            }
            // The default is IncompatibleClassChangeError; the checks below replace it for three
            // specific types. For example, a NoSuchMethodException from findStatic becomes a
            // NoSuchMethodError with the same message.
            LinkageError error =
                new IncompatibleClassChangeError(
                    exception.getMessage());
            if (exception instanceof IllegalAccessException)
            {
            error =
                new IllegalAccessError(exception.getMessage());
            }
            if (exception instanceof NoSuchMethodException)
            {
            error =
                new NoSuchMethodError(exception.getMessage());
            }
            if (exception instanceof NoSuchFieldException)
            {
            error =
                new NoSuchFieldError(exception.getMessage());
            }
            // The cause is set to the underlying cause when present, otherwise to the reflective
            // exception itself, so the chain keeps the root failure.
            error.initCause(exception.getCause() == null ? exception
                : exception.getCause());
            return error;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(
                Throwable Err) throws T
        {
            // Erasure makes the cast to T unchecked at run time, so any Throwable, even a checked
            // one, is thrown unwrapped. The RuntimeException return type is never produced; it
            // only lets callers write throw pass(err).
            throw (T) Err;
        }
    }
}
