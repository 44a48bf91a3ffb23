/*
 * Contract for items that produce a module: getModule turns a stack into a factory, and apply runs
 * that factory against a tile. apply returns Option.empty for empty stacks or for items whose
 * symbol is disabled in Config. slotLimit reads moduleSlotLimit from the stack's item and gives 0
 * for items that are not module items.
 */
package com.brilevio.qp.modules;

import com.brilevio.qp.Config;
import com.brilevio.qp.tile.APowerTile;
import com.brilevio.qp.tile.IModule;

import java.util.function.Function;

import net.minecraft.item.ItemStack;

import scala.Option;
import scala.Symbol;

public interface IModuleItem {
    Symbol getSymbol();

    <T extends APowerTile> Function<T, IModule> getModule(ItemStack stack);

    default boolean enabled() {
        // Only an explicit TRUE entry disables the item; a missing key counts as enabled.
        return !Boolean.TRUE.equals(Config.content().disableMapJ().get(getSymbol()));
    }

    default int moduleSlotLimit() {
        return 1;
    }

    default Option<IModule> apply(ItemStack stack, APowerTile tile) {
        if (stack.func_190926_b() || !enabled())
            return Option.empty();
        return Option.apply(getModule(stack).apply(tile));
    }

    static int slotLimit(ItemStack stack) {
        return stack.func_77973_b() instanceof IModuleItem ? ((IModuleItem) stack.func_77973_b()).moduleSlotLimit() : 0;
    }
}
