/*
 * Builds a full IInventory on top of the single NonNullList returned by items(), so an implementor
 * only has to supply that list. Reads outside the list return the empty stack, removals and sets
 * call func_70296_d, and write and read convert the contents to and from an NBT list keyed by
 * slot. APowerTile calls write and read for any subclass that also implements this interface.
 */
package com.brilevio.qp.tile;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.NonNullList;

public interface IInvTile extends IInventory {
    NonNullList<ItemStack> items();

    @Override
    default int func_70302_i_() {
        return items().size();
    }

    @Override
    default boolean func_191420_l() {
        return items().stream().allMatch(ItemStack::func_190926_b);
    }

    @Override
    default ItemStack func_70301_a(int slot) {
        // A slot index out of range yields ItemStack.field_190927_a instead of throwing.
        return slot >= 0 && slot < items().size() ? items().get(slot) : ItemStack.field_190927_a;
    }

    @Override
    default ItemStack func_70298_a(int slot, int count) {
        ItemStack taken = ItemStackHelper.func_188382_a(items(), slot, count);
        // func_70296_d is called only when something was actually taken.
        if (!taken.func_190926_b())
            func_70296_d();
        return taken;
    }

    @Override
    default ItemStack func_70304_b(int slot) {
        ItemStack taken = ItemStackHelper.func_188383_a(items(), slot);
        func_70296_d();
        return taken;
    }

    @Override
    default void func_70299_a(int slot, ItemStack stack) {
        items().set(slot, stack);
        func_70296_d();
    }

    @Override
    default int func_70297_j_() {
        return 64;
    }

    @Override
    default boolean func_70300_a(EntityPlayer player) {
        // Casts this to TileEntity, so implementors must be tile entities. Access is allowed only
        // while the tile is not func_145837_r, is still the tile the world holds at its position,
        // and the player's func_174818_b value to it is at most 64.0.
        TileEntity tile = (TileEntity) this;
        return !tile.func_145837_r() && tile.func_145831_w().func_175625_s(tile.func_174877_v()) == tile
                && player.func_174818_b(tile.func_174877_v()) <= 64.0D;
    }

    @Override
    default void func_174888_l() {
        // Slots are replaced with the empty stack rather than removed, so the list keeps its size.
        items().replaceAll(stack -> ItemStack.field_190927_a);
        func_70296_d();
    }

    @Override
    default boolean func_94041_b(int slot, ItemStack stack) {
        // Any in-range slot accepts any stack.
        return slot >= 0 && slot < items().size();
    }

    @Override
    default String func_70005_c_() {
        // The name is the block's func_149739_a with ".name" appended.
        return ((TileEntity) this).func_145838_q().func_149739_a() + ".name";
    }

    static NonNullList<ItemStack> slots(int count) {
        return NonNullList.func_191197_a(count, ItemStack.field_190927_a);
    }

    /**
     * Skips empty slots and records each remaining stack with its slot index. After func_77955_b,
     * Count is overwritten with an int of the full stack size, which read restores after building
     * the stack.
     */
    static void write(NBTTagCompound out, String key, IInventory inv) {
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack stack = inv.func_70301_a(i);
            if (stack.func_190926_b())
                continue;
            NBTTagCompound tag = stack.func_77955_b(new NBTTagCompound());
            tag.func_74768_a("Count", stack.func_190916_E());
            tag.func_74768_a("Slot", i);
            list.func_74742_a(tag);
        }
        out.func_74782_a(key, list);
    }

    /**
     * Clears every slot first, so slots missing from the tag end up empty. Type 10 selects
     * compound entries, and entries whose Slot is out of range are ignored.
     */
    static void read(NBTTagCompound in, String key, IInventory inv) {
        for (int i = 0; i < inv.func_70302_i_(); i++)
            inv.func_70299_a(i, ItemStack.field_190927_a);
        NBTTagList list = in.func_150295_c(key, 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound tag = list.func_150305_b(i);
            int slot = tag.func_74762_e("Slot");
            if (slot < 0 || slot >= inv.func_70302_i_())
                continue;
            ItemStack stack = new ItemStack(tag);
            stack.func_190920_e(tag.func_74762_e("Count"));
            inv.func_70299_a(slot, stack);
        }
    }
}
