/*
 * Runs a fixed benchmark against a server world and writes the results to results.txt and JFR
 * dumps in an output directory. It builds fluid pools and stacked block columns at fixed
 * coordinates, then drives a pump and two quarry tiles tick by tick, refilling their energy before
 * each tick. measure wraps a workload in a custom JFR event and takes this thread's allocated-byte
 * delta. queueDigest, countSolid and lightDigest reduce tile or world state to comparable strings.
 * One LightCompletion, created at the start of run and kept in a static field, is used by quarry
 * and normalQuarry, so those methods depend on run having set it first.
 */
package com.zaltero.quarryplus.gui.mui;

import com.sun.management.ThreadMXBean;
import com.brilevio.qp.QuarryPlus;
import com.brilevio.qp.QuarryPlusI;
import com.brilevio.qp.tile.IEnchantableTile;
import com.brilevio.qp.tile.QuarryAction;
import com.brilevio.qp.tile.TileAdvPump;
import com.brilevio.qp.tile.TileAdvQuarry;
import com.brilevio.qp.tile.TileQuarry2;

import java.lang.management.ManagementFactory;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import jdk.jfr.Configuration;
import jdk.jfr.Event;
import jdk.jfr.Label;
import jdk.jfr.Name;
import jdk.jfr.Recording;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLiquid;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.WorldServer;

import scala.collection.Iterator;

final class MachineProfile {
    /**
     * JFR event whose fields are filled and committed by measure; recordings only capture it where
     * recording() has enabled it by this name.
     */
    @Name("quarryplus.MachineWork")
    @Label("AEM machine work")
    static final class Work extends Event {
        String workload;
        long allocatedBytes;
        long elapsedNanos;
        int operations;
    }

    /**
     * The cast exposes getThreadAllocatedBytes and the allocation-enable switch, which the
     * java.lang.management interface does not declare.
     */
    private static final ThreadMXBean THREADS = (ThreadMXBean) ManagementFactory.getThreadMXBean();
    /**
     * Assigned once per run before any quarry stage and read by quarry and normalQuarry; it stays
     * null until run executes.
     */
    private static LightCompletion lightCompletion;

