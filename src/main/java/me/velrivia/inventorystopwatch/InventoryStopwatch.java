/*
 * Common initialiser with an empty body; the shown behaviour starts in client initialisation.
 */
package me.velrivia.inventorystopwatch;

import net.fabricmc.api.ModInitializer;

public class InventoryStopwatch implements ModInitializer {
    @Override
    public void onInitialize() {

    }
}
