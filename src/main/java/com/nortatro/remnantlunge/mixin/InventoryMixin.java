/*
 * Reports the old and new held stacks to the lunge predictor before the local player's inventory
 * runs a slot change, so a switch onto a spear opens a short window in which the lunge charge
 * check is skipped.
 */
package com.nortatro.remnantlunge.mixin;

import com.nortatro.remnantlunge.LungePredictor;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Observes local-player hand changes so the lunge charge check can be skipped right after switching to a spear. */
@Mixin(class_1661.class)
public abstract class InventoryMixin {
    @Shadow @Final public class_1657 field_7546;
    @Shadow public abstract int method_67532();
    @Shadow public abstract class_1799 method_5438(int slot);

    @Inject(method = "method_61496", at = @At("HEAD"))
    private void remnantlunge$onSlotChange(int slot, CallbackInfo ci) {
        // The client also holds inventories for other players; only the local player's swaps
        // matter.
        if (!(this.field_7546 instanceof class_746)) return;
        int current = method_67532();
        // Reselecting the current slot isn't a swap and must not open the override window.
        if (current == slot) return;
        // Both stacks are read at HEAD, before the handler runs, so the current slot still gives
        // the old stack.
        LungePredictor.onSlotChange(method_5438(current), method_5438(slot));
    }
}
