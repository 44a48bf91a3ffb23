// Stand-in of Minecraft 1.12.2's IInventoryChangedListener.
package net.minecraft.inventory;

public interface IInventoryChangedListener {
  void func_76316_a(IInventory inventory);
}
