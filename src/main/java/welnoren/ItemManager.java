/*
 * Builds a list of z entries, each made from one key of a section in the plugin configuration and
 * a UUID kept in a separate FileConfiguration, and offers lookups by ItemStack, UUID and name plus
 * calls that apply or remove effects per player. Every library or stream call goes through a
 * private static helper. On first use, each helper asks the bootstrap method in k$v for a CallSite
 * and caches the outcome in one of 69 Linkage cells, so the linked target decides what a helper
 * does, not its name. The constructor fills items and data, which every public method then reads.
 * When assertionsOff is true, each method that tests it returns at once with a fixed value.
 */
package welnoren;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Stream;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Holds per-instance data and items, while strings, assertionsOff and the Linkage cells are static
 * and shared by every instance.
 */
public class ItemManager implements e {
    /**
     * Loaded by the constructor from the helper given strings[0]. The constructor writes new UUID
     * text into it and clears stale keys, and saveData hands it to saveConfig.
     */
    private FileConfiguration data;
    /**
     * Filled once by the constructor, in the order the section keys are iterated, which is also
     * the order the lookups later scan. getItems returns this same list, so a change made through
     * it is seen by every lookup here.
     */
    private List<z> items;
    /**
     * Set once in the static initializer. Indexes 0 to 7 are read below as the load and save
     * arguments, section names and path prefixes, so the array must keep at least eight entries in
     * this order.
     */
    private static String[] strings;
    /**
     * It has no initializer and no assignment in this class, so its default is false. Every method
     * that tests it returns immediately when it is true.
     */
    private static boolean assertionsOff;

    static {
        // Runs once at class load, before any constructor, so strings is filled by the time the
        // constructor reads strings[0].
        initStrings();
    }

    /**
     * Gets the slot array from equipmentSlots. For each slot it reads an ItemStack through
     * inventoryOf and getItemInSlot, matches it to an entry with findItem, and passes entry,
     * player, stack and slot to applyEffect. clearEffects runs once before the loop, so whatever
     * it resets is done before any slot is handled.
     */
    public void updateEffects(Player player) {
        if (assertionsOff) return;
        clearEffects(this, player);
        EquipmentSlot[] slots = equipmentSlots();
        for (int i = 0; i < slots.length; i++) {
            EquipmentSlot slot = slots[i];
            // inventoryOf is called again for every slot rather than once before the loop.
            ItemStack stack = getItemInSlot(inventoryOf(player), slot);
            // A null stack is skipped, so findItem never receives null.
            if (stack == null) continue;
            z item = findItem(this, stack);
            // A stack with no matching entry is skipped, so applyEffect only receives a non-null
            // entry.
            if (item == null) continue;
            applyEffect(item, player, stack, slot);
        }
    }

    /**
     * Hands items and the removeEffects method reference to forEachItem as plain Objects. The
     * Consumer<z> cast gives the method reference its target type, which an Object parameter alone
     * cannot supply.
     */
    public void removeItemEffects() {
        if (assertionsOff) return;
        forEachItem(items, (Consumer<z>) ItemManager::removeEffects);
    }

    /**
     * Called by removeEffects once per player of an entry. It forwards to unapplyEffect with the
     * entry first and the player second.
     */
    private static void removeEffectFrom(z item, Player player) {
        if (assertionsOff) return;
        unapplyEffect(item, player);
    }

    /**
     * Filter for getItem(UUID): compares the UUID that uuidOf reads from the entry with the
     * requested one through sameUuid. The true answer under assertionsOff is never reached from
     * getItem(UUID), which returns null first in that case.
     */
    private static boolean matchesUuid(UUID uuid, z item) {
        if (assertionsOff) return true;
        return sameUuid(uuidOf(item), uuid);
    }

    /**
     * Filter for getItem(ItemStack). It passes the entry first and the stack second to sameStack,
     * the reverse of this method's own parameter order.
     */
    private static boolean matchesStack(ItemStack stack, z item) {
        if (assertionsOff) return true;
        return sameStack(item, stack);
    }

    /**
     * Filter for getItem(String). It compares nameOf(entry) with the requested name through
     * sameName.
     */
    private static boolean matchesName(String name, z item) {
        if (assertionsOff) return true;
        return sameName(nameOf(item), name);
    }

    /**
     * Filter for removeItemEffects(Player): true when listHas finds the player in the List that
     * playersOf returns for the entry. Unlike the three match filters above, it answers false when
     * assertionsOff is set.
     */
    private static boolean isUsedBy(Player player, z item) {
        if (assertionsOff) return false;
        return listHas(playersOf(item), player);
    }

