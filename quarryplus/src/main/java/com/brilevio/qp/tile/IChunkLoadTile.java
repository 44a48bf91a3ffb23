/*
 * Contract for tiles that hold a Forge chunk-loading ticket: requestTicket obtains one and
 * forceChunkLoading applies it. setTileData writes the tile's position into the ticket's mod data
 * as three int entries, x, y and z.
 */
package com.brilevio.qp.tile;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.ForgeChunkManager;

public interface IChunkLoadTile {
    void requestTicket();

    void forceChunkLoading(ForgeChunkManager.Ticket ticket);

    default void setTileData(ForgeChunkManager.Ticket ticket, BlockPos pos) {
        NBTTagCompound data = ticket.getModData();
        data.func_74768_a("x", pos.func_177958_n());
        data.func_74768_a("y", pos.func_177956_o());
        data.func_74768_a("z", pos.func_177952_p());
    }
}
