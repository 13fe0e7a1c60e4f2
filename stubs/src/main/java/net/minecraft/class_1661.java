package net.minecraft;

import java.util.Arrays;

/** Stand-in for Minecraft's PlayerInventory: the hotbar. */
public class class_1661 {
    public final class_1657 field_7546;
    public final class_1799[] hotbar = new class_1799[9];
    private int selected;

    public class_1661(class_1657 player) {
        field_7546 = player;
        Arrays.fill(hotbar, class_1799.EMPTY);
    }

    public int method_67532() { return selected; }
    public class_1799 method_5438(int slot) { return hotbar[slot]; }

    /** Selects a slot; a change of main-hand item restarts the attack charge. */
    public void method_61496(int slot) {
        // Minecraft restarts the charge in the player's tick on a main-hand change, not when a
        // slot is selected.
        if (hotbar[slot].item != hotbar[selected].item) field_7546.ticksSinceAttack = 0;
        selected = slot;
    }
}
