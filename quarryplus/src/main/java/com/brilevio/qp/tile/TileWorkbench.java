/*
 * Crafts recipes listed in a bundled text file, using items from a 27-slot inventory and energy
 * drawn over many ticks. Every time the tile is marked dirty, refresh rebuilds the list of recipes
 * the stored items can cover and mirrors their outputs into the display inventory. selectRecipe
 * picks an entry of that list. Each server tick then adds energy to spent until the cost is met,
 * removes the inputs, and pushes the output to neighbours or drops it.
 */
package com.brilevio.qp.tile;

import com.brilevio.qp.compat.InvUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;

import scala.Symbol;

public class TileWorkbench extends APowerTile implements IInvTile {
    public static final Symbol SYMBOL = Symbol.apply("WorkbenchPlus");
    private static final String RECIPES = "/assets/quarryplus/workbench_recipes.txt";
    private static List<Recipe> all;

    public record Recipe(ItemStack output, long energy, List<ItemStack> inputs) {
    }

    private final NonNullList<ItemStack> items = IInvTile.slots(27);
    public final InventoryBasic display = new InventoryBasic("tile.workbenchplus.name", false, 18);
    private final List<Recipe> recipes = new ArrayList<>();
    private Recipe current;
    private long spent;
    public boolean workContinue;

    public TileWorkbench() {
        G_ReInit();
    }

    /**
     * Each line gives the output, the energy and then one or more inputs, split on whitespace,
     * with each item written as name or name*count; a line "a:out*2 500 a:in*3" makes 2 of a:out
     * for 500 energy from 3 of a:in. Lines with fewer than three tokens or starting with # are
     * skipped, and a recipe naming an unknown item is dropped. A missing resource throws
     * NullPointerException and a bad number throws. The list is loaded once under the class lock
     * and kept unmodifiable.
     */
    public static synchronized List<Recipe> allRecipes() {
        if (all == null) {
            List<Recipe> list = new ArrayList<>();
            try (InputStream in = Objects.requireNonNull(TileWorkbench.class.getResourceAsStream(RECIPES), RECIPES)) {
                for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                    String[] parts = line.trim().split("\\s+");
                    if (parts.length < 3 || parts[0].startsWith("#"))
                        continue;
                    List<ItemStack> inputs = Arrays.stream(parts, 2, parts.length).map(TileWorkbench::stack).toList();
                    ItemStack output = stack(parts[0]);
                    if (!output.func_190926_b() && inputs.stream().noneMatch(ItemStack::func_190926_b))
                        list.add(new Recipe(output, Long.parseLong(parts[1]), inputs));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            all = List.copyOf(list);
        }
        return all;
    }

    /**
     * A count of 0 gives an empty stack, so such a recipe is dropped by the emptiness check in
     * allRecipes.
     */
    private static ItemStack stack(String text) {
        String[] parts = text.split("\\*");
        Item item = Item.func_111206_d(parts[0]);
        return item == null ? ItemStack.field_190927_a
                : new ItemStack(item, parts.length > 1 ? Integer.parseInt(parts[1]) : 1);
    }

    private long count(ItemStack wanted) {
        return items.stream().filter(stack -> stack.func_77969_a(wanted)).mapToLong(ItemStack::func_190916_E).sum();
    }

    private boolean canCraft(Recipe recipe) {
        return recipe.inputs().stream().allMatch(input -> count(input) >= input.func_190916_E());
    }

    public List<Recipe> recipes() {
        return recipes;
    }

    /**
     * The first 18 craftable recipes fill the display slots in file order, so a display slot index
     * equals the index into recipes; the remaining display slots are emptied.
     */
    private void refresh() {
        recipes.clear();
        allRecipes().stream().filter(this::canCraft).forEach(recipes::add);
        for (int i = 0; i < display.func_70302_i_(); i++)
            display.func_70299_a(i, i < recipes.size() ? recipes.get(i).output().func_77946_l() : ItemStack.field_190927_a);
    }

    public boolean selectRecipe(int index, boolean continuous) {
        if (index < 0 || index >= recipes.size())
            return false;
        if (current != recipes.get(index))
            spent = 0L;
        current = recipes.get(index);
        workContinue = continuous;
        func_70296_d();
        return true;
    }

    public int getRecipeIndex() {
        return recipes.indexOf(current);
    }

    @Override
    public boolean isWorking() {
        return current != null;
    }

    public double getWorkProgress() {
        return current == null ? 0.0D : Math.min(1.0D, (double) spent / current.energy());
    }

    @Override
    public void func_73660_a() {
        super.func_73660_a();
        if (field_145850_b.field_72995_K || machineDisabled || current == null)
            return;
        if (!canCraft(current)) {
            current = null;
            spent = 0L;
            func_70296_d();
            return;
        }
        // Asks for no more than the energy still missing; with a cost of 500 and 480 already
        // spent, at most 20 is requested.
        spent += useEnergy(1L, current.energy() - spent, true, EnergyUsage.WORKBENCH);
        if (spent < current.energy())
            return;
        // Each input is taken from matching slots in order until its count is met; the canCraft
        // check earlier in the same tick ensures the total is there.
        for (ItemStack input : current.inputs()) {
            int left = input.func_190916_E();
            for (ItemStack stack : items) {
                if (left > 0 && stack.func_77969_a(input)) {
                    int used = Math.min(left, stack.func_190916_E());
                    stack.func_190918_g(used);
                    left -= used;
                }
            }
        }
        items.replaceAll(stack -> stack.func_190926_b() ? ItemStack.field_190927_a : stack);
        ItemStack rest = InvUtils.injectToNearTile(field_145850_b, field_174879_c, current.output().func_77946_l());
        // Whatever injectToNearTile hands back non-empty is dropped as an item one block above the
        // workbench.
        if (!rest.func_190926_b())
            InventoryHelper.func_180173_a(field_145850_b, field_174879_c.func_177958_n(), field_174879_c.func_177956_o() + 1,
                    field_174879_c.func_177952_p(), rest);
        spent = 0L;
        if (!workContinue)
            current = null;
        func_70296_d();
    }

    /**
     * Every dirty mark rebuilds recipes and the display, so any change to the items or to the
     * selection refreshes what can be crafted.
     */
    @Override
    public void func_70296_d() {
        super.func_70296_d();
        refresh();
    }

    @Override
    public NonNullList<ItemStack> items() {
        return items;
    }

    @Override
    public int func_70297_j_() {
        return Integer.MAX_VALUE;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound tag) {
        super.func_189515_b(tag);
        // The index is taken in the full list, whose order is fixed by the file, not in the
        // filtered list, which changes with the inventory; -1 means nothing is selected.
        tag.func_74768_a("recipe", current == null ? -1 : allRecipes().indexOf(current));
        tag.func_74772_a("spent", spent);
        tag.func_74757_a("continue", workContinue);
        return tag;
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        int id = tag.func_74762_e("recipe");
        current = id >= 0 && id < allRecipes().size() ? allRecipes().get(id) : null;
        spent = tag.func_74763_f("spent");
        workContinue = tag.func_74767_n("continue");
        // Loading does not mark the tile dirty, so the craftable list is rebuilt here.
        refresh();
        G_ReInit();
    }

    @Override
    protected Symbol getSymbol() {
        return SYMBOL;
    }

    @Override
    public void G_ReInit() {
        configure(100000000L, 10000000000L);
    }
}