    static void run(final WorldServer world) {
        try {
            // The output directory comes from the quarryplus.profileOutput system property and
            // defaults to "profile", relative to the working directory.
            final Path output = Path.of(System.getProperty("quarryplus.profileOutput", "profile"));
            Files.createDirectories(output);
            final List<String> results = new ArrayList<>();
            lightCompletion = new LightCompletion(world);

            // Checked before enabling the counters, because every bytes= figure that measure
            // reports depends on them.
            if (!THREADS.isThreadAllocatedMemorySupported()) {
                throw new IllegalStateException("Allocation counters unavailable");
            }
            THREADS.setThreadAllocatedMemoryEnabled(true);
            world.func_82736_K().func_82764_b("doMobSpawning", "false");
            world.func_82736_K().func_82764_b("randomTickSpeed", "0");
            // Seeding this generator with 1 makes its draws repeat from one profile run to the
            // next.
            world.field_73012_v.setSeed(1L);

            final TileAdvPump pump = pool(world, 0, 0, 128);
            // Twelve unrecorded buildWay calls come before the recording, so they are excluded
            // from the sampled pump-search figures.
            for (int i = 0; i < 12; i++) pump.buildWay();
            try (final Recording recording = recording()) {
                // Five samples of sixteen buildWay calls each give five pump-search result lines,
                // each reporting operations=16.
                for (int sample = 0; sample < 5; sample++) measure("pump-search", 16, results, () -> {
                    for (int i = 0; i < 16; i++) pump.buildWay();
                });
                recording.stop();
                recording.dump(output.resolve("pump-search.jfr"));
            }
            // Digest of the toDig queue left after all 5 × 16 + 12 = 92 buildWay calls.
            results.add("pump-search.queue=" + queueDigest(pump, "toDig"));
            world.func_175698_g(pump.func_174877_v());

            final TileAdvPump draining = pool(world, 256, 0, 16);
            int ticks = 0;
            long energy = 0L;
            draining.start();
            // Energy is refilled before every tick, so before minus after is exactly what that
            // tick used. The do-while always runs at least one tick and throws once the count
            // passes 1000.
            do {
                draining.setStoredEnergy(draining.getMaxStored());
                final long before = draining.getStoredEnergy();
                draining.func_73660_a();
                energy += before - draining.getStoredEnergy();
                if (++ticks > 1000) throw new IllegalStateException("Pump did not finish");
            } while (draining.isWorking());
            results.add("pump-drain.ticks=" + ticks);
            results.add("pump-drain.energy=" + energy);
            // With low and high both 64, only the pool's fluid layer is counted, giving 0 to 256
            // for this 16-wide pool.
            results.add("pump-drain.remaining=" + countSolid(world, 256, 0, 16, 64, 64));
            results.add("pump-drain.fluid=" + String.valueOf(
                    draining.func_189515_b(new NBTTagCompound()).func_74775_l("FluidHandler")));
            world.func_175698_g(draining.func_174877_v());
            Files.write(output.resolve("results.txt"), results);

            // This 16-wide, 32-high run passes null results, so it is neither measured nor
            // reported, and it runs before the recording opens.
            quarry(world, 512, 16, 32, null);
            try (final Recording recording = recording()) {
                for (int sample = 0; sample < 3; sample++) quarry(world, 512, 32, 64, results);
                recording.stop();
                recording.dump(output.resolve("chunk-destroyer.jfr"));
            }
            checkIrregularPool(world, results);
            // Three unreported normalQuarry runs come before the five recorded ones, in the same
            // way the chunk destroyer gets its unmeasured run.
            for (int sample = 0; sample < 3; sample++) normalQuarry(world, 768, 16, 16, null);
            try (final Recording recording = recording()) {
                for (int sample = 0; sample < 5; sample++) normalQuarry(world, 768, 16, 16, results);
                recording.stop();
                recording.dump(output.resolve("quarry-plus.jfr"));
            }
            Files.write(output.resolve("results.txt"), results);
            for (final String line : results) QuarryPlus.LOGGER.info("Machine profile: {}", line);
            QuarryPlus.LOGGER.info("Machine profile completed: {}", output.toAbsolutePath());
        } catch (final Exception error) {
            throw new IllegalStateException("Machine profile failed", error);
        }
    }

    /**
     * Starts a recording from the JDK's predefined "profile" configuration. It adds the Work event
     * without stack traces and allocation samples throttled to 1000 per second. Callers stop and
     * dump it themselves inside try-with-resources.
     */
    private static Recording recording() throws Exception {
        final Recording recording = new Recording(Configuration.getConfiguration("profile"));
        recording.enable("quarryplus.MachineWork").withoutStackTrace();
        recording.enable("jdk.ObjectAllocationSample").with("throttle", "1000/s");
        recording.start();
        return recording;
    }

    /**
     * Builds a 16-wide pool at (-256, -32), whose interior spans x -256..-241 and z -32..-17, and
     * reshapes it before pumping. A full-length wall of the border block goes at x=-251. A level-1
     * state of another block goes at x=-247 for z = -30, -27, -24, -21 and -18. One more block
     * goes at (-244, 64, -22). Two buildWay calls then show whether rebuilding changes both
     * queues.
     */
    private static void checkIrregularPool(final WorldServer world, final List<String> results) throws Exception {
        final TileAdvPump pump = pool(world, -256, -32, 16);
        for (int z = -32; z < -16; z++) world.func_180501_a(new BlockPos(-251, 64, z), Blocks.field_150348_b.func_176223_P(), 2);
        for (int z = -30; z < -16; z += 3) {
            world.func_180501_a(new BlockPos(-247, 64, z), Blocks.field_150358_i.func_176223_P()
                    .func_177226_a(BlockLiquid.field_176367_b, 1), 2);
        }
        world.func_180501_a(new BlockPos(-244, 64, -22), Blocks.field_150353_l.func_176223_P(), 2);
        pump.buildWay();
        results.add("irregular.sources=" + queueDigest(pump, "toDig"));
        results.add("irregular.flowing=" + queueDigest(pump, "toDelete"));
        pump.buildWay();
        results.add("irregular.rebuilt-sources=" + queueDigest(pump, "toDig"));
        results.add("irregular.rebuilt-flowing=" + queueDigest(pump, "toDelete"));
        // A second full wall at x=-249 is added after the queues were built, so draining starts
        // from a layout the queues were not computed for.
        for (int z = -32; z < -16; z++) world.func_180501_a(new BlockPos(-249, 64, z), Blocks.field_150348_b.func_176223_P(), 2);
        pump.start();
        int ticks = 0;
        long energy = 0L;
        do {
            pump.setStoredEnergy(pump.getMaxStored());
            final long before = pump.getStoredEnergy();
            pump.func_73660_a();
            energy += before - pump.getStoredEnergy();
            if (++ticks > 1000) throw new IllegalStateException("Irregular pool did not finish");
        } while (pump.isWorking());
        // remaining counts non-air positions at y=64 over the whole 16×16 interior, walls
        // included.
        results.add("irregular.ticks=" + ticks + ",energy=" + energy
                + ",remaining=" + countSolid(world, -256, -32, 16, 64, 64));
        results.add("irregular.fluid=" + String.valueOf(
                pump.func_189515_b(new NBTTagCompound()).func_74775_l("FluidHandler")));
        world.func_175698_g(pump.func_174877_v());
    }

