package com.brilevio.qp.modules;

import com.brilevio.qp.QuarryPlusI;
import com.brilevio.qp.tile.APowerTile;
import com.brilevio.qp.tile.IModule;

import java.util.function.Function;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import scala.Symbol;

/**
 * Powers the machine it sits in with normal fuel, held to the machine's receive limit.
 */
public final class ItemFuelModule extends Item implements IModuleItem {
    public ItemFuelModule() {
        setRegistryName("quarryplus", "fuel_module");
        func_77655_b("fuel_module");
        func_77637_a(QuarryPlusI.creativeTab());
        func_77625_d(1);
    }

    @Override
    public Symbol getSymbol() {
        return Symbol.apply("ModuleFuel");
    }

    @Override
    public <T extends APowerTile> Function<T, IModule> getModule(ItemStack stack) {
        return tile -> new FuelModule(FuelModule.Normal);
    }
}
