// Stand-in of Minecraft 1.12.2's ContainerPlayer, reduced to the main inventory and hotbar (slots 0-35 here; vanilla numbers them 9-44).
package net.minecraft.inventory;

import net.minecraft.entity.player.*;

public class ContainerPlayer extends Container {
  private final EntityPlayer player;

  public ContainerPlayer(InventoryPlayer inventory, EntityPlayer player) {
    this.player = player;
    for (int i = 0; i < 36; i++) func_75146_a(new Slot(inventory, (i + 9) % 36, 8 + i % 9 * 18, i < 27 ? 84 + i / 9 * 18 : 142));
  }

  @Override public boolean func_75145_c(EntityPlayer player) { return player == this.player; }
}
