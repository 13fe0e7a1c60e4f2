/*
 * Hooks the client packet listener so predicted motion isn't applied twice. Each velocity packet
 * is offered first to the lunge predictor, then to the mace predictor, before the normal handler
 * runs, and is cancelled if either claims it. An explosion packet's knockback vector is read
 * through a redirect that can hide it from the handler.
 */
package com.nortatro.remnantlunge.mixin;

import com.nortatro.remnantlunge.LungePredictor;
import com.nortatro.remnantlunge.MacePredictor;

import java.util.Optional;

import net.minecraft.class_243;
import net.minecraft.class_2664;
import net.minecraft.class_2743;
import net.minecraft.class_310;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public abstract class ClientPacketListenerMixin {

    @Inject(method = "method_11132", at = @At("HEAD"), cancellable = true)
    private void remnantlunge$absorbPredictedVelocity(class_2743 packet, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        // Only act on the client thread.
        if (!client.method_18854()) return;

        // The order matters: if the lunge predictor claims the packet, the mace predictor never
        // sees it, so its one-shot motion flag stays unset for a later packet.
        if (LungePredictor.absorb(client, packet) || MacePredictor.absorbMotion(client, packet)) {
            ci.cancel();
        }
    }

    @Redirect(method = "method_11124",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_2664;comp_2884()Ljava/util/Optional;"))
    private Optional<class_243> remnantlunge$absorbExplosionKnockback(class_2664 packet) {
        Optional<class_243> knockback = packet.comp_2884();
        if (knockback.isPresent() && MacePredictor.absorbExplosionKnockback(knockback.get())) {
            // Returning empty makes the handler treat this packet as carrying no knockback.
            return Optional.empty();
        }
        return knockback;
    }
}
