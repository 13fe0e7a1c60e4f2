/*
 * Fabric client entry point; its only startup work is logging one line through the lunge
 * predictor's shared logger.
 */
package com.nortatro.remnantlunge;

import net.fabricmc.api.ClientModInitializer;

public final class RemnantLungeMod implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        LungePredictor.LOGGER.info("RemnantSMP Mod loaded: instant spear lunge + mace wind burst");
    }
}
