package net.minecraft;

/** Stand-in for Minecraft's HungerManager. */
public final class class_1702 {
    public int food = 20;

    /** Food enough to sprint. */
    public boolean method_75882() { return food > 6; }
}
