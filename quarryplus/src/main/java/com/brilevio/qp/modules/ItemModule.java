/*
 * Generic module item that holds its registry name, config symbol, per-slot limit and a factory
 * that turns a stack into a module. It also offers ready-made repeat-tick and torch variants.
 * getModule captures the stack and reads it only when the returned function is applied, so a
 * module always reflects the stack as it is at that moment.
 */
package com.brilevio.qp.modules;

import com.brilevio.qp.QuarryPlusI;
import com.brilevio.qp.tile.APowerTile;
import com.brilevio.qp.tile.IModule;

import java.util.function.Function;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import scala.Symbol;

public class ItemModule extends Item implements IModuleItem {
    private final Symbol symbol;
    private final int slotLimit;
    private final Function<ItemStack, IModule> module;

    protected ItemModule(String name, String symbol, int maxStack, int slotLimit, Function<ItemStack, IModule> module) {
        setRegistryName("quarryplus", name);
        func_77655_b(name);
        func_77637_a(QuarryPlusI.creativeTab());
        func_77625_d(maxStack);
        this.symbol = Symbol.apply(symbol);
        this.slotLimit = slotLimit;
        this.module = module;
    }

    public static ItemModule repeatTick() {
        // Max stack and slot limit are both RepeatTickBudget.MAX_MODULES, and each module repeats
        // by the stack's count; for example, a stack of 3 yields RepeatTickModule(3).
        return new ItemModule("repeat_tick_module", "ModuleRepeatTick", RepeatTickBudget.MAX_MODULES,
                RepeatTickBudget.MAX_MODULES, stack -> new RepeatTickModule(stack.func_190916_E()));
    }

    public static ItemModule torch() {
        return new ItemModule("torch_module", "ModuleTorch", 16, 1, stack -> new TorchModule());
    }

    @Override
    public Symbol getSymbol() {
        return symbol;
    }

    @Override
    public int moduleSlotLimit() {
        return slotLimit;
    }

    @Override
    public <T extends APowerTile> Function<T, IModule> getModule(ItemStack stack) {
        // The tile argument is ignored; only the captured stack decides which module is built.
        return t -> module.apply(stack);
    }
}
