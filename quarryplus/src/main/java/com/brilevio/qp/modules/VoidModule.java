/*
 * Module that keeps a list of sample stacks read from its item through VoidFilter; voids() asks
 * VoidFilter whether a given stack matches those samples. Each invoke rereads the samples from the
 * same stack, so edits to that stack take effect at the next invoke.
 */
package com.brilevio.qp.modules;

import com.brilevio.qp.tile.IModule;

import java.util.List;

import net.minecraft.item.ItemStack;

public final class VoidModule implements IModule {
    private final ItemStack module;
    private List<ItemStack> samples;

    public VoidModule(ItemStack module) {
        this.module = module;
        samples = VoidFilter.read(module);
    }

    public boolean voids(ItemStack stack) {
        return VoidFilter.matches(samples, stack);
    }

    @Override
    public void invoke(Tick tick) {
        samples = VoidFilter.read(module);
    }
}
