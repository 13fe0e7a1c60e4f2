package net.minecraft;

/** Stand-in for Minecraft's PlayerEntity. */
public class class_1657 extends class_1309 {
    public final class_1661 inventory = new class_1661(this);
    public final class_1656 abilities = new class_1656();
    public final class_1702 hunger = new class_1702();
    public boolean spectator;
    /** Ticks since the last attack or change of main-hand item; charged from 10 on. */
    public int ticksSinceAttack;

    public class_1657(int id, class_1937 world) { super(id, world); }
    public boolean method_7325() { return spectator; }
    public class_1799 method_6047() { return inventory.method_5438(inventory.method_67532()); }
    public class_1702 method_7344() { return hunger; }
    public class_1656 method_31549() { return abilities; }
    /** True while the attack is not yet charged. */
    public boolean method_75202(class_1799 stack, int ticks) { return ticksSinceAttack < 10; }
}