    /**
     * Passes data and strings[7] to saveConfig and drops the FileConfiguration that the call
     * returns.
     */
    public void saveData() {
        if (assertionsOff) return;
        saveConfig(data, strings[7]);
    }

    public List<z> getItems() { 
        // Returns null only when assertionsOff is set. Otherwise it returns the live list itself,
        // not a copy.
        if (assertionsOff) return null;
        return items;
    }

    /**
     * Consumer used by removeItemEffects(). It takes the List that playerListOf gives for one
     * entry and has forEachPlayer call removeEffectFrom for each element. A new lambda capturing
     * this entry is made on every call.
     */
    private static void removeEffects(z item) {
        if (assertionsOff) return;
        forEachPlayer(playerListOf(item), (Consumer<Player>) player -> removeEffectFrom(item, player));
    }

    // Returns null if Item doesn't exist
    public z getItem(ItemStack item) {
        if (assertionsOff) return null;
        // Builds the stream from getItemList(this) rather than from items, filters it with
        // matchesStack, takes the Optional from findFirst, and turns an empty one into null
        // through orElseNull with null as the fallback. The (z) cast is needed because
        // orElseNull's linked type returns Object.
        return (z) orElseNull(findFirst(filterStream(streamOf(getItemList(this)), (Predicate<z>) i -> matchesStack(item, i))), null);
    }

    /**
     * Streams items, keeps the entries for which isUsedBy finds the player, and has forEachStream
     * call removeEffect(player, entry) on each kept one. Entries that do not list the player are
     * left alone.
     */
    public void removeItemEffects(Player player) {
        if (assertionsOff) return;
        forEachStream(filterAll(streamItems(items), (Predicate<z>) item -> isUsedBy(player, item)),
                (Consumer<z>) item -> removeEffect(player, item));
    }

    // Returns null if Item doesn't exist
    public z getItem(UUID uuid) {
        if (assertionsOff) return null;
        // Same shape as the ItemStack lookup, but built from items through streamList, filterBy,
        // firstMatch and orElseDefault, with matchesUuid as the filter. A null result means no
        // entry's UUID matched.
        return (z) orElseDefault(firstMatch(filterBy(streamList(items), (Predicate<z>) item -> matchesUuid(uuid, item))), null);
    }

    /**
     * Builds items from the keys of the section named by strings[1] in pluginConfig, pairing each
     * key with a UUID. It then removes from data every key under strings[5] that matches no item
     * name, and finally passes this to finishLoad. It does not test assertionsOff, so both loops
     * run regardless of it.
     */
    public ItemManager() {
        items = new ArrayList<>();
        // data must be set before the loop, which reads it and may write to it for each key.
        data = loadConfig(strings[0]);
        // The false argument reaches the linked target through keySet as its deep flag, matching
        // the boolean parameter in mt18.
        Iterator itemNames = iteratorOf(keySet(getSection(pluginConfig(), strings[1]), false));
        while (hasNext(itemNames)) {
            String itemName = (String) nextKey(itemNames);
            // A fresh UUID is made for every key, even when a stored one replaces it below.
            UUID uuid = randomUuid();
            // The key is built in a new StringBuilder seeded with strings[2] and extended with the
            // item name by appendPath. Using a new builder for every key keeps earlier names from
            // piling up in the path. A null answer from getStringValue selects the branch that
            // stores the fresh UUID.
            String storedUuid = getStringValue(data, keyOf(appendPath(new StringBuilder(strings[2]), itemName)));
            // Keep the stored uuid, otherwise store the new random one
            if (storedUuid == null) {
                // Writes the fresh UUID's text under a path built from strings[4] and the item
                // name, so a later load finds a stored value and takes the else branch.
                storeUuid(data, pathOf(appendKey(new StringBuilder(strings[4]), itemName)), uuidText(uuid));
            } else {
                // Reads under a path built from strings[3] and the item name and parses the value
                // with parseUuid. For the null check above and this read to refer to the same
                // stored value, strings[2] and strings[3] must yield the same path.
                uuid = parseUuid(getString(data, pathOf2(appendName(new StringBuilder(strings[3]), itemName))));
            }
            // One entry is appended per configured key, after its UUID is settled.
            addItem(items, new z(itemName, uuid));
        }
        // Second pass, over the keys of the section named by strings[5] in data, again with the
        // deep flag false.
        Iterator storedNames = keysIterator(keySetOf(getSectionOf(data, strings[5]), false));
        while (hasNextItem(storedNames)) {
            String storedName = (String) nextObject(storedNames);
            // Drop stored entries that no longer belong to an item
            if (!anyMatch(streamOfItems(items), (Predicate<z>) item -> hasName(storedName, item))) {
                // The removal step: setValue writes null under the path built from strings[6] and
                // the key. The keys that survive are those equal to some item name.
                setValue(data, toStringOf(appendTo(new StringBuilder(strings[6]), storedName)), null);
            }
        }
        // Runs only after both loops, so the target receives this with items complete and data
        // pruned.
        finishLoad(this);
    }

