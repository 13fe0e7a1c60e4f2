package net.minecraft;

/** Stand-in for Minecraft's PlayerAbilities. */
public final class class_1656 {
    /** May fly. */
    public boolean field_7478;
}
