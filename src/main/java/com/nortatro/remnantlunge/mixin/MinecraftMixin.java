/*
 * Wraps the client's attack call. At its start the spear lunge is predicted and the mace burst is
 * armed; at its return the armed burst is applied.
 */
package com.nortatro.remnantlunge.mixin;

import com.nortatro.remnantlunge.LungePredictor;
import com.nortatro.remnantlunge.MacePredictor;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_310.class)
public abstract class MinecraftMixin {

    /**
     * Both run before the attack itself, and the mace predictor first clears any stale armed
     * level.
     */
    @Inject(method = "method_1536", at = @At("HEAD"))
    private void remnantlunge$predictOnAttack(CallbackInfoReturnable<Boolean> cir) {
        class_310 client = (class_310) (Object) this;
        LungePredictor.onStartAttack(client);
        MacePredictor.onStartAttackHead(client);
    }

    /**
     * A RETURN injection fires at every return point, so an early exit still consumes and clears
     * the armed level.
     */
    @Inject(method = "method_1536", at = @At("RETURN"))
    private void remnantlunge$applyAfterAttack(CallbackInfoReturnable<Boolean> cir) {
        // Uses the level armed at HEAD of this same call.
        MacePredictor.onStartAttackTail((class_310) (Object) this);
    }
}
