package net.minecraft;

/** Stand-in for Minecraft's RegistryEntry. */
public final class class_6880<T> {
}
