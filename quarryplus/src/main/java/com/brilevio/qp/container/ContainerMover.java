/*
 * Lets a player move one enchantment level at a time from the stack in slot 0 of a two-slot matrix
 * onto a block item in slot 1 whose block creates an IEnchantableTile. available() builds the list
 * of movable enchantments from both stacks. getEnchantment() and setAvail() keep the selected
 * entry valid or cycle it through that list, and moveEnchant() rewrites both stacks' enchantment
 * maps. The selection is the only state shared between calls, and it is checked against a fresh
 * list on every call because the slots can change in between.
 */
package com.brilevio.qp.container;

import com.brilevio.qp.QuarryPlusI;
import com.brilevio.qp.tile.IEnchantableTile;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ContainerMover extends ContainerInventory {
    public enum Direction {
        UP, DOWN
    }

    /**
     * Only enchantments whose numeric id from Enchantment.func_185258_b equals one of these four
     * IEnchantableTile constants can be moved.
     */
    private static final Set<Integer> ACCEPTED = Set.of(IEnchantableTile.EfficiencyID, IEnchantableTile.SilktouchID,
            IEnchantableTile.UnbreakingID, IEnchantableTile.FortuneID);

    /**
     * Slot 0 is the source and slot 1 the target; func_70297_j_ is overridden to return 1 for
     * both.
     */
    public final InventoryBasic craftMatrix = new InventoryBasic("tile.enchantmover.name", false, 2) {
        @Override
        public int func_70297_j_() {
            return 1;
        }
    };
    private final World world;
    /**
     * May point at an enchantment that is no longer available after the slots change, so it is
     * read only through getEnchantment or setAvail, which check it against available() first.
     */
    private Enchantment selected;

    public ContainerMover(EntityPlayer player, World world, BlockPos pos) {
        // The predicate passed up requires that the block at pos is still QuarryPlusI.blockMover()
        // and that the player's func_174818_b value to pos is at most 64.0.
        super(p -> world.func_180495_p(pos).func_177230_c() == QuarryPlusI.blockMover() && p.func_174818_b(pos) <= 64.0D);
        this.world = world;
        tileSlots(craftMatrix, 2, 8, 36, 144, false).playerSlots(player, 8, 84);
    }

    /**
     * Rejects non-block items first, because the cast below needs an ItemBlock, then creates a
     * throwaway tile entity from the block's default state only to test whether it implements
     * IEnchantableTile.
     */
    private boolean machineTakes(ItemStack target) {
        if (!(target.func_77973_b() instanceof ItemBlock))
            return false;
        Block block = ((ItemBlock) target.func_77973_b()).func_179223_d();
        return block.hasTileEntity(block.func_176223_P())
                && block.createTileEntity(world, block.func_176223_P()) instanceof IEnchantableTile;
    }

    /**
     * Keeps the source's enchantments that are in ACCEPTED, whose level on the target is still
     * below func_77325_b, and that pass func_191560_c against every other enchantment already on
     * the target. For example, a target holding level 2 where func_77325_b is 3 still qualifies,
     * but at level 3 it drops out. Returns an empty list when the source is empty or machineTakes
     * rejects the target; otherwise the order follows the source map's keys.
     */
    private List<Enchantment> available() {
        ItemStack source = craftMatrix.func_70301_a(0);
        ItemStack target = craftMatrix.func_70301_a(1);
        if (source.func_190926_b() || !machineTakes(target))
            return List.of();
        Map<Enchantment, Integer> has = EnchantmentHelper.func_82781_a(target);
        return EnchantmentHelper.func_82781_a(source).keySet().stream()
                .filter(e -> ACCEPTED.contains(Enchantment.func_185258_b(e)))
                .filter(e -> has.getOrDefault(e, 0) < e.func_77325_b())
                .filter(e -> has.keySet().stream().allMatch(other -> other == e || e.func_191560_c(other)))
                .collect(Collectors.toList());
    }

    public Optional<Enchantment> getEnchantment() {
        List<Enchantment> list = available();
        // If the previous choice has dropped out of the list, falls back to the first entry, or to
        // null when nothing can move.
        if (selected == null || !list.contains(selected))
            selected = list.isEmpty() ? null : list.get(0);
        return Optional.ofNullable(selected);
    }

    public void setAvail(Direction direction) {
        List<Enchantment> list = available();
        if (list.isEmpty()) {
            selected = null;
            return;
        }
        // indexOf gives -1 for a null or stale selection, and max turns that into 0. floorMod then
        // wraps at both ends: with 3 entries, moving UP from index 0 gives -1, which becomes 2.
        int index = Math.max(0, list.indexOf(selected)) + (direction == Direction.UP ? -1 : 1);
        selected = list.get(Math.floorMod(index, list.size()));
    }

    /**
     * Moves a single level: the source level drops by 1 and its entry is removed at 0, while merge
     * raises the target level by 1, starting at 1 when the target lacks the enchantment. Both maps
     * are written back onto the same stacks in place.
     */
    public void moveEnchant() {
        Optional<Enchantment> chosen = getEnchantment();
        if (!chosen.isPresent())
            return;
        Enchantment enchantment = chosen.get();
        ItemStack source = craftMatrix.func_70301_a(0);
        ItemStack target = craftMatrix.func_70301_a(1);
        Map<Enchantment, Integer> from = EnchantmentHelper.func_82781_a(source);
        Map<Enchantment, Integer> to = EnchantmentHelper.func_82781_a(target);
        // from.get cannot be null here, because the chosen enchantment came from the source's own
        // enchantment keys via available().
        int left = from.get(enchantment) - 1;
        if (left > 0)
            from.put(enchantment, left);
        else
            from.remove(enchantment);
        to.merge(enchantment, 1, Integer::sum);
        EnchantmentHelper.func_82782_a(from, source);
        EnchantmentHelper.func_82782_a(to, target);
        craftMatrix.func_70296_d();
    }

    @Override
    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);
        // The matrix is passed to func_193327_a only when world.field_72995_K is false.
        if (!world.field_72995_K)
            func_193327_a(player, world, craftMatrix);
    }
}
