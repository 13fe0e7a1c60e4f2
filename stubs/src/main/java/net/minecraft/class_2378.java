package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft's Registry: an entry under each key. */
public class class_2378<T> {
    private final Map<class_5321<T>, class_6880<T>> entries = new HashMap<>();

    public class_2378(List<class_5321<T>> keys) { keys.forEach(key -> entries.put(key, new class_6880<>())); }
    public class_6880<T> method_46747(class_5321<T> key) { return entries.get(key); }
}
