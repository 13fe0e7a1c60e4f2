package com.nortatro.remnantlunge;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_243;
import net.minecraft.class_2743;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_7924;
import net.minecraft.class_9362;

/**
 * Client-side prediction of the mace wind burst.
 *
 * <p>When a smash attack with a wind-burst mace hits a living target, the local
 * vertical velocity is set to {@code 0.01 + (1.2 + 0.35 * (level - 1)) * (1 - knockbackResistance)}
 * right after the attack. For a short window afterwards:</p>
 * <ol>
 *   <li>one velocity packet whose Y is within 0.05 of 0.01 is swallowed;</li>
 *   <li>one explosion knockback with an upward component of at least 0.3 is dropped.</li>
 * </ol>
 */
public final class MacePredictor {

    /** Vertical velocity the burst starts from. */
    private static final double SMASH_Y = 0.01;
    /** Incoming y deviating from SMASH_Y by no more than this counts as the burst packet. */
    private static final double Y_MATCH = 0.05;
    /** How long after the attack the server's packets may still be absorbed. */
    private static final long PENDING_MS = 800L;

    /** Wind-burst mace enchant level armed by this click (0 = not armed). */
    private static int armedLevel = 0;
    /**
     * pendingUntil gates both absorbers. Clearing it in absorbExplosionKnockback also ends the
     * velocity window.
     */
    private static long pendingUntil = 0L;
    /**
     * This is reset per burst so that at most one velocity packet is swallowed for each burst.
     */
    private static boolean motionAbsorbed = false;

    private MacePredictor() {}

    /** Attack HEAD: detect a mace + wind-burst hit and arm. */
    public static void onStartAttackHead(class_310 client) {
        // The reset comes first so every early return leaves nothing armed for the RETURN hook.
        armedLevel = 0;
        class_746 player = client.field_1724;
        if (player == null || client.field_1687 == null) return;
        if (player.method_7325()) return;

        class_1799 mainHand = player.method_6047();
        if (!mainHand.method_31574(class_1802.field_49814)) return;

        if (!(client.field_1765 instanceof class_3966 entityHit)
                || !(entityHit.method_17782() instanceof class_1309 living)
                || !living.method_5805() || living.method_5655()) return;

        // Only a smash attack triggers the wind burst.
        if (!class_9362.method_58659(player)) return;
        // This is the same check the lunge uses: a true result means no burst.
        if (player.method_75202(mainHand, 0)) return;

        int level = windBurstLevel(player, mainHand);
        if (level <= 0) return;

        armedLevel = level;
    }

    /**
     * Attack RETURN: the attack has been sent, so apply the predicted burst.
     */
    public static void onStartAttackTail(class_310 client) {
        int level = armedLevel;
        // The level is consumed here so a later attack that isn't re-armed can't reuse it.
        armedLevel = 0;
        if (level <= 0) return;

        class_746 player = client.field_1724;
        if (player == null) return;

        double resistance = player.method_45325(class_5134.field_51580);
        // Level 3 gives ySet 1.9. With resistance 0.5 the outcome is 0.95, so vertical velocity
        // becomes 0.96. Resistance of 1 or more gives 0 and opens no window.
        double ySet = 1.2 + 0.35 * (level - 1);
        double outcome = Math.max(0.0, ySet * (1.0 - resistance));
        if (outcome <= 0.0) return;

        // Set, don't add: vertical velocity becomes SMASH_Y plus the burst.
        class_243 vel = player.method_18798();
        player.method_18800(vel.field_1352, SMASH_Y + outcome, vel.field_1350);

        // The window opens only after the local velocity has been set.
        pendingUntil = System.currentTimeMillis() + PENDING_MS;
        motionAbsorbed = false;
    }

    /** Absorb the single velocity packet with vy ~ 0.01 that follows the burst. */
    public static boolean absorbMotion(class_310 client, class_2743 packet) {
        class_746 player = client.field_1724;
        if (player == null || packet.method_11818() != player.method_5628()) return false;
        if (motionAbsorbed) return false;
        if (System.currentTimeMillis() > pendingUntil) return false;

        class_243 vel = packet.method_73085();
        // A vy of 0.04 matches (off by 0.03), but 0.07 does not. Horizontal values are not
        // checked.
        if (Math.abs(vel.field_1351 - SMASH_Y) > Y_MATCH) return false;

        motionAbsorbed = true;
        return true;
    }

    /**
     * Called from the {@code ClientPacketListenerMixin} explosion {@code @Redirect}:
     * drops the burst's knockback while a predicted burst is pending.
     *
     * @param knockback the packet's knockback vector
     * @return {@code true} if this knockback should be swallowed
     */
    public static boolean absorbExplosionKnockback(class_243 knockback) {
        // This is not tied to an entity id: any explosion knockback in the window with enough
        // upward push is taken.
        if (System.currentTimeMillis() > pendingUntil) return false;

        // Only an upward push of at least 0.3 counts as the burst.
        if (knockback == null || knockback.field_1351 < 0.3) return false;

        // One-shot per hit.
        pendingUntil = 0L;
        return true;
    }

    private static int windBurstLevel(class_746 player, class_1799 stack) {
        try {
            class_6880<class_1887> entry = player.method_73183()
                    .method_30349()
                    .method_30530(class_7924.field_41265)
                    .method_46747(class_1893.field_50159);
            return class_1890.method_8225(entry, stack);
        } catch (Throwable t) {
            return 0;
        }
    }
}
