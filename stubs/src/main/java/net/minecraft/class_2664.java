package net.minecraft;

import java.util.Optional;

/** Stand-in for Minecraft's ExplosionS2CPacket: the player's knockback. */
public record class_2664(Optional<class_243> comp_2884) {
}
