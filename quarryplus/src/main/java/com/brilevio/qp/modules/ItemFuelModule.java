/*
 * Registers the fuel module item with a max stack and slot limit of 1, producing a NORMAL
 * FuelModule.
 */
package com.brilevio.qp.modules;

public final class ItemFuelModule extends ItemModule {
    public ItemFuelModule() {
        super("fuel_module", "ModuleFuel", 1, 1, stack -> new FuelModule(FuelModule.Normal));
    }
}