    /**
     * Timing uses System.nanoTime alongside the event's own begin/end, and allocation is the
     * difference in this thread's allocated-byte counter. When measure calls are nested, the outer
     * call also counts the inner call's allocations, including the string the inner call builds
     * and adds to results.
     */
    private static void measure(
            final String name,
            final int operations,
            final List<String> results,
            final Runnable action) {
        final Work event = new Work();
        event.workload = name;
        event.operations = operations;
        final long thread = Thread.currentThread().threadId();
        final long bytes = THREADS.getThreadAllocatedBytes(thread);
        final long start = System.nanoTime();
        event.begin();
        action.run();
        event.end();
        // Set after end() but before commit(), so the committed event carries both values.
        event.elapsedNanos = System.nanoTime() - start;
        event.allocatedBytes = THREADS.getThreadAllocatedBytes(thread) - bytes;
        event.commit();
        results.add(name + ".ns=" + event.elapsedNanos
                + ",bytes=" + event.allocatedBytes + ",operations=" + operations);
    }

    /**
     * Fills a (size+2)-square from offset -1 to size at three heights. At y=63 every column gets
     * the first block. At y=64 the outer ring gets the first block and the interior size×size gets
     * the second. y=65 is passed to func_175698_g. The pump is placed at the interior's centre on
     * y=65; for x=0 and size=128 that is (64, 65, 64).
     */
    private static TileAdvPump pool(final WorldServer world, final int x, final int z, final int size) {
        for (int dx = -1; dx <= size; dx++) for (int dz = -1; dz <= size; dz++) {
            world.func_180501_a(new BlockPos(x + dx, 63, z + dz), Blocks.field_150348_b.func_176223_P(), 2);
            world.func_180501_a(new BlockPos(x + dx, 64, z + dz), dx < 0 || dx >= size || dz < 0 || dz >= size
                    ? Blocks.field_150348_b.func_176223_P() : Blocks.field_150355_j.func_176223_P(), 2);
            world.func_175698_g(new BlockPos(x + dx, 65, z + dz));
        }
        final BlockPos pos = new BlockPos(x + size / 2, 65, z + size / 2);
        world.func_180501_a(pos, QuarryPlusI.blockStandalonePump().func_176223_P(), 2);
        final TileAdvPump pump = (TileAdvPump) world.func_175625_s(pos);
        pump.setEnchantment((short) IEnchantableTile.FortuneID, (short) 3);
        pump.G_ReInit();
        return pump;
    }