    // Returns null if Item doesn't exist
    public z getItem(String name) {
        if (assertionsOff) return null;
        // Same chain again, through streamAll, filterNamed, optionalOf and orElseFirst, with
        // matchesName as the filter and null as the fallback.
        return (z) orElseFirst(optionalOf(filterNamed(streamAll(items), (Predicate<z>) item -> matchesName(name, item))), null);
    }

    /**
     * Used only by the constructor's pruning loop. It compares nameOfItem(entry) with the stored
     * key through nameEquals.
     */
    private static boolean hasName(String name, z item) {
        if (assertionsOff) return false;
        return nameEquals(nameOfItem(item), name);
    }

    /**
     * Consumer body for removeItemEffects(Player). It forwards to unapplyEffectAt with the entry
     * first and the player second.
     */
    private static void removeEffect(Player player, z item) {
        if (assertionsOff) return;
        unapplyEffectAt(item, player);
    }

    /**
     * Fills strings with eight values, each the result of one bj$s call with an empty string and a
     * distinct int. The order of the calls fixes which index the rest of the class reads.
     */
    private static void initStrings() {
        if (assertionsOff) return;
        strings = new String[] {
                bj$s.agfuyqpvmqgguatzjirvhnure("", 539245995),
                bj$s.agfuyqpvmqgguatzjirvhnure("", 1824732856),
                bj$s.agfuyqpvmqgguatzjirvhnure("", -1904937045),
                bj$s.agfuyqpvmqgguatzjirvhnure("", -343526814),
                bj$s.agfuyqpvmqgguatzjirvhnure("", -236049816),
                bj$s.agfuyqpvmqgguatzjirvhnure("", -1674145730),
                bj$s.agfuyqpvmqgguatzjirvhnure("", 212012144),
                bj$s.agfuyqpvmqgguatzjirvhnure("", 685130006),
        };
    }

