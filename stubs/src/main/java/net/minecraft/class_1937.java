package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's World: its registries and its entities by id. */
public class class_1937 {
    public final Map<Integer, class_1297> entities = new HashMap<>();
    private final class_5455 registries;

    public class_1937(class_5455 registries) { this.registries = registries; }
    public class_5455 method_30349() { return registries; }
}
