package net.minecraft;

/** Stand-in for Minecraft's RegistryKey. */
public final class class_5321<T> {
}
