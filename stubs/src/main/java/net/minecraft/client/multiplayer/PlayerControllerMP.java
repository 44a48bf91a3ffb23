// Stand-in of Minecraft 1.12.2's PlayerControllerMP: a window click goes straight to the open container (one side).
package net.minecraft.client.multiplayer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;

public class PlayerControllerMP {
  public ItemStack func_187098_a(int windowId, int slotId, int mouseButton, ClickType type, EntityPlayer player) {
    if (player.field_71070_bA.field_75152_c != windowId) return ItemStack.field_190927_a;
    return player.field_71070_bA.func_184996_a(slotId, mouseButton, type, player);
  }
}
