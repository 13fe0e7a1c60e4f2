package net.minecraft;

/** Stand-in for Minecraft's LivingEntity. */
public class class_1309 extends class_1297 {
    public boolean gliding;
    public double knockbackResistance;

    public class_1309(int id, class_1937 world) { super(id, world); }
    public boolean method_6128() { return gliding; }
    public double method_45325(class_6880<?> attribute) {
        // Other attributes read 0 here; Minecraft returns each attribute's own value.
        return attribute == class_5134.field_51580 ? knockbackResistance : 0.0D;
    }
}
