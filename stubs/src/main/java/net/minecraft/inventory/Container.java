// Stand-in of Minecraft 1.12.2's Container: slots with vanilla PICKUP, QUICK_MOVE and SWAP clicks.
package net.minecraft.inventory;

import java.util.*;
import net.minecraft.entity.player.*;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public abstract class Container {
  private static final ItemStack EMPTY = ItemStack.field_190927_a;
  public NonNullList<ItemStack> field_75153_a = NonNullList.func_191196_a();
  public List<Slot> field_75151_b = new ArrayList<>();
  public int field_75152_c;

  protected Slot func_75146_a(Slot slot) {
    slot.field_75222_d = field_75151_b.size();
    field_75151_b.add(slot);
    field_75153_a.add(EMPTY);
    return slot;
  }

  /**
   * Unlike vanilla, a changed slot is only copied into the snapshot list. No container listeners
   * exist here to be sent the change.
   */
  public void func_75142_b() {
    for (int i = 0; i < field_75151_b.size(); i++) {
      ItemStack current = field_75151_b.get(i).func_75211_c();
      if (!ItemStack.func_77989_b(field_75153_a.get(i), current)) field_75153_a.set(i, current.func_190926_b() ? EMPTY : current.func_77946_l());
    }
  }

  public abstract boolean func_75145_c(EntityPlayer player);
  public ItemStack func_82846_b(EntityPlayer player, int index) { return EMPTY; }
  public boolean func_94530_a(ItemStack stack, Slot slot) { return true; }

  public void func_75134_a(EntityPlayer player) {
    if (!player.field_71071_by.func_70445_o().func_190926_b()) {
      player.func_71019_a(player.field_71071_by.func_70445_o(), false);
      player.field_71071_by.func_70437_b(EMPTY);
    }
  }

  protected void func_193327_a(EntityPlayer player, net.minecraft.world.World world, IInventory inventory) {
    for (int i = 0; i < inventory.func_70302_i_(); i++) {
      ItemStack stack = inventory.func_70304_b(i);
      if (!player.field_71071_by.func_70441_a(stack)) player.func_71019_a(stack, false);
    }
  }

  private static boolean sameKind(ItemStack a, ItemStack b) {
    return a.func_77973_b() == b.func_77973_b() && (!a.func_77981_g() || a.func_77960_j() == b.func_77960_j()) && ItemStack.func_77970_a(a, b);
  }

  /**
   * The other click types fall through and return the empty stack, whereas vanilla acts on them.
   */
  public ItemStack func_184996_a(int slotId, int button, ClickType type, EntityPlayer player) {
    InventoryPlayer inv = player.field_71071_by;
    // Vanilla treats slot id -999 as a click outside the window and drops the held stack. Here
    // that id, like any other out of range, only returns the empty stack.
    if (slotId < 0 || slotId >= field_75151_b.size()) return EMPTY;
    Slot slot = field_75151_b.get(slotId);
    ItemStack inSlot = slot.func_75211_c(), result = EMPTY;
    if (type == ClickType.QUICK_MOVE && button <= 1) {
      if (!slot.func_82869_a(player)) return EMPTY;
      for (ItemStack moved = func_82846_b(player, slotId); !moved.func_190926_b() && ItemStack.func_179545_c(slot.func_75211_c(), moved);
           moved = func_82846_b(player, slotId))
        result = moved.func_77946_l();
    } else if (type == ClickType.PICKUP && button <= 1) {
      ItemStack held = inv.func_70445_o();
      if (!inSlot.func_190926_b()) result = inSlot.func_77946_l();
      if (inSlot.func_190926_b()) {
        if (!held.func_190926_b() && slot.func_75214_a(held))
          slot.func_75215_d(held.func_77979_a(Math.min(button == 0 ? held.func_190916_E() : 1, slot.func_178170_b(held))));
      } else if (slot.func_82869_a(player)) {
        if (held.func_190926_b()) {
          inv.func_70437_b(slot.func_75209_a(button == 0 ? inSlot.func_190916_E() : (inSlot.func_190916_E() + 1) / 2));
          if (inSlot.func_190926_b()) slot.func_75215_d(EMPTY);
          slot.func_190901_a(player, inv.func_70445_o());
        } else if (slot.func_75214_a(held)) {
          if (inSlot.func_77969_a(held) && ItemStack.func_77970_a(inSlot, held)) {
            int n = Math.min(button == 0 ? held.func_190916_E() : 1, Math.min(slot.func_178170_b(held), held.func_77976_d()) - inSlot.func_190916_E());
            held.func_190918_g(n);
            inSlot.func_190917_f(n);
          } else if (held.func_190916_E() <= slot.func_178170_b(held)) {
            slot.func_75215_d(held);
            inv.func_70437_b(inSlot);
          }
        } else if (held.func_77976_d() > 1 && sameKind(inSlot, held) && inSlot.func_190916_E() + held.func_190916_E() <= held.func_77976_d()) {
          held.func_190917_f(inSlot.func_190916_E());
          if (slot.func_75209_a(inSlot.func_190916_E()).func_190926_b()) slot.func_75215_d(EMPTY);
          slot.func_190901_a(player, inv.func_70445_o());
        }
      }
      slot.func_75218_e();
    } else if (type == ClickType.SWAP && button >= 0 && button < 9) {
      ItemStack hotbar = inv.func_70301_a(button);
      int limit = slot.func_178170_b(hotbar);
      if (hotbar.func_190926_b() && !inSlot.func_190926_b() && slot.func_82869_a(player)) {
        inv.func_70299_a(button, inSlot);
        slot.func_75215_d(EMPTY);
        slot.func_190901_a(player, inSlot);
      } else if (inSlot.func_190926_b() && !hotbar.func_190926_b() && slot.func_75214_a(hotbar)) {
        if (hotbar.func_190916_E() > limit) slot.func_75215_d(hotbar.func_77979_a(limit));
        else {
          slot.func_75215_d(hotbar);
          inv.func_70299_a(button, EMPTY);
        }
      } else if (!inSlot.func_190926_b() && !hotbar.func_190926_b() && slot.func_82869_a(player) && slot.func_75214_a(hotbar)) {
        if (hotbar.func_190916_E() > limit) {
          slot.func_75215_d(hotbar.func_77979_a(limit));
          slot.func_190901_a(player, inSlot);
          if (!inv.func_70441_a(inSlot)) player.func_71019_a(inSlot, true);
        } else {
          slot.func_75215_d(hotbar);
          inv.func_70299_a(button, inSlot);
          slot.func_190901_a(player, inSlot);
        }
      }
    }
    return result;
  }

  protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
    boolean merged = false;
    for (int pass = stack.func_77985_e() ? 0 : 1; pass < 2; pass++) {
      for (int k = 0; k < end - start && !stack.func_190926_b(); k++) {
        Slot slot = field_75151_b.get(reverse ? end - 1 - k : start + k);
        ItemStack inSlot = slot.func_75211_c();
        int max = Math.min(slot.func_75219_a(), stack.func_77976_d());
        if (pass == 0 && !inSlot.func_190926_b() && sameKind(inSlot, stack) && inSlot.func_190916_E() < max) {
          int n = Math.min(stack.func_190916_E(), max - inSlot.func_190916_E());
          stack.func_190918_g(n);
          inSlot.func_190917_f(n);
          slot.func_75218_e();
          merged = true;
        } else if (pass == 1 && inSlot.func_190926_b() && slot.func_75214_a(stack)) {
          slot.func_75215_d(stack.func_77979_a(Math.min(stack.func_190916_E(), slot.func_75219_a())));
          slot.func_75218_e();
          return true;
        }
      }
    }
    return merged;
  }
}
