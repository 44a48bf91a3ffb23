/*
 * Client-only writer for the click packet: the mouse button, then two GuiScreen key-state flags,
 * in the order MachinePanels.consume reads them.
 */
package com.zaltero.quarryplus.gui.mui;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
final class MuiClientInput {
    private MuiClientInput() {}

    static void write(final PacketBuffer packet, final int mouseButton) {
        packet.writeInt(mouseButton);
        packet.writeBoolean(GuiScreen.func_146272_n());
        packet.writeBoolean(GuiScreen.func_146271_m());
    }
}
