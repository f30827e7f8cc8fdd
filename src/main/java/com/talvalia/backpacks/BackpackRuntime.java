/*
 * Opens a chest-style menu for backpack items when a player right-clicks one, and keeps the
 * backpack's contents in the held stack's tag. openIfBackpack builds a Storage, which is a
 * SimpleContainer wrapped in a Container proxy, and hands a proxy MenuProvider to the network
 * hooks. That provider creates the chest menu and records a Session for it. Every call through the
 * container proxy writes the slots back to the stack's tag, and onClose writes them once more and
 * drops the Session. Nearly every game method is found by reflection from its signature or a
 * probed result, so the search order and fallbacks decide which member is used.
 */
package com.talvalia.backpacks;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.network.NetworkHooks;

/**
 * Static-only holder. The private constructor keeps it from being instantiated.
 */
final class BackpackRuntime {

    /**
     * Key under which the slot list is stored in the backpack stack's tag, read by load and
     * written by save.
     */
    private static final String ITEMS_KEY = "BackpackItems";
    /**
     * Open backpack menus mapped to the stack and storage behind them. Entries are added when the
     * provider builds a menu and removed in onClose. The concurrent map lets the events and the
     * menu factory touch it without extra locking.
     */
    private static final Map<AbstractContainerMenu, Session> SESSIONS = new ConcurrentHashMap<>();

    /**
     * Count getter found by ensureCountMethod. It stays null until a probe succeeds, and isEmpty
     * treats every non-null stack as non-empty while it is null. It is volatile so a value cached
     * on one thread is seen by the others.
     */
    private static volatile Method countMethod;

    private BackpackRuntime() {
    }

