package net.minecraft;

/** Stand-in for Minecraft's EntityAttributes: knockback resistance. */
public final class class_5134 {
    public static final class_6880<?> field_51580 = new class_6880<>();
}
