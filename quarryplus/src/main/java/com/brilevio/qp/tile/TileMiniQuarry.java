/*
 * Runs a small quarry that mines an area one block at a time. The area is read from a nearby
 * marker and walked by index in the field next. On work ticks the update method skips positions it
 * should not mine. It then picks a tool from the five tool slots, checks energy and protection,
 * and breaks one block through a fake player. Drops and marker items go into a 27-slot output
 * buffer, which is pushed to neighbours one slot per tick; any overflow is spawned in the world.
 * While running, a Forge chunk ticket keeps the machine's chunk and the current target's chunk
 * loaded, and it is released whenever the machine stops or is unloaded.
 */
package com.brilevio.qp.tile;

import com.brilevio.qp.Config;
import com.brilevio.qp.PowerManager;
import com.brilevio.qp.QuarryPlus;
import com.brilevio.qp.QuarryPlusI;
import com.brilevio.qp.block.ADismCBlock;
import com.brilevio.qp.compat.InvUtils;
import com.brilevio.qp.modules.IModuleItem;
import com.brilevio.qp.modules.ItemFuelModule;
import com.brilevio.qp.utils.MarkerUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemShears;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTool;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.ForgeChunkManager;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

import scala.Option;
import scala.Symbol;
import scala.runtime.BoxedUnit;

public final class TileMiniQuarry extends APowerTile implements IEnchantableTile, IDebugSender, IChunkLoadTile {
    /**
     * Returned by getSymbol as this machine's identifier.
     */
    public static final Symbol SYMBOL = Symbol.apply("MiniQuarry");

    /**
     * Caps how many positions one work tick may skip before giving up until the next work tick; a
     * successful break ends the tick after a single block anyway.
     */
    public static final int SCAN_BUDGET = 256;

    /**
     * Five slots that accept only tools (as isTool judges them) or fuel module items, and are
     * usable only by players who pass usable.
     */
    public final InventoryBasic tools = new InventoryBasic("tile.mini_quarry.name", false, 5) {
        @Override
        public int func_70297_j_() {
            return 1;
        }

        @Override
        public boolean func_94041_b(int slot, ItemStack stack) {
            return isTool(stack) || stack.func_77973_b() instanceof ItemFuelModule;
        }

        @Override
        public boolean func_70300_a(EntityPlayer player) {
            return usable(player);
        }
    };
    public final MiniQuarryFilter filters = new MiniQuarryFilter();

    /**
     * Filled by store and drained by the update method; each change marks the tile dirty so the
     * contents get saved.
     */
    private final ItemStackHandler output = new ItemStackHandler(27) {
        @Override
        protected void onContentsChanged(int slot) {
            func_70296_d();
        }
    };

    private final IItemHandler toolHandler = new InvWrapper(tools);
    /**
     * Combined view for other machines: slots 0 to 4 map to the tool slots and 5 to 31 map to
     * output, so slot 7 is output slot 2. Inserting into an output slot returns the stack
     * untouched, so items can only be extracted from output, never pushed in.
     */
    private final IItemHandler itemHandler = new IItemHandler() {
        @Override
        public int getSlots() {
            return 5 + output.getSlots();
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            return slot < 5 ? toolHandler.getStackInSlot(slot) : output.getStackInSlot(slot - 5);
        }

        @Override
        public int getSlotLimit(int slot) {
            return slot < 5 ? 1 : output.getSlotLimit(slot - 5);
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            return slot < 5 ? toolHandler.insertItem(slot, stack, simulate) : stack;
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            return slot < 5 ? toolHandler.extractItem(slot, amount, simulate)
                    : output.extractItem(slot - 5, amount, simulate);
        }
    };

    private MiniQuarryArea area;
    /**
     * Index into area of the next position to examine; it stays within 0 to area.size(), and
     * reaching area.size() means the run is finished.
     */
    private long next;
    private boolean running;
    private boolean redstone;
    private boolean showArea;
    /**
     * True only while NBT is being read, so that changed does not mark or sync a half-loaded tile.
     */
    private boolean loading;
    private String status = "qp.mini.idle";
    private ForgeChunkManager.Ticket ticket;
    /**
     * The chunk currently forced for the target, tracked so it can be unforced when mining moves
     * on.
     */
    private ChunkPos loadedTarget;
    /**
     * Enchantment id to level; every setter clamps levels to zero or more.
     */
    private final Map<Integer, Integer> enchantments = new HashMap<>();