    /**
     * Reads the private Scala list by reflection and folds each element's func_177986_g value into
     * hash = hash * 31 + value, letting long arithmetic wrap. The result is "size:hash" printed
     * unsigned. An empty queue gives "0:1", and a single element with value v gives "1:" followed
     * by 31 + v.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static String queueDigest(final TileAdvPump pump, final String name) throws Exception {
        final Field field = TileAdvPump.class.getDeclaredField(name);
        field.setAccessible(true);
        final scala.collection.immutable.List<BlockPos> queue =
                (scala.collection.immutable.List<BlockPos>) field.get(pump);
        long hash = 1L;
        final Iterator<BlockPos> iterator = queue.iterator();
        while (iterator.hasNext()) hash = hash * 31L + iterator.next().func_177986_g();
        return queue.size() + ":" + Long.toUnsignedString(hash);
    }

    /**
     * Fills a size×size×height block of four repeating layers chosen by y % 4; y=64 gets the first
     * type and y=67 the fourth. The tile sits two blocks west of the area at y = 64 + height, with
     * its dig range covering exactly x..x+size-1 and z 0..size-1. Null results mean an unmeasured
     * run.
     */
    private static void quarry(
            final WorldServer world,
            final int x,
            final int size,
            final int height,
            final List<String> results) {
        lightCompletion.prepare(x, 0, size);
        for (int dx = 0; dx < size; dx++) {
            for (int dz = 0; dz < size; dz++) {
                for (int y = 64; y < 64 + height; y++) {
                    final Block block = switch (y % 4) {
                        case 0 -> Blocks.field_150348_b;
                        case 1 -> Blocks.field_150346_d;
                        case 2 -> Blocks.field_150366_p;
                        default -> Blocks.field_150365_q;
                    };
                    world.func_180501_a(new BlockPos(x + dx, y, dz), block.func_176223_P(), 2);
                }
            }
        }
        final BlockPos pos = new BlockPos(x - 2, 64 + height, 0);
        world.func_180501_a(pos, QuarryPlusI.blockChunkDestroyer().func_176223_P(), 2);
        final TileAdvQuarry quarry = (TileAdvQuarry) world.func_175625_s(pos);
        quarry.digRange_$eq(new TileAdvQuarry.DigRange(
                x, 64 + height, 0, x + size - 1, 64 + height, size - 1));
        quarry.yLevel_$eq(64);
        quarry.target_$eq(quarry.digRange().min());
        quarry.mode().set(TileAdvQuarry.BREAK_BLOCK());
        quarry.configure(1_000_000_000_000L, 1_000_000_000_000L);
        quarry.setStoredEnergy(1_000_000_000_000L);
        // Waiting here settles light work caused by filling the area, so it is not charged to the
        // measured mining.
        lightCompletion.await(x, 0, size);
        // One-element arrays let the lambda update counters, which captured locals cannot do.
        final int[] ticks = {0};
        final long[] energy = {0L};
        // Ticks until the mode becomes NONE, refilling energy each tick. After 10000 ticks it
        // throws with the mode, target and stored energy.
        final Runnable mine = () -> {
            while (!quarry.mode().is(TileAdvQuarry.NONE())) {
                quarry.setStoredEnergy(quarry.getMaxStored());
                final long supplied = quarry.getStoredEnergy();
                quarry.func_73660_a();
                lightCompletion.publish();
                energy[0] += supplied - quarry.getStoredEnergy();
                if (++ticks[0] > 10000) throw new IllegalStateException("Chunk Destroyer did not finish: mode="
                        + quarry.mode().toNBT() + ",target=" + quarry.target()
                        + ",energy=" + quarry.getStoredEnergy());
            }
        };
        if (results == null) {
            mine.run();
        } else {
            // The outer "complete" figure also includes waiting for light to settle after mining,
            // while the inner one covers only the ticks.
            measure("chunk-destroyer-complete", size * size * height, results, () -> {
                measure("chunk-destroyer", size * size * height, results, mine);
                lightCompletion.await(x, 0, size);
            });
            results.add("chunk-destroyer.light=" + lightDigest(world, x, size, height));
            results.add("chunk-destroyer.ticks=" + ticks[0] + ",energy=" + energy[0]
                    + ",remaining=" + countSolid(world, x, 0, size, 64, 63 + height)
                    + ",items=" + quarry.cacheItems().toNBT());
        }
        quarry.func_174888_l();
        world.func_175698_g(pos);
    }

    /**
     * Counts positions where func_175623_d returns false over a size×size square and an inclusive
     * y range; low greater than high gives 0.
     */
    private static int countSolid(final WorldServer world, final int x, final int z,
                                  final int size, final int low, final int high) {
        int count = 0;
        for (int dx = 0; dx < size; dx++) for (int dz = 0; dz < size; dz++) {
            for (int y = low; y <= high; y++) {
                if (!world.func_175623_d(new BlockPos(x + dx, y, z + dz))) count++;
            }
        }
        return count;
    }

