package net.minecraft;

/** Stand-in for Minecraft's MaceItem. */
public final class class_9362 {
    /** A smash: fallen more than 1.5 and not gliding. */
    public static boolean method_58659(class_1309 attacker) {
        return attacker.fallDistance > 1.5D && !attacker.method_6128();
    }
}