    public TileMiniQuarry() {
        // Sets up the energy configuration here, and again after loading NBT.
        G_ReInit();
        tools.func_110134_a(inventory -> func_70296_d());
        // Filter edits go through changed, so clients see them as well as the save being marked.
        filters.func_110134_a(inventory -> changed());
    }

    /**
     * Accepts a non-empty stack whose item is an ItemTool, an ItemShears, or reports at least one
     * tool class for that stack.
     */
    public static boolean isTool(ItemStack stack) {
        return !stack.func_190926_b() && (stack.func_77973_b() instanceof ItemTool || stack.func_77973_b() instanceof ItemShears
                || !stack.func_77973_b().getToolClasses(stack).isEmpty());
    }

    public boolean usable(EntityPlayer player) {
        // Requires that this tile is still the one registered at its position and that the
        // player's distance value is at most 64.
        return !func_145837_r() && field_145850_b.func_175625_s(field_174879_c) == this
                && player.func_174818_b(field_174879_c) <= 64.0D;
    }

    public MiniQuarryArea area() {
        return area;
    }

    public String statusKey() {
        return status;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean showArea() {
        return showArea;
    }

    public void toggleAreaDisplay() {
        showArea = !showArea;
        changed();
    }

    /**
     * Toggles only on a rising edge: a false-to-true change toggles, while true-to-true or
     * true-to-false just records the new level.
     */
    public void redstoneChanged(boolean powered) {
        boolean rising = powered && !redstone;
        redstone = powered;
        if (rising) {
            toggleRunning();
        }
        func_70296_d();
    }

    public void toggleRunning() {
        // Ignored on the client and while the machine is disabled.
        if (machineDisabled || field_145850_b.field_72995_K)
            return;
        if (running) {
            setRunning(false, "qp.mini.idle");
        } else {
            // Starting with no area tries a marker first; if that fails, the status selectArea set
            // is synced and the machine stays stopped.
            if (area == null && !selectArea()) {
                changed();
                return;
            }
            // A restart always rescans the area from its first position.
            next = 0L;
            setRunning(true, "qp.mini.running");
        }
    }

    public boolean selectArea() {
        // Refuses while running so the area cannot change under an active scan.
        if (field_145850_b.field_72995_K || running)
            return false;
        EnumFacing facing = field_145850_b.func_180495_p(field_174879_c).func_177229_b(ADismCBlock.FACING);
        Option<IMarker> marker = MarkerUtil.searchMarker(field_145850_b, field_174879_c, facing);
        if (marker.isEmpty()) {
            status = "qp.mini.no_area";
            return false;
        }
        IMarker m = marker.get();
        BlockPos min = m.min();
        BlockPos max = m.max();
        // A flat marker area gets a height of three blocks above its base.
        int maxY = min.func_177956_o() == max.func_177956_o() ? Math.min(255, min.func_177956_o() + 3)
                : max.func_177956_o();
        MiniQuarryArea selected;
        try {
            // The area is the marker's interior: x and z shrink by one on each side, and the floor
            // is kept at y 1 or higher. Example: a marker from (0,64,0) to (10,64,10) is flat, so
            // it gives x 1 to 9, y 64 to 67 and z 1 to 9. Bounds the area type rejects raise
            // IllegalArgumentException and are reported as an invalid area.
            selected = new MiniQuarryArea(min.func_177958_n() + 1, Math.max(1, min.func_177956_o()),
                    min.func_177952_p() + 1, max.func_177958_n() - 1, maxY, max.func_177952_p() - 1);
        } catch (IllegalArgumentException invalid) {
            status = "qp.mini.invalid_area";
            return false;
        }
        // An area that contains the machine itself is rejected.
        if (field_174879_c.func_177958_n() >= selected.minX() && field_174879_c.func_177958_n() <= selected.maxX()
                && field_174879_c.func_177956_o() >= selected.minY()
                && field_174879_c.func_177956_o() <= selected.maxY()
                && field_174879_c.func_177952_p() >= selected.minZ()
                && field_174879_c.func_177952_p() <= selected.maxZ()) {
            status = "qp.mini.invalid_area";
            return false;
        }
        area = selected;
        // The marker is taken out of the world and every item it returns is stored, into output or
        // dropped above the machine.
        m.removeFromWorldWithItem().forEach(this::store);
        next = 0L;
        status = "qp.mini.idle";
        changed();
        return true;
    }

    /**
     * Stops any run first, then resets the scan index so the new area starts from its first
     * position.
     */
    public void setArea(MiniQuarryArea area) {
        if (running) {
            setRunning(false, "qp.mini.idle");
        }
        this.area = area;
        next = 0L;
        changed();
    }

    private void setRunning(boolean value, String message) {
        // startWork and finishWork run only on a real transition, but the ticket and status are
        // updated on every call.
        if (running != value) {
            if (value) {
                startWork();
            } else {
                finishWork();
            }
        }
        running = value;
        status = message;
        if (value) {
            requestTicket();
        } else {
            releaseTicket();
        }
        IBlockState state = field_145850_b.func_180495_p(field_174879_c);
        // Updates the ACTING property only while the block at this position is still the mini
        // quarry, and sends the change with flag 2.
        if (state.func_177230_c() == QuarryPlusI.blockMiniQuarry()) {
            field_145850_b.func_180501_a(field_174879_c, state.func_177226_a(ADismCBlock.ACTING, value), 2);
        }
        changed();
    }

    /**
     * Ticks between work steps by efficiency level: 0 gives 40 and 5 gives 2, anything above 5
     * gives 1, and a negative level gives 100. Example: level 3 returns 10, so the machine works
     * on world ticks that divide by 10.
     */
    public static int interval(int efficiency) {
        switch (efficiency) {
        case 0:
            return 40;
        case 1:
            return 30;
        case 2:
            return 20;
        case 3:
            return 10;
        case 4:
            return 5;
        case 5:
            return 2;
        default:
            return efficiency < 0 ? 100 : 1;
        }
    }

    @Override
    public void func_73660_a() {
        super.func_73660_a();
        if (field_145850_b.field_72995_K || machineDisabled)
            return;
        // Pushes only the first non-empty output slot each tick. This happens before the running
        // check, so output keeps draining even while the machine is stopped.
        for (int i = 0; i < output.getSlots(); i++) {
            ItemStack stack = output.getStackInSlot(i);
            if (!stack.func_190926_b()) {
                output.setStackInSlot(i, InvUtils.injectToNearTile(field_145850_b, field_174879_c, stack));
                break;
            }
        }
        if (!running || area == null)
            return;

        // Only the first enabled fuel module in the tool slots gets a tick.
        for (int i = 0; i < tools.func_70302_i_(); i++) {
            ItemStack stack = tools.func_70301_a(i);
            if (stack.func_77973_b() instanceof ItemFuelModule && ((ItemFuelModule) stack.func_77973_b()).enabled()) {
                ((IModuleItem) stack.func_77973_b()).apply(stack, this)
                        .foreach(module -> {
                            module.invoke(new IModule.Tick(this));
                            return BoxedUnit.UNIT;
                        });
                break;
            }
        }
        if (field_145850_b.func_82737_E() % interval(
                enchantments.getOrDefault(EfficiencyID, 0)) != 0)
            return;

        // Asks for a ticket on every work tick while none is held, for example after loading from
        // NBT.
        requestTicket();
        int checked = 0;
        // Skipped positions advance next and count against the budget. A break advances next once
        // and ends the tick. An unloaded target or missing energy ends the tick without advancing,
        // so that block is retried later.
        while (checked < SCAN_BUDGET && next < area.size()) {
            BlockPos target = area.at(next);
            // Forces the target's chunk before the loaded check, so a held ticket lets mining
            // reach into chunks that are not otherwise loaded.
            loadTarget(target);
            if (!field_145850_b.func_175667_e(target)) {
                status = "qp.mini.unloaded";
                break;
            }
            IBlockState state = field_145850_b.func_180495_p(target);
            // Skips the machine's own position, air, liquids, blocks with negative hardness and
            // anything the filters reject.
            if (target.equals(field_174879_c) || state.func_177230_c().isAir(state, field_145850_b, target)
                    || state.func_185904_a().func_76224_d() || TilePump.isLiquid(state)
                    || state.func_185887_b(field_145850_b, target) < 0.0F || !filters.allows(state)) {
                next++;
                checked++;
                continue;
            }
            // The finally block empties the fake player's hand again, so no tool is left held
            // after this position, whichever way the step ends.
            QuarryFakePlayer player = QuarryFakePlayer.get((WorldServer) field_145850_b, target);
            int toolSlot = -1;
            try {
                player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
                boolean harvestable = false;
                // The first pass only takes tools that speed up breaking; the second accepts any tool or an empty hand.
                for (int pass = 0; pass < 2 && !harvestable; pass++) {
                    // Runs one index past the last slot; that extra index stands for an empty
                    // hand, so toolSlot equal to the slot count means no tool was used.
                    for (int i = 0; i <= tools.func_70302_i_(); i++) {
                        ItemStack tool = i == tools.func_70302_i_()
                                ? ItemStack.field_190927_a
                                : tools.func_70301_a(i);
                        // Non-tool stacks are always skipped; on the first pass, the empty hand
                        // and tools whose speed against this state is at most 1.0 are skipped too.
                        if (!tool.func_190926_b() && !isTool(tool)
                                || (pass == 0 && (tool.func_190926_b() || tool.func_150997_a(state) <= 1.0F)))
                            continue;
                        player.func_184611_a(EnumHand.MAIN_HAND, tool);
                        if (ForgeHooks.canHarvestBlock(state.func_177230_c(), player, field_145850_b, target)) {
                            toolSlot = i;
                            harvestable = true;
                            break;
                        }
                    }
                }
                // An unharvestable block is passed over, and the no_tool status stays unless a
                // later block succeeds.
                if (!harvestable) {
                    next++;
                    checked++;
                    status = "qp.mini.no_tool";
                    continue;
                }
                // The held stack is the one chosen from the loop, or empty when the extra index
                // matched.
                ItemStack tool = player.func_184614_ca();
                int fortune = EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, tool);
                boolean silk = EnchantmentHelper.func_77506_a(Enchantments.field_185306_r, tool) > 0;
                // The cost never goes below 1000000; fortune is passed as -1 when the tool has
                // silk touch, and unbreaking comes from the machine's own enchantments.
                long energy = Math.max(1000000L, PowerManager.calcEnergyBreak(
                        state.func_185887_b(field_145850_b, target), silk ? -1 : fortune,
                        enchantments.getOrDefault(UnbreakingID, 0)));
                // Unless energy is switched off in the config, the stored energy must cover the
                // cost and useEnergy must return exactly that amount; otherwise the tick ends and
                // this block waits.
                if ((!Config.content().noEnergy() && getStoredEnergy() < energy)
                        || useEnergy(energy, energy, false, EnergyUsage.BREAK_BLOCK) != energy) {
                    status = "qp.mini.no_energy";
                    break;
                }
                BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(field_145850_b, target, state, player);
                // A block the player may not mine, or a cancelled break event, is skipped as
                // protected.
                if (!field_145850_b.canMineBlockBody(player, target) || MinecraftForge.EVENT_BUS.post(event)) {
                    next++;
                    checked++;
                    status = "qp.mini.protected";
                    continue;
                }
                Block block = state.func_177230_c();
                // The tile entity is read before removal, because it is needed for the harvest
                // call after the block is gone.
                TileEntity tile = field_145850_b.func_175625_s(target);
                if (!block.removedByPlayer(state, field_145850_b, target, player, true)) {
                    next++;
                    checked++;
                    continue;
                }
                PowerManager.useEnergy(this, energy, EnergyUsage.BREAK_BLOCK);
                block.func_176206_d(field_145850_b, target, state);
                block.func_180657_a(field_145850_b, player, target, state, tile, tool.func_77946_l());
                // Experience is spawned at the target only when the break event leaves a positive
                // amount.
                if (event.getExpToDrop() > 0)
                    block.func_180637_b(field_145850_b, target, event.getExpToDrop());
                if (!tool.func_190926_b())
                    tool.func_179548_a(field_145850_b, state, target, player);
                // A tool that is now empty is cleared from its slot; the empty-hand case has no
                // slot to clear.
                if (toolSlot < tools.func_70302_i_() && tool.func_190926_b())
                    tools.func_70299_a(toolSlot, ItemStack.field_190927_a);
                tools.func_70296_d();
                // Collects live item entities within one block around the target, stores them and
                // removes them from the world.
                for (EntityItem item : field_145850_b.func_72872_a(
                        EntityItem.class, new AxisAlignedBB(target).func_186662_g(1.0D))) {
                    if (!item.field_70128_L) {
                        store(item.func_92059_d());
                        item.func_70106_y();
                    }
                }
                status = "qp.mini.running";
            } finally {
                player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
            }
            // A successful break advances past this block and ends the tick, so at most one block
            // is broken per work tick.
            next++;
            break;
        }
        // A run whose last block was skipped for want of a tool or for protection ends with that
        // reason, not as complete.
        if (next >= area.size()) {
            // Reaching the end stops the run; if the last examined block was skipped for lack of a
            // tool or for protection, that reason stays as the status.
            setRunning(false, "qp.mini.no_tool".equals(status) || "qp.mini.protected".equals(status)
                    ? status : "qp.mini.complete");
        } else {
            changed();
        }
    }

