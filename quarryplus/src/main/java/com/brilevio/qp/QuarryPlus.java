/*
 * Forge entry point for the mod. preInit loads the config, registers content through QuarryPlusI,
 * registers the TileMessage handler on CHANNEL and installs the chunk-loading callback. init
 * defers to the sided proxy: both sides log the NoEnergy setting, and the client side also
 * installs GuiSmokeTest. GuiFactory supplies the config screen that Forge opens from the mod list.
 */
package com.brilevio.qp;

import com.brilevio.qp.packet.IMessage;
import com.brilevio.qp.packet.TileMessage;
import com.brilevio.qp.tile.IChunkLoadTile;
import com.zaltero.quarryplus.gui.mui.GuiSmokeTest;
import com.zaltero.quarryplus.gui.mui.MuiConfigScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.INetHandler;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeChunkManager;
import net.minecraftforge.fml.client.IModGuiFactory;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * guiFactory names the nested class by its binary name, with a $.
 */
@Mod(modid = QuarryPlusI.MOD_ID, name = "QuarryPlus", guiFactory = "com.brilevio.qp.QuarryPlus$GuiFactory")
public class QuarryPlus {
    public static final Logger LOGGER = LogManager.getLogger(QuarryPlusI.MOD_ID);
    public static final SimpleNetworkWrapper CHANNEL = NetworkRegistry.INSTANCE.newSimpleChannel(QuarryPlusI.MOD_ID);
    @Mod.Instance(QuarryPlusI.MOD_ID)
    public static QuarryPlus INSTANCE;
    /**
     * Forge fills proxy with a ClientProxy on the client and a CommonProxy on a dedicated server
     * before the event handlers run.
     */
    @SidedProxy(clientSide = "com.brilevio.qp.QuarryPlus$ClientProxy", serverSide = "com.brilevio.qp.QuarryPlus$CommonProxy")
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Loaded first, so Config.content() reflects the file for all later setup steps.
        Config.load(event.getSuggestedConfigurationFile());
        QuarryPlusI.register();
        // Each message handles itself: the handler just forwards to the message's own onReceive,
        // whose return value is sent back as the reply.
        IMessageHandler<TileMessage, IMessage> handler = (message, ctx) -> message.onReceive(message, ctx);
        // Discriminator 0 on the client side, so TileMessage travels from the server to clients.
        CHANNEL.registerMessage(handler, TileMessage.class, 0, Side.CLIENT);
        // On world load Forge hands back saved tickets; each one is matched to a tile through the
        // x, y and z stored in its mod data, so a tile that asks for a ticket must write those
        // keys.
        ForgeChunkManager.setForcedChunkLoadingCallback(this, (tickets, world) -> {
            for (ForgeChunkManager.Ticket ticket : tickets) {
                NBTTagCompound data = ticket.getModData();
                TileEntity tile = world.func_175625_s(new BlockPos(data.func_74762_e("x"), data.func_74762_e("y"), data.func_74762_e("z")));
                // A ticket whose position no longer holds an IChunkLoadTile is released, so its
                // chunks stop being kept loaded.
                if (tile instanceof IChunkLoadTile) ((IChunkLoadTile) tile).forceChunkLoading(ticket);
                else ForgeChunkManager.releaseTicket(ticket);
            }
        });
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        proxy.init();
    }

    public static class CommonProxy {
        public World getPacketWorld(INetHandler handler) {
            // On the server, the world is reached through the handler, which must be a
            // NetHandlerPlayServer or the cast fails.
            return ((NetHandlerPlayServer) handler).field_147369_b.field_70170_p;
        }

        public void init() {
            QuarryPlus.LOGGER.info("QuarryPlus loaded; energy use {}", Config.content().noEnergy() ? "off" : "on");
        }
    }

    public static class ClientProxy extends CommonProxy {
        @Override
        public World getPacketWorld(INetHandler handler) {
            // On the client, the handler is ignored and the world comes from the Minecraft
            // instance.
            return Minecraft.func_71410_x().field_71441_e;
        }

        @Override
        public void init() {
            super.init();
            GuiSmokeTest.install();
        }
    }

    public static class GuiFactory implements IModGuiFactory {
        @Override
        public GuiScreen createConfigGui(GuiScreen parentScreen) {
            return MuiConfigScreen.create(parentScreen);
        }
    }
}
