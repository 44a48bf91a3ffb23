/*
 * Keeps up to SIZE item samples in the module stack's compound as a list under KEY, each entry
 * tagged with its "Slot" index. write stores only samples for which func_190926_b is false, called
 * non-blank here. read rebuilds a fixed list of SIZE slots with field_190927_a in the gaps, so
 * positions survive a round trip. Both pass stacks through sample, and matches tests a stack
 * against the result.
 */
package com.brilevio.qp.modules;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.NonNullList;

public final class VoidFilter {
    public static final int SIZE = 18;
    private static final String KEY = "VoidFilter";

    private VoidFilter() {
    }

    public static NonNullList<ItemStack> read(ItemStack module) {
        final var samples = NonNullList.<ItemStack>func_191197_a(SIZE, ItemStack.field_190927_a);
        if (!module.func_77942_o()) {
            return samples;
        }
        final var list = module.func_77978_p().func_150295_c(KEY, 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            final var entry = list.func_150305_b(i);
            final var slot = entry.func_74762_e("Slot");
            // Entries whose Slot lies outside 0 to 17 are dropped, and if two entries share a slot
            // the later one wins.
            if (slot >= 0 && slot < SIZE)
                samples.set(slot, sample(new ItemStack(entry)));
        }
        return samples;
    }

    public static void write(ItemStack module, List<ItemStack> samples) {
        // Reusing the existing compound keeps any other keys the module carries.
        final var tag = module.func_77942_o() ? module.func_77978_p() : new NBTTagCompound();
        final var list = new NBTTagList();
        for (int slot = 0; slot < Math.min(SIZE, samples.size()); slot++) {
            final var sample = sample(samples.get(slot));
            if (sample.func_190926_b()) continue;
            final var entry = sample.func_77955_b(new NBTTagCompound());
            entry.func_74768_a("Slot", slot);
            list.func_74742_a(entry);
        }
        // With nothing to store, the key is removed rather than kept as an empty list. A compound
        // for which func_82582_d is then true is replaced by null.
        if (list.func_82582_d())
            tag.func_82580_o(KEY);
        else
            tag.func_74782_a(KEY, list);
        module.func_77982_d(tag.func_82582_d() ? null : tag);
    }

    public static ItemStack sample(ItemStack stack) {
        // Stacks holding an ItemVoidModule give field_190927_a, so a void module cannot be stored
        // as a sample. Other non-blank stacks yield a func_77946_l result with func_190920_e(1)
        // applied.
        if (!stack.func_190926_b() && !(stack.func_77973_b() instanceof ItemVoidModule)) {
            final var copy = stack.func_77946_l();
            copy.func_190920_e(1);
            return copy;
        }
        return ItemStack.field_190927_a;
    }

    public static boolean matches(List<ItemStack> samples, ItemStack stack) {
        if (stack.func_190926_b()) return false;
        // A stack matches when some non-blank sample passes both func_179545_c and func_77970_a
        // against it.
        return samples.stream().anyMatch(sample -> !sample.func_190926_b()
                && ItemStack.func_179545_c(sample, stack)
                && ItemStack.func_77970_a(sample, stack));
    }
}
