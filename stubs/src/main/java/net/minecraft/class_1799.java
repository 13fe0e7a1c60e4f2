package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's ItemStack. */
public final class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null);
    public final class_1792 item;
    public final Map<class_9331<?>, Object> components = new HashMap<>();
    public final Map<class_6880<class_1887>, Integer> enchantments = new HashMap<>();

    public class_1799(class_1792 item) { this.item = item; }
    /**
     * Only a null item counts as empty here; Minecraft also counts air or a zero count.
     */
    public boolean method_7960() { return item == null; }
    public boolean method_31574(class_1792 item) { return this.item == item; }
    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<T> type) { return (T) components.get(type); }
}
