package com.nortatro.remnantlunge;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_243;
import net.minecraft.class_2743;
import net.minecraft.class_310;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_7924;
import net.minecraft.class_9334;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client-side prediction of the spear lunge.
 *
 * <p>On attack the horizontal lunge impulse ({@code look * 0.458 * level}) is added
 * to the local player's velocity right away, and for a short window afterwards the
 * server's matching velocity packet is swallowed so the motion isn't applied twice.</p>
 */
public final class LungePredictor {
    static final Logger LOGGER = LoggerFactory.getLogger("remnantlunge");

    /** Horizontal speed of the impulse per lunge level. */
    private static final double IMPULSE_PER_LEVEL = 0.458;
    /** How long after predicting a lunge an incoming matching velocity packet is absorbed. */
    private static final long PENDING_MS = 700L;
    /** Minimum horizontal speed for an incoming packet to count as our lunge echo. */
    private static final double MIN_LUNGE_SPEED = 0.45;

    /**
     * pendingUntil and predicted are set together in onStartAttack. A pendingUntil of 0 means no
     * echo is expected, because the current time is always past it.
     */
    private static long pendingUntil = 0L;
    private static class_243 predicted = class_243.field_1353;

    /** Until this time the charge check is skipped, set when switching to a spear. */
    private static long chargeOverrideUntil = 0L;
    private static final long CHARGE_OVERRIDE_MS = 120L;

    /** Called from InventoryMixin: switching to a spear briefly skips the charge check for the next lunge. */
    public static void onSlotChange(class_1799 from, class_1799 to) {
        // This is the same spear test onStartAttack makes on the main hand, so both agree on what
        // counts as a spear.
        boolean toSpear = to != null && !to.method_7960() && to.method_58694(class_9334.field_63631) != null;
        boolean fromSpear = from != null && !from.method_7960() && from.method_58694(class_9334.field_63631) != null;
        // Only a switch from a non-spear to a spear opens the window. A spear-to-spear switch
        // leaves any earlier deadline as it was.
        if (toSpear && !fromSpear) chargeOverrideUntil = System.currentTimeMillis() + CHARGE_OVERRIDE_MS;
    }

    private LungePredictor() {}

    /**
     * Called from {@code MinecraftMixin} at the start of the client's attack (left click).
     */
    public static void onStartAttack(class_310 client) {
        class_746 player = client.field_1724;
        if (player == null || client.field_1687 == null) return;
        // Spectators never lunge.
        if (player.method_7325()) return;

        class_1799 mainHand = player.method_6047();
        if (mainHand.method_7960() || mainHand.method_58694(class_9334.field_63631) == null) return;

        // Require a charged attack, except right after switching to a spear.
        boolean freshSwap = System.currentTimeMillis() <= chargeOverrideUntil;
        // Inside the override window this check is skipped entirely. Outside it, a true result
        // drops the prediction.
        if (!freshSwap && player.method_75202(mainHand, 0)) return;

        int level = lungeLevel(player, mainHand);
        if (level <= 0) return;

        if (!player.method_7344().method_75882() && !player.method_31549().field_7478) return;
        // No lunge while riding, gliding or in water.
        if (player.method_5765() || player.method_6128() || player.method_5799()) return;

        class_243 look = player.method_5720();
        // Level 2 gives speed 0.916. With look (0.6, -0.8, 0) the impulse is (0.55, 0, 0), because
        // x and z are not renormalised and a steeper view gives a smaller push.
        double speed = IMPULSE_PER_LEVEL * level;
        class_243 vec = new class_243(look.field_1352 * speed, 0.0D, look.field_1350 * speed);
        if (vec.method_37268() < 1.0E-6) return; // straight up/down: no horizontal burst

        // Add the impulse to the current velocity.
        player.method_5762(vec.field_1352, vec.field_1351, vec.field_1350);

        // Only the direction of predicted is used later, in absorb's dot product.
        predicted = vec;
        pendingUntil = System.currentTimeMillis() + PENDING_MS;
    }

    /**
     * Called from {@code ClientPacketListenerMixin} for every incoming velocity packet.
     *
     * @return {@code true} if this packet should be swallowed
     */
    public static boolean absorb(class_310 client, class_2743 packet) {
        class_746 player = client.field_1724;
        if (player == null || packet.method_11818() != player.method_5628()) return false;
        // Once the 700 ms window has passed, every packet goes through untouched.
        if (System.currentTimeMillis() > pendingUntil) return false;

        class_243 vel = packet.method_73085();
        double hx = vel.field_1352;
        double hz = vel.field_1350;
        // Example: (0.3, 0.4) gives 0.5, which clears MIN_LUNGE_SPEED. That threshold sits just
        // below a level-1 impulse of 0.458.
        double horizontal = Math.sqrt(hx * hx + hz * hz);

        // Too slow to be our lunge: let it through normally.
        if (horizontal < MIN_LUNGE_SPEED) return false;
        // Same direction as our prediction = the server's echo of our lunge.
        if (predicted.field_1352 * hx + predicted.field_1350 * hz <= 0) return false;

        // Only one echo is swallowed per lunge.
        pendingUntil = 0L;
        return true;
    }

    private static int lungeLevel(class_746 player, class_1799 stack) {
        try {
            class_6880<class_1887> entry = player.method_73183()
                    .method_30349()
                    .method_30530(class_7924.field_41265)
                    .method_46747(class_1893.field_63420);
            return class_1890.method_8225(entry, stack);
        } catch (Throwable t) {
            return 0;
        }
    }
}
