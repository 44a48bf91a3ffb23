/*
 * Carries a tile entity's state as the compound from func_189515_b. On receipt, that compound is
 * loaded into the tile found at the x, y and z ints it holds. fromBytes must fill the compound
 * before onReceive runs, because onReceive reads this instance's field rather than its message
 * argument.
 */
package com.brilevio.qp.packet;

import com.brilevio.qp.QuarryPlus;

import java.io.IOException;
import java.util.Optional;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class TileMessage implements IMessage {
    private NBTTagCompound compound;

    public static TileMessage create(TileEntity tile) {
        TileMessage message = new TileMessage();
        message.compound = tile.func_189515_b(new NBTTagCompound());
        return message;
    }

    @Override
    public void fromBytes(PacketBuffer buf) throws IOException {
        compound = buf.func_150793_b();
    }

    @Override
    public void toBytes(PacketBuffer buf) {
        buf.func_150786_a(compound);
    }

    @Override
    public IMessage onReceive(IMessage message, MessageContext ctx) {
        BlockPos target = new BlockPos(compound.func_74762_e("x"), compound.func_74762_e("y"), compound.func_74762_e("z"));
        World world = QuarryPlus.proxy.getPacketWorld(ctx.netHandler);

        // The lookup and load are queued on the world thread, so the tile is looked up only when
        // the task runs, and if none is there nothing happens.
        FMLCommonHandler.instance().getWorldThread(ctx.netHandler).func_152344_a(() -> Optional.ofNullable(world.func_175625_s(target))
            .ifPresent(tile -> tile.func_145839_a(compound)));
        // Returns null, so there is no reply message.
        return null;
    }
}
