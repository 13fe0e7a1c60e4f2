package net.minecraft;

/** Stand-in for Minecraft's Enchantment. */
public final class class_1887 {
}
