/*
 * Two-slot tile that moves an enchantment from the Items.field_151134_bR stack in slot 1 onto the
 * item in slot 0. next() picks the first book enchantment that func_92089_a accepts for the item,
 * whose level is above the item's current level, and that passes func_191560_c against the item's
 * other enchantments. On the server, each func_73660_a that can draw a full getMaxStored of energy
 * copies one such enchantment at the book's level. It then puts a new stack in slot 1:
 * field_151122_aG when no enchantments are left, otherwise field_151134_bR carrying the remainder.
 */
package com.brilevio.qp.tile;

import com.brilevio.qp.block.BlockBookMover;

import java.util.Map;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

import scala.Symbol;

public class TileBookMover extends APowerTile implements IInvTile {
    private final NonNullList<ItemStack> items = IInvTile.slots(2);

    public TileBookMover() {
        // The constructor calls G_ReInit so the receive limit is 10,000,000 and the capacity is
        // 100,000,000 from the start.
        G_ReInit();
    }

    private Enchantment next() {
        ItemStack item = items.get(0);
        ItemStack book = items.get(1);
        if (item.func_190926_b() || book.func_77973_b() != Items.field_151134_bR)
            return null;
        Map<Enchantment, Integer> has = EnchantmentHelper.func_82781_a(item);
        for (Map.Entry<Enchantment, Integer> entry : EnchantmentHelper.func_82781_a(book).entrySet()) {
            Enchantment e = entry.getKey();
            if (e.func_92089_a(item) && has.getOrDefault(e, 0) < entry.getValue()
                    && has.keySet().stream().allMatch(other -> other == e || e.func_191560_c(other)))
                return e;
        }
        return null;
    }

    @Override
    public boolean isWorking() {
        return !machineDisabled && next() != null;
    }

    @Override
    public void func_73660_a() {
        super.func_73660_a();
        if (field_145850_b.field_72995_K || !isWorking())
            return;
        // min and max are both the capacity, so work waits until the store is completely full; at
        // a maxReceive of 10,000,000, filling from empty takes at least 10 updates.
        long need = getMaxStored();
        if (useEnergy(need, need, true, EnergyUsage.BOOKMOVER) < need)
            return;
        Enchantment e = next();
        Map<Enchantment, Integer> onItem = EnchantmentHelper.func_82781_a(items.get(0));
        Map<Enchantment, Integer> onBook = EnchantmentHelper.func_82781_a(items.get(1));
        // The item's level is replaced by the book's level rather than added to it, and remove
        // drops the enchantment from the book's map at the same time.
        onItem.put(e, onBook.remove(e));
        EnchantmentHelper.func_82782_a(onItem, items.get(0));
        ItemStack book = new ItemStack(onBook.isEmpty() ? Items.field_151122_aG : Items.field_151134_bR);
        EnchantmentHelper.func_82782_a(onBook, book);
        items.set(1, book);
        func_70296_d();
    }

    @Override
    public NonNullList<ItemStack> items() {
        return items;
    }

    @Override
    public int func_70297_j_() {
        return 1;
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        // Slot 1 accepts only Items.field_151134_bR, slot 0 accepts anything, and any other index
        // is refused.
        return slot == 1 ? stack.func_77973_b() == Items.field_151134_bR : slot == 0;
    }

    @Override
    protected Symbol getSymbol() {
        return BlockBookMover.SYMBOL;
    }

    @Override
    public void G_ReInit() {
        configure(10000000L, 100000000L);
    }
}