    /**
     * Same fill and light handling as quarry, but the area is one block larger on each side, from
     * x-1..x+size and z -1..size. Mining is driven by a BreakBlock action until the action becomes
     * QuarryAction.none(), with up to 1,000,000 ticks.
     */
    private static void normalQuarry(
            final WorldServer world,
            final int x,
            final int size,
            final int height,
            final List<String> results) {
        lightCompletion.prepare(x, 0, size);
        for (int dx = 0; dx < size; dx++) {
            for (int dz = 0; dz < size; dz++) {
                for (int y = 64; y < 64 + height; y++) {
                    final Block block = switch (y % 4) {
                        case 0 -> Blocks.field_150348_b;
                        case 1 -> Blocks.field_150346_d;
                        case 2 -> Blocks.field_150366_p;
                        default -> Blocks.field_150365_q;
                    };
                    world.func_180501_a(new BlockPos(x + dx, y, dz), block.func_176223_P(), 2);
                }
            }
        }
        final BlockPos pos = new BlockPos(x - 2, 64 + height, 0);
        world.func_180501_a(pos, QuarryPlusI.blockQuarry2().func_176223_P(), 2);
        final TileQuarry2 quarry = (TileQuarry2) world.func_175625_s(pos);
        quarry.area_$eq(new TileQuarry2.Area(
                x - 1, 64 + height, -1, x + size, 64 + height, size));
        quarry.yLevel_$eq(64);
        quarry.action_$eq(new QuarryAction.BreakBlock(quarry, 63 + height, pos));
        // The first target is taken from the action only after the action is installed on the
        // tile.
        quarry.target_$eq(quarry.action().nextTarget());
        quarry.configure(1_000_000_000_000L, 1_000_000_000_000L);
        lightCompletion.await(x, 0, size);
        final int[] ticks = {0};
        final long[] energy = {0L};
        // Starts at 1 like the other digests, so an order-sensitive hash forms even when positions
        // are zero.
        final long[] progress = {1L};
        final Runnable mine = () -> {
            while (quarry.action() != QuarryAction.none()) {
                quarry.setStoredEnergy(quarry.getMaxStored());
                final long supplied = quarry.getStoredEnergy();
                quarry.func_73660_a();
                lightCompletion.publish();
                energy[0] += supplied - quarry.getStoredEnergy();
                // Fold the target and head position of each tick into a progress hash.
                progress[0] = progress[0] * 31L + quarry.target().func_177986_g();
                final QuarryAction current = quarry.action();
                // Head coordinates are folded in only while the action is a BreakBlock. Their raw
                // double bits make any change in head position alter the hash.
                if (current instanceof QuarryAction.BreakBlock moving) {
                    progress[0] = progress[0] * 31L + Double.doubleToLongBits(moving.headX());
                    progress[0] = progress[0] * 31L + Double.doubleToLongBits(moving.headY());
                    progress[0] = progress[0] * 31L + Double.doubleToLongBits(moving.headZ());
                }
                if (++ticks[0] > 1_000_000) {
                    throw new IllegalStateException("QuarryPlus did not finish");
                }
            }
        };
        if (results == null) {
            mine.run();
        } else {
            measure("quarry-plus-complete", size * size * height, results, () -> {
                measure("quarry-plus", size * size * height, results, mine);
                lightCompletion.await(x, 0, size);
            });
            results.add("quarry-plus.light=" + lightDigest(world, x, size, height));
            results.add("quarry-plus.ticks=" + ticks[0] + ",energy=" + energy[0]
                    + ",progress=" + Long.toUnsignedString(progress[0])
                    + ",remaining=" + countSolid(world, x, 0, size, 64, 63 + height)
                    + ",storage=" + quarry.func_189515_b(new NBTTagCompound())
                        .func_74775_l("storage"));
        }
        quarry.func_174888_l();
        world.func_175698_g(pos);
    }