    /**
     * Merges into existing output stacks first; whatever does not fit is spawned one block above
     * the machine.
     */
    private void store(ItemStack stack) {
        ItemStack remainder = ItemHandlerHelper.insertItemStacked(output, stack, false);
        if (!remainder.func_190926_b())
            InventoryHelper.func_180173_a(field_145850_b, field_174879_c.func_177958_n(),
                    field_174879_c.func_177956_o() + 1, field_174879_c.func_177952_p(), remainder);
    }

    /**
     * Drops the tool slots, then empties each output slot completely and spawns its contents at
     * the machine's position.
     */
    public void dropInventories() {
        InventoryHelper.func_180175_a(field_145850_b, field_174879_c, tools);
        for (int i = 0; i < output.getSlots(); i++) {
            ItemStack stack = output.extractItem(i, Integer.MAX_VALUE, false);
            if (!stack.func_190926_b())
                InventoryHelper.func_180173_a(field_145850_b, field_174879_c.func_177958_n(), field_174879_c.func_177956_o(),
                        field_174879_c.func_177952_p(), stack);
        }
    }

    /**
     * Marks the tile dirty and, on the server, sends a block update with flag 2 so clients refresh
     * their state.
     */
    private void changed() {
        if (loading)
            return;
        func_70296_d();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145850_b.func_184138_a(field_174879_c, state, state, 2);
        }
    }

    /**
     * Copies the inventory into a list of the same size so that slot indexes are kept in the saved
     * tag.
     */
    private static NBTTagCompound inventoryTag(InventoryBasic inventory) {
        NonNullList<ItemStack> stacks = NonNullList.func_191197_a(inventory.func_70302_i_(),
                ItemStack.field_190927_a);
        for (int i = 0; i < stacks.size(); i++)
            stacks.set(i, inventory.func_70301_a(i));
        return ItemStackHelper.func_191282_a(new NBTTagCompound(), stacks);
    }

    private static void readInventory(InventoryBasic inventory, NBTTagCompound tag) {
        // The list starts empty in every slot, so any slot missing from the tag is cleared when it
        // is read back.
        NonNullList<ItemStack> stacks = NonNullList.func_191197_a(inventory.func_70302_i_(),
                ItemStack.field_190927_a);
        ItemStackHelper.func_191283_b(tag, stacks);
        for (int i = 0; i < stacks.size(); i++)
            inventory.func_70299_a(i, stacks.get(i));
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound tag) {
        super.func_189515_b(tag);
        // The area tag is written only when an area exists.
        if (area != null)
            tag.func_74782_a("area", area.write());
        tag.func_74772_a("next", next);
        tag.func_74757_a("running", running);
        tag.func_74757_a("redstone", redstone);
        tag.func_74757_a("showArea", showArea);
        tag.func_74778_a("status", status);
        tag.func_74782_a("tools", inventoryTag(tools));
        tag.func_74782_a("filters", inventoryTag(filters));
        tag.func_74782_a("output", output.serializeNBT());
        NBTTagCompound ench = new NBTTagCompound();
        // Stores enchantment ids as string keys, which the read method parses back.
        enchantments.forEach((id, level) -> ench.func_74768_a(id.toString(), level));
        tag.func_74782_a("ench", ench);
        return tag;
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        // Sets loading for the whole read; the finally block clears it even if reading throws.
        loading = true;
        try {
            super.func_145839_a(tag);
            area = MiniQuarryArea.read(tag.func_74775_l("area"));
            // Clamps the saved index into 0 to area.size(); for example, a saved 500 with an area
            // of 300 becomes 300.
            next = area == null ? 0L : Math.max(0L, Math.min(area.size(), tag.func_74763_f("next")));
            // A run restores as running only when it has an area and positions left; the ticket is
            // asked for again on the next work tick.
            running = tag.func_74767_n("running") && area != null && next < area.size();
            redstone = tag.func_74767_n("redstone");
            showArea = tag.func_74767_n("showArea");
            status = tag.func_74764_b("status") ? tag.func_74779_i("status") : "qp.mini.idle";
            readInventory(tools, tag.func_74775_l("tools"));
            readInventory(filters, tag.func_74775_l("filters"));
            if (tag.func_74764_b("output"))
                output.deserializeNBT(tag.func_74775_l("output"));
            // A saved output of any other size is reset to 27 slots, which the combined handler's
            // slot mapping expects.
            if (output.getSlots() != 27)
                output.setSize(27);
            enchantments.clear();
            NBTTagCompound ench = tag.func_74775_l("ench");
            for (String key : ench.func_150296_c()) {
                try {
                    // Keys that are not numbers are ignored, and negative levels become 0.
                    enchantments.put(Integer.parseInt(key), Math.max(0, ench.func_74762_e(key)));
                } catch (NumberFormatException ignored) {
                }
            }
            G_ReInit();
        } finally {
            loading = false;
        }
    }

    @Override
    protected Symbol getSymbol() {
        return SYMBOL;
    }

    @Override
    protected boolean isWorking() {
        return running;
    }

    @Override
    public String getDebugName() {
        return "tile.mini_quarry.name";
    }

    @Override
    public List<? extends ITextComponent> getDebugMessages() {
        return List.of(new TextComponentTranslation(status));
    }

    @Override
    public Map<Integer, Integer> getEnchantments() {
        // Returns an unmodifiable copy, so callers cannot change the machine's enchantments
        // through it.
        return Map.copyOf(enchantments);
    }

    @Override
    public void setEnchantment(short id, short level) {
        // A negative level is stored as 0.
        enchantments.put((int) id, Math.max(0, level));
    }

    @Override
    public void G_ReInit() {
        configure(100000000L, 10000000000L);
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        // Offers the combined item handler on every face, including a null face.
        return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY || super.hasCapability(capability, facing);
    }

    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
            return CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.cast(itemHandler);
        return super.getCapability(capability, facing);
    }

    @Override
    public AxisAlignedBB getRenderBoundingBox() {
        // While area display is on, the render box spans the area and the machine block together.
        return showArea && area != null ? area.box()
                .func_111270_a(new AxisAlignedBB(field_174879_c)) : super.getRenderBoundingBox();
    }

    @Override
    public void requestTicket() {
        // Asks for a ticket only on the server, while running and when none is held; if the
        // request returns null, a later call tries again.
        if (ticket == null && field_145850_b != null && !field_145850_b.field_72995_K && running) {
            ticket = ForgeChunkManager.requestTicket(QuarryPlus.INSTANCE, field_145850_b,
                    ForgeChunkManager.Type.NORMAL);
            if (ticket != null) {
                setTileData(ticket, field_174879_c);
                ForgeChunkManager.forceChunk(ticket, new ChunkPos(field_174879_c));
            }
        }
    }

    /**
     * Called with a ticket restored by Forge: it is discarded if the machine is not running, and
     * otherwise adopted with the machine's chunk forced again.
     */
    @Override
    public void forceChunkLoading(ForgeChunkManager.Ticket ticket) {
        if (!running) {
            ForgeChunkManager.releaseTicket(ticket);
            return;
        }
        this.ticket = ticket;
        ForgeChunkManager.forceChunk(ticket, new ChunkPos(field_174879_c));
    }

    /**
     * Keeps at most one target chunk forced besides the machine's own chunk. Example: with the
     * machine in chunk (0,0), moving from a target in (1,0) to one in (2,0) unforces (1,0) and
     * forces (2,0). The machine's chunk is never unforced here.
     */
    private void loadTarget(BlockPos target) {
        if (ticket == null)
            return;
        ChunkPos chunk = new ChunkPos(target);
        ChunkPos machine = new ChunkPos(field_174879_c);
        if (!chunk.equals(loadedTarget)) {
            if (loadedTarget != null && !loadedTarget.equals(machine)) {
                ForgeChunkManager.unforceChunk(ticket, loadedTarget);
            }
            ForgeChunkManager.forceChunk(ticket, chunk);
            loadedTarget = chunk;
        }
    }

    private void releaseTicket() {
        if (ticket != null) {
            // Releasing the ticket frees every chunk it forced, so loadedTarget is cleared and the
            // next ticket forces target chunks again.
            ForgeChunkManager.releaseTicket(ticket);
            ticket = null;
            loadedTarget = null;
        }
    }

    @Override
    public void func_145843_s() {
        // Releases the ticket before the inherited handling runs.
        releaseTicket();
        super.func_145843_s();
    }

    @Override
    public void onChunkUnload() {
        // Releases the ticket so an unloaded machine does not keep chunks forced.
        releaseTicket();
        super.onChunkUnload();
    }
}