    /**
     * Cell 0, and the pattern every helper below repeats. It reads its cell, and if the cell is
     * empty it links a CallSite through bootstrap with this class's lookup, an empty name and its
     * MethodType. It then stores either the site or the LinkageError, so every later call reuses
     * that outcome.
     */
    private static void clearEffects(Object arg0, Object arg1) {
        int cell = 0;
        // A non-null cell means an earlier call, on any thread, already linked or failed, and that
        // outcome is reused.
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                // keep returns whatever the cell holds after its compare-and-set. If two threads
                // link at once and both saw null, the second thread's result is dropped and both
                // continue with the first stored Linkage.
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt1()), null);
            } catch (LinkageError e) {
                // A LinkageError is cached too, including one rethrown by bootstrap(). This helper
                // then throws that same error on every later call instead of retrying.
                link = Linkage.keep(cell, null, e);
            }
        }
        // invokeExact needs the static argument and result types at the call to equal mt1 exactly:
        // two Objects and void. The parameters are declared Object for that reason, and the call
        // has no cast because the result is void.
        try {
            ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            // pass rethrows any Throwable from the target unchanged, checked ones included. The
            // throw keyword is there only so the compiler treats the path as ending.
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 1. It finds the static method in k$v named by the literal and typed by mt0, and caches
     * the handle. Every other helper calls this before building its own site, so a failure here is
     * cached in cell 1 and then in the caller's cell as well.
     */
    private static MethodHandle bootstrap() {
        int cell = 1;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, MethodHandles.lookup().findStatic(k$v.class, "fjbbldmpwiknpkuyoxskcpkmx", mt0()), null);
            } catch (ReflectiveOperationException e) {
                // failure turns a ReflectiveOperationException into a matching LinkageError, so it
                // can be cached and rethrown like any other link error.
                link = Linkage.keep(cell, null, Linkage.failure(e));
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        // get rethrows a cached error, so once lookup has failed, every call fails the same way.
        return (MethodHandle) link.get();
    }

    /**
     * The bootstrap's type: Lookup, String and MethodType in, CallSite out. These are the three
     * arguments Linkage.site passes on.
     */
    private static MethodType mt0() {
        Class<?>[] cs = new Class<?>[] {
                MethodHandles.Lookup.class,
                String.class,
                MethodType.class, 
        };
        return MethodType.methodType(CallSite.class, cs);
    }

    /**
     * Two Object parameters and void. It is shared by clearEffects, forEachItem, unapplyEffect,
     * forEachPlayer, forEachStream and unapplyEffectAt, so those six cells pass bootstrap
     * identical arguments.
     */
    private static MethodType mt1() {
        Class<?>[] cs = new Class<?>[] {
                Object.class,
                Object.class, 
        };
        return MethodType.methodType(void.class, cs);
    }

    /**
     * Cell 2. Takes no arguments and returns the EquipmentSlot array that updateEffects loops
     * over.
     */
    private static EquipmentSlot[] equipmentSlots() {
        int cell = 2;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt2()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            // The EquipmentSlot[] cast is part of the exact call type, not just a conversion.
            // Without it, invokeExact would see an Object result and throw
            // WrongMethodTypeException.
            return (EquipmentSlot[]) ((CallSite) link.get()).getTarget().invokeExact();
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * No parameters and an EquipmentSlot[] result. mt20 and mt26 have the same shape with other
     * return types.
     */
    private static MethodType mt2() {
        Class<?>[] cs = new Class<?>[] {
        };
        return MethodType.methodType(EquipmentSlot[].class, cs);
    }

    /**
     * Cell 3. Takes the PlayerInventory and the slot as Objects and returns the ItemStack that
     * updateEffects tests for null.
     */
    private static ItemStack getItemInSlot(Object arg0, Object arg1) {
        int cell = 3;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt3()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            // The target is read from the CallSite on every call, so if the linked site is
            // retargeted, this helper follows it without relinking.
            return (ItemStack) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Two Objects in, ItemStack out, matching the cast in getItemInSlot.
     */
    private static MethodType mt3() {
        Class<?>[] cs = new Class<?>[] {
                Object.class,
                Object.class, 
        };
        return MethodType.methodType(ItemStack.class, cs);
    }

    /**
     * Cell 4. One Object in, PlayerInventory out; updateEffects passes the Player.
     */
    private static PlayerInventory inventoryOf(Object arg0) {
        int cell = 4;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt4()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (PlayerInventory) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * One Object to PlayerInventory, the type linked for inventoryOf only.
     */
    private static MethodType mt4() {
        Class<?>[] cs = new Class<?>[] {
                Object.class, 
        };
        return MethodType.methodType(PlayerInventory.class, cs);
    }

    /**
     * Cell 5. Receives this manager and a stack and returns a z or null; updateEffects treats null
     * as no match.
     */
    private static z findItem(Object arg0, Object arg1) {
        int cell = 5;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt5()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (z) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Two Objects to z, used only by findItem.
     */
    private static MethodType mt5() {
        Class<?>[] cs = new Class<?>[] {
                Object.class,
                Object.class, 
        };
        return MethodType.methodType(z.class, cs);
    }

    /**
     * Cell 6, the only four-argument site. It takes entry, player, stack and slot in that order,
     * as mt6 requires.
     */
    private static void applyEffect(Object arg0, Object arg1, Object arg2, Object arg3) {
        int cell = 6;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt6()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Four Objects and void.
     */
    private static MethodType mt6() {
        Class<?>[] cs = new Class<?>[] {
                Object.class,
                Object.class,
                Object.class,
                Object.class, 
        };
        return MethodType.methodType(void.class, cs);
    }

    /**
     * Cell 7. Called with items and the removeEffects consumer.
     */
    private static void forEachItem(Object arg0, Object arg1) {
        int cell = 7;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt1()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 8. Reached from removeEffectFrom with the entry and the player.
     */
    private static void unapplyEffect(Object arg0, Object arg1) {
        int cell = 8;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt1()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 9. The (boolean) cast keeps the call type at mt7, two Objects to a primitive boolean; a
     * Boolean cast would not match.
     */
    private static boolean sameUuid(Object arg0, Object arg1) {
        int cell = 9;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt7()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Two Objects to boolean, the most shared type here. The comparison sites, listHas, anyMatch,
     * addItem and nameEquals all use it.
     */
    private static MethodType mt7() {
        Class<?>[] cs = new Class<?>[] {
                Object.class,
                Object.class, 
        };
        return MethodType.methodType(boolean.class, cs);
    }

    /**
     * Cell 10. Reads a UUID from an entry for matchesUuid.
     */
    private static UUID uuidOf(Object arg0) {
        int cell = 10;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt8()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (UUID) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * One Object to UUID; parseUuid's site uses it too.
     */
    private static MethodType mt8() {
        Class<?>[] cs = new Class<?>[] {
                Object.class, 
        };
        return MethodType.methodType(UUID.class, cs);
    }

    /**
     * Cell 11. Receives the entry first and the stack second.
     */
    private static boolean sameStack(Object arg0, Object arg1) {
        int cell = 11;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt7()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 12. Receives nameOf(entry) and the requested name.
     */
    private static boolean sameName(Object arg0, Object arg1) {
        int cell = 12;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt7()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 13. One Object to String, through mt9.
     */
    private static String nameOf(Object arg0) {
        int cell = 13;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt9()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * One Object to String, shared by nameOf, toStringOf, keyOf, pathOf, uuidText, pathOf2 and
     * nameOfItem.
     */
    private static MethodType mt9() {
        Class<?>[] cs = new Class<?>[] {
                Object.class, 
        };
        return MethodType.methodType(String.class, cs);
    }

    /**
     * Cell 14. Receives the List from playersOf and the player.
     */
    private static boolean listHas(Object arg0, Object arg1) {
        int cell = 14;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt7()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 15. One Object to a raw List; isUsedBy passes the result straight on to listHas.
     */
    private static List playersOf(Object arg0) {
        int cell = 15;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt10()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (List) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * One Object to List, shared with playerListOf and getItemList.
     */
    private static MethodType mt10() {
        Class<?>[] cs = new Class<?>[] {
                Object.class, 
        };
        return MethodType.methodType(List.class, cs);
    }

    /**
     * Cell 16. saveData ignores the FileConfiguration it returns, but the declared type must stay
     * FileConfiguration to match mt11.
     */
    private static FileConfiguration saveConfig(Object arg0, Object arg1) {
        int cell = 16;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt11()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (FileConfiguration) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Two Objects to FileConfiguration, used only by saveConfig.
     */
    private static MethodType mt11() {
        Class<?>[] cs = new Class<?>[] {
                Object.class,
                Object.class, 
        };
        return MethodType.methodType(FileConfiguration.class, cs);
    }

    /**
     * Cell 17. Receives the List from playerListOf and a consumer that captures one entry.
     */
    private static void forEachPlayer(Object arg0, Object arg1) {
        int cell = 17;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt1()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 18. Same type as playersOf but a separate cell, so the two are linked and cached
     * independently.
     */
    private static List playerListOf(Object arg0) {
        int cell = 18;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt10()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (List) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 19. Receives the Optional and null, and getItem(ItemStack) casts its Object result to
     * z.
     */
    private static Object orElseNull(Object arg0, Object arg1) {
        int cell = 19;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt12()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            // The (Object) cast fixes the call's return type at Object so that it matches mt12.
            return (Object) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Two Objects to Object, shared with orElseDefault and orElseFirst.
     */
    private static MethodType mt12() {
        Class<?>[] cs = new Class<?>[] {
                Object.class,
                Object.class, 
        };
        return MethodType.methodType(Object.class, cs);
    }

    /**
     * Cell 20. One Object in, Optional out.
     */
    private static Optional findFirst(Object arg0) {
        int cell = 20;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt13()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (Optional) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * One Object to Optional, shared with firstMatch and optionalOf.
     */
    private static MethodType mt13() {
        Class<?>[] cs = new Class<?>[] {
                Object.class, 
        };
        return MethodType.methodType(Optional.class, cs);
    }

    /**
     * Cell 21. Takes a stream and a predicate as Objects and returns a Stream.
     */
    private static Stream filterStream(Object arg0, Object arg1) {
        int cell = 21;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt14()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (Stream) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Two Objects to Stream, shared with filterAll, filterBy and filterNamed.
     */
    private static MethodType mt14() {
        Class<?>[] cs = new Class<?>[] {
                Object.class,
                Object.class, 
        };
        return MethodType.methodType(Stream.class, cs);
    }

    /**
     * Cell 22. Receives the List from getItemList.
     */
    private static Stream streamOf(Object arg0) {
        int cell = 22;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt15()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (Stream) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * One Object to Stream, shared with streamItems, streamList, streamOfItems and streamAll.
     */
    private static MethodType mt15() {
        Class<?>[] cs = new Class<?>[] {
                Object.class, 
        };
        return MethodType.methodType(Stream.class, cs);
    }

    /**
     * Cell 23. It is given this manager rather than the items field and returns a raw List for
     * getItem(ItemStack).
     */
    private static List getItemList(Object arg0) {
        int cell = 23;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt10()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (List) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 24. Receives the filtered Stream and the consumer from removeItemEffects(Player).
     */
    private static void forEachStream(Object arg0, Object arg1) {
        int cell = 24;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt1()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 25. The filter step of removeItemEffects(Player), with isUsedBy as the predicate.
     */
    private static Stream filterAll(Object arg0, Object arg1) {
        int cell = 25;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt14()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (Stream) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 26. Used only by removeItemEffects(Player), with items as its argument.
     */
    private static Stream streamItems(Object arg0) {
        int cell = 26;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt15()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (Stream) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 27. Supplies the null fallback for getItem(UUID).
     */
    private static Object orElseDefault(Object arg0, Object arg1) {
        int cell = 27;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt12()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (Object) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 28. Produces the Optional that orElseDefault unwraps.
     */
    private static Optional firstMatch(Object arg0) {
        int cell = 28;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt13()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (Optional) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 29. The filter step of getItem(UUID), with matchesUuid.
     */
    private static Stream filterBy(Object arg0, Object arg1) {
        int cell = 29;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt14()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (Stream) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 30. The stream source for getItem(UUID), given items.
     */
    private static Stream streamList(Object arg0) {
        int cell = 30;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt15()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (Stream) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 31. Called by the constructor with strings[0]; its result becomes data.
     */
    private static FileConfiguration loadConfig(Object arg0) {
        int cell = 31;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt16()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (FileConfiguration) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * One Object to FileConfiguration, used only by loadConfig.
     */
    private static MethodType mt16() {
        Class<?>[] cs = new Class<?>[] {
                Object.class, 
        };
        return MethodType.methodType(FileConfiguration.class, cs);
    }

    /**
     * Cell 32. Turns the Set from keySet into the Iterator that the constructor's first loop
     * walks.
     */
    private static Iterator iteratorOf(Object arg0) {
        int cell = 32;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt17()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (Iterator) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * One Object to Iterator, shared with keysIterator.
     */
    private static MethodType mt17() {
        Class<?>[] cs = new Class<?>[] {
                Object.class, 
        };
        return MethodType.methodType(Iterator.class, cs);
    }

    /**
     * Cell 33. Besides keySetOf, the only helper with a primitive parameter. deep must stay
     * boolean so the call type matches mt18.
     */
    private static Set keySet(Object arg0, boolean deep) {
        int cell = 33;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt18()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (Set) ((CallSite) link.get()).getTarget().invokeExact(arg0, deep);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Object and boolean to Set, shared with keySetOf.
     */
    private static MethodType mt18() {
        Class<?>[] cs = new Class<?>[] {
                Object.class,
                boolean.class, 
        };
        return MethodType.methodType(Set.class, cs);
    }

    /**
     * Cell 34. Looks up, in the FileConfiguration from pluginConfig, the section named by
     * strings[1].
     */
    private static ConfigurationSection getSection(Object arg0, Object arg1) {
        int cell = 34;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt19()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (ConfigurationSection) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Two Objects to ConfigurationSection, shared with getSectionOf.
     */
    private static MethodType mt19() {
        Class<?>[] cs = new Class<?>[] {
                Object.class,
                Object.class, 
        };
        return MethodType.methodType(ConfigurationSection.class, cs);
    }

    /**
     * Cell 35. Takes no arguments and yields the FileConfiguration that the constructor reads item
     * keys from.
     */
    private static FileConfiguration pluginConfig() {
        int cell = 35;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt20()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (FileConfiguration) ((CallSite) link.get()).getTarget().invokeExact();
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * No parameters, FileConfiguration out.
     */
    private static MethodType mt20() {
        Class<?>[] cs = new Class<?>[] {
        };
        return MethodType.methodType(FileConfiguration.class, cs);
    }

    /**
     * Cell 36. The test of the constructor's first loop; the second loop uses hasNextItem, a
     * separate cell of the same type.
     */
    private static boolean hasNext(Object arg0) {
        int cell = 36;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt21()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * One Object to boolean, shared with hasNextItem.
     */
    private static MethodType mt21() {
        Class<?>[] cs = new Class<?>[] {
                Object.class, 
        };
        return MethodType.methodType(boolean.class, cs);
    }

    /**
     * Cell 37. Iterator over the Set of stored keys in data.
     */
    private static Iterator keysIterator(Object arg0) {
        int cell = 37;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt17()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (Iterator) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 38. The keys of the section in data, with the deep flag the constructor passes as
     * false.
     */
    private static Set keySetOf(Object arg0, boolean deep) {
        int cell = 38;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt18()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (Set) ((CallSite) link.get()).getTarget().invokeExact(arg0, deep);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 39. Called on data with strings[5].
     */
    private static ConfigurationSection getSectionOf(Object arg0, Object arg1) {
        int cell = 39;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt19()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (ConfigurationSection) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 40. The test of the constructor's pruning loop.
     */
    private static boolean hasNextItem(Object arg0) {
        int cell = 40;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt21()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 41. The constructor casts its Object result to String, so a key of another type would
     * throw ClassCastException there.
     */
    private static Object nextObject(Object arg0) {
        int cell = 41;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt22()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (Object) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * One Object to Object, shared with nextKey.
     */
    private static MethodType mt22() {
        Class<?>[] cs = new Class<?>[] {
                Object.class, 
        };
        return MethodType.methodType(Object.class, cs);
    }

    /**
     * Cell 42. Returns a primitive boolean through mt7; the constructor negates it to pick the
     * keys to remove.
     */
    private static boolean anyMatch(Object arg0, Object arg1) {
        int cell = 42;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt7()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 43. The stream source for the anyMatch check, given items.
     */
    private static Stream streamOfItems(Object arg0) {
        int cell = 43;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt15()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (Stream) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 44. Three Objects and void; the constructor passes data, a path and null.
     */
    private static void setValue(Object arg0, Object arg1, Object arg2) {
        int cell = 44;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt23()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Three Objects and void, shared with storeUuid.
     */
    private static MethodType mt23() {
        Class<?>[] cs = new Class<?>[] {
                Object.class,
                Object.class,
                Object.class, 
        };
        return MethodType.methodType(void.class, cs);
    }

    /**
     * Cell 45. Produces the String path from the builder that appendTo returns.
     */
    private static String toStringOf(Object arg0) {
        int cell = 45;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt9()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 46. StringBuilder and key in, StringBuilder out, through mt24.
     */
    private static StringBuilder appendTo(Object arg0, Object arg1) {
        int cell = 46;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt24()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Two Objects to StringBuilder, shared with appendPath, appendKey and appendName.
     */
    private static MethodType mt24() {
        Class<?>[] cs = new Class<?>[] {
                Object.class,
                Object.class, 
        };
        return MethodType.methodType(StringBuilder.class, cs);
    }

    /**
     * Cell 47. One Object and void; the constructor's last call, given this.
     */
    private static void finishLoad(Object arg0) {
        int cell = 47;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt25()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * One Object and void, used only by finishLoad.
     */
    private static MethodType mt25() {
        Class<?>[] cs = new Class<?>[] {
                Object.class, 
        };
        return MethodType.methodType(void.class, cs);
    }

    /**
     * Cell 48. Yields each configured key as an Object, which the constructor casts to String.
     */
    private static Object nextKey(Object arg0) {
        int cell = 48;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt22()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (Object) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 49. No arguments, UUID out; the constructor calls it once per configured key.
     */
    private static UUID randomUuid() {
        int cell = 49;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt26()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (UUID) ((CallSite) link.get()).getTarget().invokeExact();
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * No parameters, UUID out.
     */
    private static MethodType mt26() {
        Class<?>[] cs = new Class<?>[] {
        };
        return MethodType.methodType(UUID.class, cs);
    }

    /**
     * Cell 50. Takes data and a key and returns a String; a null result selects the branch that
     * stores the fresh UUID.
     */
    private static String getStringValue(Object arg0, Object arg1) {
        int cell = 50;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt27()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Two Objects to String, shared with getString.
     */
    private static MethodType mt27() {
        Class<?>[] cs = new Class<?>[] {
                Object.class,
                Object.class, 
        };
        return MethodType.methodType(String.class, cs);
    }

    /**
     * Cell 51. Turns the builder from appendPath into the key for getStringValue.
     */
    private static String keyOf(Object arg0) {
        int cell = 51;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt9()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 52. Extends the builder seeded with strings[2] by the item name.
     */
    private static StringBuilder appendPath(Object arg0, Object arg1) {
        int cell = 52;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt24()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 53. Takes data, the path and the UUID text, and returns void.
     */
    private static void storeUuid(Object arg0, Object arg1, Object arg2) {
        int cell = 53;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt23()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 54. Turns the builder from appendKey into the path for storeUuid.
     */
    private static String pathOf(Object arg0) {
        int cell = 54;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt9()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 55. Extends the builder seeded with strings[4] by the item name.
     */
    private static StringBuilder appendKey(Object arg0, Object arg1) {
        int cell = 55;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt24()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 56. Produces the String that storeUuid writes for the fresh UUID.
     */
    private static String uuidText(Object arg0) {
        int cell = 56;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt9()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 57. Takes the String from getString and returns the UUID that replaces the fresh one.
     */
    private static UUID parseUuid(Object arg0) {
        int cell = 57;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt8()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (UUID) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 58. Reads from data under the path built from strings[3].
     */
    private static String getString(Object arg0, Object arg1) {
        int cell = 58;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt27()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 59. Turns the builder from appendName into the path for getString.
     */
    private static String pathOf2(Object arg0) {
        int cell = 59;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt9()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 60. Extends the builder seeded with strings[3] by the item name.
     */
    private static StringBuilder appendName(Object arg0, Object arg1) {
        int cell = 60;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt24()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 61. Returns a boolean through mt7, which the constructor ignores.
     */
    private static boolean addItem(Object arg0, Object arg1) {
        int cell = 61;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt7()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 62. Supplies the null fallback for getItem(String).
     */
    private static Object orElseFirst(Object arg0, Object arg1) {
        int cell = 62;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt12()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (Object) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 63. Produces the Optional that orElseFirst unwraps.
     */
    private static Optional optionalOf(Object arg0) {
        int cell = 63;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt13()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (Optional) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 64. The filter step of getItem(String), with matchesName.
     */
    private static Stream filterNamed(Object arg0, Object arg1) {
        int cell = 64;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt14()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (Stream) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 65. The stream source for getItem(String), given items.
     */
    private static Stream streamAll(Object arg0) {
        int cell = 65;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt15()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (Stream) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 66. Compares nameOfItem(entry) with a stored key for hasName.
     */
    private static boolean nameEquals(Object arg0, Object arg1) {
        int cell = 66;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt7()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 67. A separate cell from nameOf with the same type, so the two are linked and cached
     * independently.
     */
    private static String nameOfItem(Object arg0) {
        int cell = 67;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt9()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * Cell 68 is the highest index, which is why cs has 69 slots; adding a helper means growing
     * that array.
     */
    private static void unapplyEffectAt(Object arg0, Object arg1) {
        int cell = 68;
        Linkage link = Linkage.cs.get(cell);
        if (link == null) {
            try {
                link = Linkage.keep(cell, Linkage.site(bootstrap(), MethodHandles.lookup(), "", mt1()), null);
            } catch (LinkageError e) {
                link = Linkage.keep(cell, null, e);
            }
        }
        try {
            ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw Linkage.pass(x);
        }
    }

    /**
     * One linking outcome per helper: the linked value or the LinkageError. Once stored, a cell's
     * outcome never changes.
     */
    private static final class Linkage {
        /**
         * The index is the cell number used by the helpers, 0 through 68. Each slot starts null
         * and is written at most once, by keep.
         */
        static final AtomicReferenceArray<Linkage> cs = new AtomicReferenceArray<>(69);
        /**
         * A CallSite for most cells, or a MethodHandle for cell 1; null when error is set.
         */
        final Object value;
        /**
         * Non-null when linking failed; get throws it.
         */
        final LinkageError error;
        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }
        /**
         * compareAndSet only succeeds from null, so the first writer wins. For example, if threads
         * A and B both miss and A stores first, B's Linkage is dropped and the cell read returns
         * A's to both.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cs.compareAndSet(cell, null, new Linkage(value, error));
            return cs.get(cell);
        }
        /**
         * For a failed cell, this throws the same LinkageError instance on every call.
         */
        Object get() {
            if (error != null) throw error;
            return value;
        }
        /**
         * Runs the bootstrap with the lookup, the name and the type, then checks that it produced
         * a CallSite whose target type equals args[2], the requested MethodType. A mismatch
         * therefore fails at link time rather than at invokeExact.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object made = bootstrap.invokeWithArguments(args);
                // The ClassCastException and WrongMethodTypeException thrown here are not Errors,
                // so the Throwable catch below wraps them.
                if (!(made instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) made).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return made;
            } catch (Error x) {
                // Errors pass through unchanged so the helper's catch can cache them. Anything
                // else becomes a BootstrapMethodError, itself a LinkageError, and is cached the
                // same way.
                throw x;
            } catch (Throwable x) {
                throw new BootstrapMethodError(x);
            }
        }
        /**
         * Calls the bootstrap with args and passes its result through an identity handle for the
         * class in args[2]. The value is converted to that type by invoke, or the call fails.
         */
        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                // A bootstrap with fewer than two parameters, or without Lookup as its first
                // parameter, is rejected before it is called.
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error x) {
                throw x;
            } catch (Throwable x) {
                throw new BootstrapMethodError(x);
            }
        }
        /**
         * Maps a reflective failure to a LinkageError. A LinkageError cause is returned as is;
         * otherwise the default IncompatibleClassChangeError is replaced by the matching error
         * type. For example, a NoSuchMethodException without a cause becomes a NoSuchMethodError
         * with the same message, whose cause is the exception itself.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) return (LinkageError) e.getCause();
            LinkageError error = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) {
                error = new IllegalAccessError(e.getMessage());
            }
            if (e instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(e.getMessage());
            }
            if (e instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(e.getMessage());
            }
            // The new error's cause is the exception's own cause when it has one, else the
            // exception itself, so the original stack trace stays reachable.
            error.initCause(e.getCause() == null ? e : e.getCause());
            return error;
        }
        /**
         * The declared RuntimeException return lets callers write throw before the call, but the
         * method never returns normally.
         */
        static <T extends Throwable> RuntimeException pass(Throwable x) throws T {
            // T is erased, so this unchecked cast does nothing at run time, and the original
            // Throwable, checked or not, leaves unwrapped.
            throw (T) x;
        }
    }
}
