package net.minecraft;

/** Stand-in for Minecraft's Enchantments: Lunge and Wind Burst. */
public final class class_1893 {
    public static final class_5321<class_1887> field_63420 = new class_5321<>(), field_50159 = new class_5321<>();
}
