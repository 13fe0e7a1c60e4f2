package net.minecraft;

import java.util.Map;

/** Stand-in for Minecraft's DynamicRegistryManager: registries under their keys. */
public class class_5455 {
    private final Map<class_5321<?>, class_2378<?>> registries;

    public class_5455(Map<class_5321<?>, class_2378<?>> registries) { this.registries = registries; }
    @SuppressWarnings("unchecked")
    public <T> class_2378<T> method_30530(class_5321<? extends class_2378<T>> key) {
        // A missing registry gives null here; Minecraft throws.
        return (class_2378<T>) registries.get(key);
    }
}
