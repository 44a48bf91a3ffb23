/*
 * Item for the void module: its module factory builds a VoidModule from the stack, and its tooltip
 * reads the stored samples through VoidFilter. Using it in the main hand opens the void-module GUI
 * at the player's position, either by plain use or before a block is used. That path is gated by
 * enabled(), and the GUI is opened only when field_72995_K is false. The tooltip counts the
 * samples for which func_190926_b is false and lists their names.
 */
package com.brilevio.qp.modules;

import com.zaltero.quarryplus.gui.mui.QuarryGuiFactory;
import com.brilevio.qp.QuarryPlusI;
import com.brilevio.qp.tile.APowerTile;
import com.brilevio.qp.tile.IModule;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import scala.Symbol;

public final class ItemVoidModule extends Item implements IModuleItem {
    public ItemVoidModule() {
        setRegistryName("quarryplus", "void_module");
        func_77655_b("void_module");
        func_77637_a(QuarryPlusI.creativeTab());
        func_77625_d(1);
    }

    @Override
    public Symbol getSymbol() {
        return Symbol.apply("ModuleVoid");
    }

    @Override
    public <T extends APowerTile> Function<T, IModule> getModule(ItemStack stack) {
        // The tile argument is ignored, so each call of the returned function makes a fresh
        // VoidModule bound to the stack given here.
        return t -> new VoidModule(stack);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // Off-hand use, or enabled() returning false, yields PASS with the stack unchanged.
        if (enabled() && hand == EnumHand.MAIN_HAND) {
            if (!world.field_72995_K) {
                QuarryGuiFactory.open(player, QuarryPlusI.guiIdVoidModule(), world, player.func_180425_c());
            }
            // SUCCESS is returned whatever the value of field_72995_K; only the opening of the GUI
            // depends on that flag.
            return new ActionResult<>(EnumActionResult.SUCCESS, stack);
        }
        return new ActionResult<>(EnumActionResult.PASS, stack);
    }

    @Override
    public EnumActionResult onItemUseFirst(EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        // Delegates so that using it on a block behaves like plain use, reducing the ActionResult
        // to its EnumActionResult.
        return func_77659_a(world, player, hand).func_188397_a();
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
        tooltip.add(I18n.func_135052_a("quarryplus.tooltip.void_module"));
        tooltip.add(I18n.func_135052_a("quarryplus.tooltip.void_module_match"));
        final var samples = VoidFilter.read(stack);
        // For example, three samples for which func_190926_b is false show as 3 of 18, and only
        // those three names are listed below.
        final var count = samples.stream().filter(sample -> !sample.func_190926_b()).count();
        tooltip.add(I18n.func_135052_a("quarryplus.tooltip.void_module_count", count, VoidFilter.SIZE));
        samples.stream().filter(sample -> !sample.func_190926_b()).forEach(sample -> tooltip.add("  " + sample.func_82833_r()));
    }
}