    /**
     * Hashes sky and block light for every position from y=63, one layer below the fill, up to
     * 64+height, the layer the machine sits on. Multiplying sky light by 16 keeps the two values
     * apart while both stay below 16.
     */
    private static long lightDigest(final WorldServer world, final int x, final int size, final int height) {
        long digest = 1L;
        for (int dx = 0; dx < size; dx++) {
            for (int z = 0; z < size; z++) {
                for (int y = 63; y <= 64 + height; y++) {
                    final BlockPos pos = new BlockPos(x + dx, y, z);
                    digest = digest * 31L
                            + world.func_175642_b(EnumSkyBlock.SKY, pos) * 16L
                            + world.func_175642_b(EnumSkyBlock.BLOCK, pos);
                }
            }
        }
        return digest;
    }

    /**
     * Uses the world's light manager by reflection, if the world exposes a public
     * pulsar$getLightManager. With no manager, publish and await return at once, unless the
     * quarryplus.requirePulsarProfile property demands one.
     */
    private static final class LightCompletion {
        private final WorldServer world;
        private final Object manager;
        private final Method publish;
        private final Method pending;
        private final Method localPending;
        private final Method failed;

        LightCompletion(final WorldServer world) throws Exception {
            this.world = world;
            Object found;
            try {
                // A null return from the call is treated like an absent method.
                found = world.getClass().getMethod("pulsar$getLightManager").invoke(world);
            } catch (final NoSuchMethodException absent) {
                found = null;
            }
            this.manager = found;
            if (this.manager == null && Boolean.getBoolean("quarryplus.requirePulsarProfile")) {
                throw new IllegalStateException(
                        "Pulsar profiling requested, but no lighting manager is available");
            }
            if (this.manager == null) {
                this.publish = null;
                this.pending = null;
                this.localPending = null;
                this.failed = null;
            } else {
                // All four methods are looked up once here, so a manager lacking any of them fails
                // construction rather than mid-run.
                this.publish = this.manager.getClass().getMethod("publishContextualLight");
                this.pending = this.manager.getClass().getMethod("hasUpdates");
                this.localPending = this.manager.getClass().getMethod(
                        "hasChunkPendingLight", int.class, int.class);
                this.failed = this.manager.getClass().getMethod(
                        "hasFailedLightSamplesNear", int.class, int.class);
            }
        }

        /**
         * Visits every chunk over the area plus two chunks of padding on each side. For x=512, z=0
         * and size=32 that is cx 30..35 and cz -2..3, a 6×6 set.
         */
        void prepare(final int x, final int z, final int size) {
            final int chunkX = x >> 4;
            final int chunkZ = z >> 4;
            for (int cx = chunkX - 2; cx <= ((x + size - 1) >> 4) + 2; cx++) {
                for (int cz = chunkZ - 2; cz <= ((z + size - 1) >> 4) + 2; cz++) {
                    world.func_72964_e(cx, cz);
                }
            }
        }

        void publish() {
            if (manager == null) return;
            try {
                publish.invoke(manager);
            } catch (final ReflectiveOperationException error) {
                throw new IllegalStateException("Light publication failed", error);
            }
        }

        /**
         * Loops until two consecutive checks find no global or per-chunk pending updates over the
         * padded chunk range, resetting the count on any busy check. It throws on a failed light
         * sample or after 30 seconds.
         */
        void await(final int x, final int z, final int size) {
            if (manager == null) return;
            final long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30L);
            int stable = 0;
            try {
                while (stable < 2) {
                    publish();
                    boolean busy = (Boolean) pending.invoke(manager);
                    for (int cx = (x >> 4) - 2; cx <= ((x + size - 1) >> 4) + 2; cx++) {
                        for (int cz = (z >> 4) - 2; cz <= ((z + size - 1) >> 4) + 2; cz++) {
                            busy |= (Boolean) localPending.invoke(manager, cx, cz);
                            if ((Boolean) failed.invoke(manager, cx, cz)) {
                                throw new IllegalStateException("Failed contextual light sample");
                            }
                        }
                    }
                    stable = busy ? 0 : stable + 1;
                    if (System.nanoTime() > deadline) {
                        throw new IllegalStateException("Light propagation did not settle");
                    }
                    // No park follows the second stable check, so the loop exits at once.
                    if (stable < 2) LockSupport.parkNanos(200_000L);
                }
            } catch (final ReflectiveOperationException error) {
                throw new IllegalStateException("Light completion check failed", error);
            }
        }
    }
}
