package net.minecraft;

/** Stand-in for Minecraft's EntityVelocityUpdateS2CPacket: an entity id and its new velocity. */
public record class_2743(int method_11818, class_243 method_73085) {
}
