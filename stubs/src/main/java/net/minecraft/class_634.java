package net.minecraft;

/** Stand-in for Minecraft's ClientPlayNetworkHandler. */
public class class_634 {
    /** Sets the velocity of the entity with the packet's id. */
    public void method_11132(class_2743 packet) {
        class_1297 entity = class_310.method_1551().field_1687.entities.get(packet.method_11818());
        if (entity != null) entity.velocity = packet.method_73085();
    }

    /** Adds the player's knockback to the player's velocity. */
    public void method_11124(class_2664 packet) {
        class_746 player = class_310.method_1551().field_1724;
        // Only the knockback is applied here; Minecraft's handler also shows the explosion's
        // particles and plays its sound.
        packet.comp_2884().ifPresent(v -> player.method_5762(v.field_1352, v.field_1351, v.field_1350));
    }
}