    /**
     * Builds a plain Item whose Properties have the first declared int field holding 64 rewritten
     * to 1. Any reflection failure is swallowed, and the item is then built from unchanged default
     * properties.
     */
    static Item newBackpackItem() {
        Item.Properties properties = new Item.Properties();
        try {
            for (Field field : Item.Properties.class.getDeclaredFields()) {
                if (field.getType() == int.class) {
                    field.setAccessible(true);
                    if (field.getInt(properties) == 64) {
                        field.setInt(properties, 1);
                        break;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return new Item(properties);
    }

    /**
     * Handles a right-click with an item. Non-backpack items are left untouched. For a backpack
     * the interaction is cancelled on both sides, and only the server side opens the menu. Every
     * error is printed and swallowed, so a failed open leaves the click cancelled but shows
     * nothing.
     */
    static void openIfBackpack(PlayerInteractEvent.RightClickItem event) {
        try {
            Player player = event.getEntity();

            ItemStack stack = event.getItemStack();
            Item item = itemOf(stack);
            // The count getter is found by probing the stack that was just used. A held item has a
            // count of 1 here, so the first int getter that returns 1, and 0 on the empty stack, is
            // taken as the count. It is cached from then on.
            ensureCountMethod(stack);
            // A slot count of 0 or less marks a non-backpack item. The method returns before
            // cancelling, so the normal use of that item still runs.
            int slots = JacksBackpacks.slotsFor(item);
            if (slots <= 0) {
                return;
            }

            // Cancelling comes before the server check so the client side also stops its default
            // use of the item.
            cancelInteraction(event);

            if (!(player instanceof ServerPlayer serverPlayer)) {
                return;
            }

            // The storage loads the stack's saved slots now, so the menu shows the contents as
            // they were when the item was opened.
            Storage storage = new Storage(slots, stack);
            Container container = storage.asContainer();
            Component title = makeText(JacksBackpacks.titleFor(item));

            // The provider is a dynamic proxy. Its handler answers any Object method itself,
            // returns the title for a no-argument Component getter, builds the menu for a
            // menu-returning call, and gives type defaults for everything else.
            NetworkHooks.openScreen(serverPlayer, (MenuProvider) Proxy.newProxyInstance(
                    MenuProvider.class.getClassLoader(),
                    new Class<?>[]{MenuProvider.class},
                    (proxy, method, args) -> {
                        if (method.getDeclaringClass() == Object.class) {
                            return objectMethod(proxy, method, args);
                        }
                        if (Component.class.isAssignableFrom(method.getReturnType()) && method.getParameterCount() == 0) {
                            return title;
                        }
                        // The menu factory is recognised by its return type and at least two
                        // arguments: the sync id as a Number and the player's Inventory. Only a
                        // non-null menu is registered, so onClose can later match it and flush the
                        // same storage.
                        if (AbstractContainerMenu.class.isAssignableFrom(method.getReturnType()) && args != null && args.length >= 2) {
                            AbstractContainerMenu menu = createChestMenu(((Number) args[0]).intValue(), (Inventory) args[1], container);
                            if (menu != null) {
                                SESSIONS.put(menu, new Session(stack, storage));
                            }
                            return menu;
                        }
                        return defaultValue(method.getReturnType());
                    }
            ));
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * Finds setCanceled(boolean) by name among the event's public methods and calls it with true.
     * If no such method exists, nothing happens.
     */
    private static void cancelInteraction(PlayerInteractEvent.RightClickItem event) {
        try {
            for (Method method : event.getClass().getMethods()) {
                if (method.getName().equals("setCanceled") && method.getParameterCount() == 1 && method.getParameterTypes()[0] == boolean.class) {
                    method.invoke(event, true);
                    return;
                }
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * Flushes the storage of the closing menu. Removing the session first means each menu is
     * flushed here at most once. Menus this class did not build have no session and are ignored.
     */
    static void onClose(PlayerContainerEvent.Close event) {
        try {
            AbstractContainerMenu menu = event.getContainer();
            Session session = SESSIONS.remove(menu);
            if (session != null) {
                session.storage.flush();
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * Builds a chest menu backed by the given container in two passes. Pass one calls each static
     * (int, Inventory) factory, keeps a probe menu whose row count matches, takes that menu's
     * MenuType, and passes it to the five-argument constructor with the backpack container. Pass
     * two tries static (int, Inventory, Container) factories directly. If neither yields a
     * matching menu, it throws with the last failure as cause.
     */
    private static AbstractContainerMenu createChestMenu(int syncId, Inventory inventory, Container container) throws Exception {
        Throwable lastError = null;
        int containerSlots = getContainerSize(container);
        // Rows come from whole rows of nine, for example 54 slots give 6 rows and 27 give 3.
        int rows = containerSlots / 9;

        for (Method method : ChestMenu.class.getMethods()) {
            if (!Modifier.isStatic(method.getModifiers()) || !ChestMenu.class.isAssignableFrom(method.getReturnType())) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 2 || params[0] != int.class || !Inventory.class.isAssignableFrom(params[1])) {
                continue;
            }
            try {
                AbstractContainerMenu opened = (AbstractContainerMenu) method.invoke(null, syncId, inventory);
                // The probe menu has its own container and is used only to learn a menu type with
                // the right row count. It is then discarded.
                if (opened != null && menuMatches(opened, rows, containerSlots)) {
                    Object menuType = findMenuType(opened);
                    if (menuType == null) {
                        continue;
                    }
                    for (Constructor<?> constructor : ChestMenu.class.getDeclaredConstructors()) {
                        Class<?>[] ctorParams = constructor.getParameterTypes();
                        if (ctorParams.length == 5
                                && ctorParams[0].isInstance(menuType)
                                && ctorParams[1] == int.class
                                && Inventory.class.isAssignableFrom(ctorParams[2])
                                && Container.class.isAssignableFrom(ctorParams[3])
                                && ctorParams[4] == int.class) {
                            constructor.setAccessible(true);
                            AbstractContainerMenu customRows = (AbstractContainerMenu) constructor.newInstance(
                                    menuType, syncId, inventory, container, rows);
                            if (customRows != null && menuMatches(customRows, rows, containerSlots)) {
                                return customRows;
                            }
                        }
                    }
                }
            } catch (InvocationTargetException error) {
                // Reflective calls wrap the thrown exception, so the cause is kept to report the
                // real failure.
                lastError = error.getCause();
            } catch (Throwable error) {
                lastError = error;
            }
        }

        for (Method method : ChestMenu.class.getMethods()) {
            if (!Modifier.isStatic(method.getModifiers()) || !ChestMenu.class.isAssignableFrom(method.getReturnType())) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 3 || params[0] != int.class || !Inventory.class.isAssignableFrom(params[1]) || !Container.class.isAssignableFrom(params[2])) {
                continue;
            }
            try {
                AbstractContainerMenu opened = (AbstractContainerMenu) method.invoke(null, syncId, inventory, container);
                if (opened != null && menuMatches(opened, rows, containerSlots)) {
                    return opened;
                }
            } catch (InvocationTargetException error) {
                lastError = error.getCause();
            } catch (Throwable error) {
                lastError = error;
            }
        }

        throw new IllegalStateException("Could not create " + rows + "-row backpack menu", lastError);
    }

    /**
     * Walks the menu's class chain and returns the first non-null instance field whose declared
     * type is MenuType, matched by class name. Any failure yields null, and the caller then skips
     * that factory.
     */
    private static Object findMenuType(AbstractContainerMenu menu) {
        try {
            for (Class<?> type = menu.getClass(); type != null; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())
                            && field.getType().getName().equals("net.minecraft.world.inventory.MenuType")) {
                        field.setAccessible(true);
                        Object value = field.get(menu);
                        if (value != null) {
                            return value;
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Returns the first value from a zero-argument int getter on Container that is a whole number
     * of rows between 9 and 54. Getters are tried in reflection order. If none qualifies or a call
     * fails, it falls back to 27.
     */
    private static int getContainerSize(Container container) {
        try {
            for (Method method : Container.class.getMethods()) {
                if (method.getParameterCount() == 0 && method.getReturnType() == int.class) {
                    int size = ((Number) method.invoke(container)).intValue();
                    if (size > 0 && size <= 54 && size % 9 == 0) {
                        return size;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return 27;
    }

    /**
     * Decides whether a menu has the wanted size. It accepts when any non-static int getter or int
     * field declared on ChestMenu equals the row count. Failing that, it accepts when any instance
     * field in the menu's class chain holds a collection of exactly the container slots plus 36.
     * Each probe that throws is skipped.
     */
    private static boolean menuMatches(AbstractContainerMenu menu, int rows, int containerSlots) {
        try {
            for (Method method : ChestMenu.class.getDeclaredMethods()) {
                if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0 || method.getReturnType() != int.class) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    if (((Number) method.invoke(menu)).intValue() == rows) {
                        return true;
                    }
                } catch (Throwable ignored) {
                }
            }

            for (Field field : ChestMenu.class.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    if (field.getInt(menu) == rows) {
                        return true;
                    }
                } catch (Throwable ignored) {
                }
            }

            for (Class<?> type = menu.getClass(); type != null; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    try {
                        field.setAccessible(true);
                        // For a 27-slot backpack this looks for a collection of 63 entries.
                        if (field.get(menu) instanceof Collection<?> collection && collection.size() == containerSlots + 36) {
                            return true;
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
            return false;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Links an open menu to the stack it edits and the storage that writes to that stack.
     */
    private record Session(ItemStack stack, Storage storage) {
    }

    /**
     * Backs a menu with a SimpleContainer while mirroring its contents into the backpack stack.
     * Every Container call on the proxy goes to the SimpleContainer and is followed by a flush.
     */
    private static final class Storage implements InvocationHandler {

        final int slots;
        final ItemStack backpack;
        final SimpleContainer delegate;
        final Container proxy;
        /**
         * The SimpleContainer's internal list of stacks, read and written directly. It is null
         * when no matching list is found, and then no contents are loaded or saved.
         */
        final Field itemListField;

        /**
         * The SimpleContainer must exist before its list field can be found. The array starts
         * filled with empty stacks so slots missing from the tag stay empty, then load fills saved
         * slots and the result is copied into the live list.
         */
        Storage(int slots, ItemStack backpack) {
            this.slots = slots;
            this.backpack = backpack;
            this.delegate = new SimpleContainer(slots);
            this.itemListField = findItemListField(delegate, slots);
            this.proxy = (Container) Proxy.newProxyInstance(
                    Container.class.getClassLoader(),
                    new Class<?>[]{Container.class},
                    this
            );

            ItemStack[] saved = new ItemStack[slots];
            Arrays.fill(saved, emptyStack());
            load(backpack, saved);
            writeBackingList(saved);
        }

        Container asContainer() {
            return proxy;
        }

        /**
         * Object methods are answered locally so the proxy's identity is not the
         * SimpleContainer's. The flush after every forwarded call, read-only ones included, keeps
         * the tag current even if the close event never arrives. Unwrapping the
         * InvocationTargetException lets callers see the original exception type.
         */
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                return objectMethod(proxy, method, args);
            }
            try {
                Object result = method.invoke(delegate, args);
                flush();
                return result;
            } catch (InvocationTargetException error) {
                throw error.getCause();
            }
        }

        /**
         * Copies the live slots into the stack's tag. It does nothing when the backing list cannot
         * be read.
         */
        void flush() {
            ItemStack[] items = readBackingList();
            if (items != null) {
                save(backpack, items);
            }
        }

        /**
         * Writes up to the shorter of the two lengths, turning null entries into the empty stack.
         * Failures are printed and leave the list partly written.
         */
        private void writeBackingList(ItemStack[] items) {
            try {
                if (itemListField == null) {
                    return;
                }
                Object value = itemListField.get(delegate);
                if (!(value instanceof List<?> list)) {
                    return;
                }
                @SuppressWarnings("unchecked")
                List<Object> backing = (List<Object>) list;
                int max = Math.min(items.length, backing.size());
                for (int i = 0; i < max; i++) {
                    backing.set(i, items[i] == null ? emptyStack() : items[i]);
                }
            } catch (Throwable error) {
                error.printStackTrace();
            }
        }

        /**
         * Returns null when the field is missing or the list is shorter than the slot count, so
         * flush skips saving rather than writing a partial inventory. Non-ItemStack entries become
         * empty stacks.
         */
        private ItemStack[] readBackingList() {
            try {
                if (itemListField == null) {
                    return null;
                }
                Object value = itemListField.get(delegate);
                if (!(value instanceof List<?> list) || list.size() < slots) {
                    return null;
                }
                ItemStack[] items = new ItemStack[slots];
                for (int i = 0; i < slots; i++) {
                    Object item = list.get(i);
                    items[i] = item instanceof ItemStack stack ? stack : emptyStack();
                }
                return items;
            } catch (Throwable error) {
                error.printStackTrace();
                return null;
            }
        }

        /**
         * Picks the first instance field, walking up the class chain, whose value is a List sized
         * exactly to the slot count. For example, a SimpleContainer made with 27 slots holds a
         * 27-entry list. Any reflection error gives null.
         */
        private static Field findItemListField(SimpleContainer container, int size) {
            try {
                for (Class<?> type = container.getClass(); type != null; type = type.getSuperclass()) {
                    for (Field field : type.getDeclaredFields()) {
                        if (Modifier.isStatic(field.getModifiers())) {
                            continue;
                        }
                        field.setAccessible(true);
                        Object value = field.get(container);
                        if (value instanceof List<?> list && list.size() == size) {
                            return field;
                        }
                    }
                }
                return null;
            } catch (Throwable error) {
                return null;
            }
        }
    }

    private static ItemStack split(ItemStack[] items, int slot, int amount) {
        ItemStack stack = items[slot];
        try {
            for (Method method : ItemStack.class.getMethods()) {
                if (method.getParameterCount() == 1
                        && method.getParameterTypes()[0] == int.class
                        && ItemStack.class.isAssignableFrom(method.getReturnType())) {
                    ItemStack result = (ItemStack) method.invoke(stack, amount);
                    if (result != null) {
                        return result;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        items[slot] = emptyStack();
        return stack;
    }

    private static boolean isBackpack(ItemStack stack) {
        if (stack == null || isEmpty(stack)) {
            return false;
        }
        try {
            return JacksBackpacks.slotsFor(itemOf(stack)) > 0;
        } catch (Throwable error) {
            return false;
        }
    }

    /**
     * Uses the first public zero-argument method returning an Item. The exception when none exists
     * reaches openIfBackpack's catch, so no menu opens.
     */
    private static Item itemOf(ItemStack stack) throws Exception {
        for (Method method : ItemStack.class.getMethods()) {
            if (method.getParameterCount() == 0 && Item.class.isAssignableFrom(method.getReturnType())) {
                return (Item) method.invoke(stack);
            }
        }
        throw new NoSuchMethodException("ItemStack item getter");
    }

    /**
     * Does nothing once a getter is cached or for a null stack. An exception during the search
     * leaves the cache null, so the next open probes again.
     */
    private static void ensureCountMethod(ItemStack stack) {
        if (countMethod != null || stack == null) {
            return;
        }
        try {
            for (Method method : ItemStack.class.getMethods()) {
                // Matching is by result value, so the chosen method depends on the probed stack
                // having a count of exactly 1. The empty stack's 0 rules out other getters that
                // give 1, such as a max stack size of 1.
                if (method.getParameterCount() == 0
                        && method.getReturnType() == int.class
                        && ((Number) method.invoke(stack)).intValue() == 1
                        && ((Number) method.invoke(emptyStack())).intValue() == 0) {
                    countMethod = method;
                    return;
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Null counts as empty. Otherwise a stack is empty only when the cached count getter gives 0
     * or less. With no getter cached, or when the call fails, the answer is false.
     */
    private static boolean isEmpty(ItemStack stack) {
        if (stack == null) {
            return true;
        }
        try {
            Method count = countMethod;
            return count != null && ((Number) count.invoke(stack)).intValue() <= 0;
        } catch (Throwable error) {
            return false;
        }
    }

    /**
     * Returns the first public static ItemStack field of ItemStack, or null if none is found or
     * reading it fails.
     */
    private static ItemStack emptyStack() {
        try {
            for (Field field : ItemStack.class.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) && ItemStack.class.isAssignableFrom(field.getType())) {
                    return (ItemStack) field.get(null);
                }
            }
            return null;
        } catch (Throwable error) {
            return null;
        }
    }

    /**
     * Fills items from the tag's slot list, overwriting only the slots present. The list must
     * exist under ITEMS_KEY as checked by contains(key, 9), and entries are read with getList(key,
     * 10). Entries that are not compounds, or whose slot is outside the array, are skipped. A
     * duplicate slot keeps the later entry.
     */
    private static void load(ItemStack backpack, ItemStack[] items) {
        try {
            CompoundTag tag = tag(backpack);
            if (tag == null) {
                return;
            }
            Method contains = findMethod(CompoundTag.class, boolean.class, String.class, int.class);
            if (contains == null || !Boolean.TRUE.equals(contains.invoke(tag, ITEMS_KEY, 9))) {
                return;
            }
            Method getList = findMethod(CompoundTag.class, ListTag.class, String.class, int.class);
            if (getList == null) {
                return;
            }
            ListTag list = (ListTag) getList.invoke(tag, ITEMS_KEY, 10);
            Method getSlot = findMethod(CompoundTag.class, byte.class, String.class);
            Method fromTag = findStaticMethod(ItemStack.class, ItemStack.class, CompoundTag.class);
            if (getSlot == null || fromTag == null) {
                return;
            }
            for (Tag entry : list) {
                if (!(entry instanceof CompoundTag compound)) {
                    continue;
                }
                // The byte is masked to 0 to 255, so a stored -56 reads as slot 200.
                int slot = ((Byte) getSlot.invoke(compound, "Slot")).byteValue() & 255;
                if (slot >= 0 && slot < items.length) {
                    items[slot] = (ItemStack) fromTag.invoke(null, compound);
                }
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * Rebuilds the whole list on each call and replaces the old one, so removed items vanish from
     * the tag. Empty and null slots are left out. Any missing method aborts the save without
     * changing the tag.
     */
    private static void save(ItemStack backpack, ItemStack[] items) {
        try {
            CompoundTag tag = tag(backpack);
            if (tag == null) {
                return;
            }
            ListTag list = new ListTag();
            Method setSlot = findMethod(CompoundTag.class, void.class, String.class, byte.class);
            Method writeItem = findMethod(ItemStack.class, CompoundTag.class, CompoundTag.class);
            Method putList = findMethodAssignable(CompoundTag.class, Tag.class, String.class, Tag.class);
            if (setSlot == null || writeItem == null || putList == null) {
                return;
            }
            for (int slot = 0; slot < items.length; slot++) {
                ItemStack stack = items[slot];
                if (stack == null || isEmpty(stack)) {
                    continue;
                }
                CompoundTag compound = new CompoundTag();
                // Slots above 127 wrap when cast: slot 200 is stored as -56 and load's mask turns
                // it back into 200.
                setSlot.invoke(compound, "Slot", (byte) slot);
                writeItem.invoke(stack, compound);
                list.add(compound);
            }
            putList.invoke(tag, ITEMS_KEY, list);
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    private static CompoundTag tag(ItemStack stack) {
        try {
            CompoundTag createdTag = null;
            // Returns the first existing tag a no-argument CompoundTag getter gives back, skipping
            // getters that serialize a fresh tag on each call: their copy is detached from the
            // stack. If no getter returns the stack's own tag, a new tag is made and attached with
            // the first void setter that takes a CompoundTag.
            for (Method method : ItemStack.class.getMethods()) {
                if (method.getParameterCount() != 0 || !CompoundTag.class.isAssignableFrom(method.getReturnType())) {
                    continue;
                }
                Object existing = method.invoke(stack);
                if (existing instanceof CompoundTag compound && compound == method.invoke(stack)) {
                    return compound;
                }
                createdTag = new CompoundTag();
            }

            // createdTag is still null only when ItemStack exposes no zero-argument CompoundTag
            // getter at all.
            if (createdTag == null) {
                return null;
            }

            for (Method method : ItemStack.class.getMethods()) {
                if (method.getParameterCount() == 1
                        && method.getParameterTypes()[0] == CompoundTag.class
                        && method.getReturnType() == void.class) {
                    method.invoke(stack, createdTag);
                    return createdTag;
                }
            }
            return null;
        } catch (Throwable error) {
            return null;
        }
    }

    /**
     * Builds a Component from the first public static factory that takes one String. It gives null
     * if none exists, and the provider then returns a null title.
     */
    private static Component makeText(String text) {
        try {
            for (Method method : Component.class.getMethods()) {
                if (Modifier.isStatic(method.getModifiers())
                        && Component.class.isAssignableFrom(method.getReturnType())
                        && method.getParameterCount() == 1
                        && method.getParameterTypes()[0] == String.class) {
                    return (Component) method.invoke(null, text);
                }
            }
            return null;
        } catch (Throwable error) {
            return null;
        }
    }

    /**
     * Finds the first public instance method whose return type and parameter list match exactly.
     * The result depends on reflection order when several methods share a signature.
     */
    private static Method findMethod(Class<?> owner, Class<?> returnType, Class<?>... params) {
        for (Method method : owner.getMethods()) {
            if (!Modifier.isStatic(method.getModifiers())
                    && method.getReturnType() == returnType
                    && Arrays.equals(method.getParameterTypes(), params)) {
                return method;
            }
        }
        return null;
    }

    /**
     * Like findMethod, but accepts any return type assignable to the requested one, so a setter
     * returning a Tag subtype or a previous value still matches.
     */
    private static Method findMethodAssignable(Class<?> owner, Class<?> returnType, Class<?>... params) {
        for (Method method : owner.getMethods()) {
            if (!Modifier.isStatic(method.getModifiers())
                    && returnType.isAssignableFrom(method.getReturnType())
                    && Arrays.equals(method.getParameterTypes(), params)) {
                return method;
            }
        }
        return null;
    }

    /**
     * The static counterpart of findMethod, with an exact return type and exact parameters.
     */
    private static Method findStaticMethod(Class<?> owner, Class<?> returnType, Class<?>... params) {
        for (Method method : owner.getMethods()) {
            if (Modifier.isStatic(method.getModifiers())
                    && method.getReturnType() == returnType
                    && Arrays.equals(method.getParameterTypes(), params)) {
                return method;
            }
        }
        return null;
    }

    /**
     * Gives both proxies identity semantics: the hash is the identity hash and equals holds only
     * for the same proxy instance. Other Object methods return null.
     */
    private static Object objectMethod(Object proxy, Method method, Object[] args) {
        return switch (method.getName()) {
            case "toString" -> "JackBackpackProxy";
            case "hashCode" -> System.identityHashCode(proxy);
            case "equals" -> proxy == (args == null ? null : args[0]);
            default -> null;
        };
    }

    /**
     * A proxy handler that returns null for a primitive return type makes the call throw
     * NullPointerException, so primitives get boxed zeros or false instead.
     */
    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive()) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == char.class) {
            return '\0';
        }
        return null;
    }
}
