/*
 * Builds the ModularUI panels for the fortune and silk-touch block lists, the held list template,
 * the per-side pump fluid filters and a spawner entity picker, and `build` picks one by GUI id.
 * Each panel keeps its UI state in one-element arrays that widget lambdas capture and change. List
 * views share the `rows` pager, which calls its supplier on every render so labels follow the live
 * list. Edits change the tile's lists, the template stack or `tile.mapping` in place, then call
 * `func_70296_d` on the tile or the player inventory. Deleting an entry, and adding a pump fluid,
 * each need a second click to confirm.
 */
package com.zaltero.quarryplus.gui.mui;

import com.cleanroommc.modularui.api.drawable.IKey;
import com.cleanroommc.modularui.screen.ModularPanel;
import com.cleanroommc.modularui.value.sync.StringSyncValue;
import com.cleanroommc.modularui.widgets.textfield.TextFieldWidget;
import com.brilevio.qp.Config;
import com.brilevio.qp.QuarryPlusI;
import com.brilevio.qp.block.BlockController;
import com.brilevio.qp.container.ContainerListTemplate;
import com.brilevio.qp.item.ItemTemplate;
import com.brilevio.qp.packet.pump.Mappings;
import com.brilevio.qp.tile.TileBasic;
import com.brilevio.qp.tile.TilePump;
import com.brilevio.qp.utils.BlockData;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import scala.collection.Iterator;

public final class FilterPanels {
  /**
   * Pump ids take six values, 100 to 105. `build` turns the offset into a facing index, so id 103
   * is passed to `func_82600_a` as 3.
   */
  public static final int PUMP_ID = 100;
  public static final int CONTROLLER_ID = 140;

  private FilterPanels() {}

  /**
   * The label is used for display and also to map a clicked row back to its entry. If two entries
   * give the same label, `enchantment` resolves to the first one and `template` to the last.
   */
  private static String blockLabel(BlockData data) {
    return data.getLocalizedName() + " (" + data + ")";
  }

  /**
   * A name with no registered fluid is shown as it is. Otherwise the localized name comes from a
   * one-unit stack, and the raw name follows in brackets.
   */
  private static String fluidLabel(String name) {
    Fluid fluid = FluidRegistry.getFluid(name);
    return fluid == null ? name : fluid.getLocalizedName(new FluidStack(fluid, 1)) + " (" + name + ")";
  }

  /**
   * Returns null for an unknown id, or when the tile is not of the type the panel casts to. Both
   * enchantment ids need a `TileBasic`, and the fortune list is chosen only by the `guiIdFList`
   * id.
   */
  public static ModularPanel build(MuiContext ctx) {
    int id = ctx.data.guiId;
    if ((id == QuarryPlusI.guiIdFList() || id == QuarryPlusI.guiIdSList())
        && ctx.tile instanceof TileBasic)
      return enchantment(ctx, id == QuarryPlusI.guiIdFList());
    if (id == QuarryPlusI.guiIdListTemplate()) return template(ctx);
    // One pump id per facing, PUMP_ID + facing index.
    if (id >= PUMP_ID && id < PUMP_ID + 6 && ctx.tile instanceof TilePump)
      return pump(ctx, EnumFacing.func_82600_a(id - PUMP_ID));
    if (id == CONTROLLER_ID) return controller(ctx);
    return null;
  }

  private static void literal(
      MuiContext c,
      ModularPanel p,
      String id,
      int x,
      int y,
      int w,
      String label,
      Runnable action) {
    MuiWidgets.actionButton(c, p, id, x, y, w, 18, IKey.str(label), b -> action.run());
  }

  private static void button(
      MuiContext c, ModularPanel p, String id, int x, int y, int w, String key, Runnable action) {
    MuiWidgets.button(c, p, id, x, y, w, 18, key, b -> action.run());
  }

  /**
   * Lays out `count` rows, each with a ">" select button at x and a text field at x+22, followed
   * by a previous/page/next bar. All the closures made by one call share one page counter, which
   * lives in an array so the lambdas can change it.
   */
  private static void rows(
      MuiContext c,
      ModularPanel p,
      String prefix,
      int x,
      int y,
      int w,
      int count,
      Supplier<List<String>> source,
      Consumer<String> select) {
    int[] page = {0};
    for (int row = 0; row < count; row++) {
      int r = row;
      MuiWidgets.text(
          c,
          p,
          prefix + "Text" + row,
          x + 22,
          y + row * 20 + 4,
          w - 22,
          () -> {
            List<String> items = source.get();
            // Clamps the page when the list has shrunk. With count 6, page 2 and 7 items, the last
            // page is (7-1)/6 = 1, so page drops to 1. An empty list gives (0-1)/6 = 0 in integer
            // division, so page stays 0. Only this renderer clamps, so the select lambda checks
            // its own bounds.
            page[0] = Math.min(page[0], Math.max(0, (items.size() - 1) / count));
            int i = page[0] * count + r;
            return i < items.size() ? items.get(i) : "";
          });
      literal(
          c,
          p,
          prefix + "Select" + row,
          x,
          y + row * 20,
          20,
          ">",
          () -> {
            List<String> items = source.get();
            int i = page[0] * count + r;
            if (i >= 0 && i < items.size()) select.accept(items.get(i));
          });
    }
    literal(c, p, prefix + "Previous", x, y + count * 20, 30, "<", () -> page[0] = Math.max(0, page[0] - 1));
    MuiWidgets.text(
        c,
        p,
        prefix + "Page",
        x + 34,
        y + count * 20 + 4,
        w - 68,
        () -> (page[0] + 1) + " / " + Math.max(1, (source.get().size() + count - 1) / count));
    literal(
        c,
        p,
        prefix + "Next",
        x + w - 30,
        y + count * 20,
        30,
        ">",
        () -> {
          // Moves forward only when the next page would hold an item. On page 1 with count 6 and
          // 13 items, 2*6 = 12 < 13, so it moves to page 2.
          if ((page[0] + 1) * count < source.get().size()) page[0]++;
        });
  }

  private static ModularPanel enchantment(MuiContext c, boolean fortune) {
    TileBasic tile = (TileBasic) c.tile;
    // Edits change the tile's own list directly.
    List<BlockData> data = fortune ? tile.fortuneList : tile.silktouchList;
    ModularPanel p =
        MuiWidgets.panel(c, fortune ? "enchantment.lootBonusDigger" : "enchantment.untouching", 330, 240);
    BlockData[] selected = {null};
    BlockData[] confirmation = {null};
    rows(
        c,
        p,
        "blocks",
        8,
        26,
        310,
        6,
        () -> data.stream().map(FilterPanels::blockLabel).collect(Collectors.toList()),
        name -> {
          // Finds the entry by its label. The result is null if no entry has that label any more.
          selected[0] =
              data.stream().filter(b -> blockLabel(b).equals(name)).findFirst().orElse(null);
          // Picking another entry cancels any delete that was already started.
          confirmation[0] = null;
        });
    MuiWidgets.text(
        c,
        p,
        "selected",
        8,
        172,
        310,
        () -> selected[0] == null ? "" : blockLabel(selected[0]));
    MuiWidgets.localizedText(
        c,
        p,
        "mode",
        8,
        188,
        310,
        () -> (fortune ? tile.fortuneInclude : tile.silktouchInclude) ? "tof.include" : "tof.exclude");
    button(
        c,
        p,
        "toggle",
        8,
        212,
        100,
        "qp.mui.toggle_mode",
        () -> {
          if (fortune) tile.fortuneInclude = !tile.fortuneInclude;
          else tile.silktouchInclude = !tile.silktouchInclude;
          tile.func_70296_d();
        });
    button(
        c,
        p,
        "delete",
        114,
        212,
        100,
        "selectServer.delete",
        () -> {
          // Stops if nothing is selected or the entry was removed in the meantime.
          if (selected[0] == null || !data.contains(selected[0])) return;
          // First click arms the deletion, a second click on the same entry performs it.
          if (confirmation[0] != null && selected[0].equals(confirmation[0])) {
            data.remove(selected[0]);
            selected[0] = null;
            confirmation[0] = null;
            tile.func_70296_d();
          } else confirmation[0] = selected[0];
        });
    MuiWidgets.localizedText(
        c,
        p,
        "confirmation",
        220,
        210,
        104,
        () -> confirmation[0] == null ? "" : "qp.mui.confirm_delete");
    return p;
  }

  private static ModularPanel template(MuiContext c) {
    ModularPanel p = MuiWidgets.panel(c, "item.template.name", 176, 217);
    // The panel is tied to the hotbar slot, and to the stack object in it, at the moment the panel
    // opens.
    int slot = c.player.field_71071_by.field_70461_c;
    ItemStack openedStack = c.player.field_71071_by.func_70301_a(slot);
    // Editing is allowed only while the same slot is still selected, holds that same stack
    // instance (checked by reference) and that stack is still the template item. Otherwise `stack`
    // supplies the empty stack.
    Supplier<Boolean> editable =
        () ->
            c.player.field_71071_by.field_70461_c == slot
                && c.player.field_71071_by.func_70301_a(slot) == openedStack
                && openedStack.func_77973_b() == QuarryPlusI.itemTemplate();
    Supplier<ItemStack> stack = () -> editable.get() ? openedStack : ItemStack.field_190927_a;
    Supplier<ItemTemplate.Template> state = () -> ItemTemplate.getTemplate(stack.get());
    BlockData[] selected = {null};
    rows(
        c,
        p,
        "template",
        8,
        22,
        120,
        3,
        () -> {
          List<String> names = new ArrayList<>();
          Iterator<BlockData> it = state.get().items().iterator();
          while (it.hasNext()) names.add(blockLabel(it.next()));
          return names;
        },
        name -> {
          Iterator<BlockData> it = state.get().items().iterator();
          while (it.hasNext()) {
            BlockData b = it.next();
            // The loop does not break, so if several entries share the label, the last one wins.
            if (blockLabel(b).equals(name)) selected[0] = b;
          }
        });
    button(
        c,
        p,
        "add",
        132,
        110,
        40,
        "tof.addnewore",
        () -> {
          if (!editable.get()) return;
          // The block to add is read from slot 0 of the craft matrix, so this works only when the
          // legacy container is a `ContainerListTemplate`.
          if (!(c.legacy instanceof ContainerListTemplate)) return;
          ItemStack input = ((ContainerListTemplate) c.legacy).craftMatrix.func_70301_a(0);
          if (input.func_190926_b() || !(input.func_77973_b() instanceof ItemBlock)) return;
          // Builds the entry from the item's registry name and its `func_77952_i` value. The
          // ItemBlock check above keeps non-block items out.
          BlockData b =
              BlockData.apply(input.func_77973_b().getRegistryName(), input.func_77952_i());
          // An entry already in the list is not added again, but the inventory is still passed to
          // `func_70296_d`.
          if (!state.get().items().contains(b))
            ItemTemplate.setTemplate(stack.get(), state.get().add(b));
          c.player.field_71071_by.func_70296_d();
        });
    button(
        c,
        p,
        "remove",
        132,
        22,
        40,
        "selectServer.delete",
        () -> {
          if (!editable.get()) return;
          if (selected[0] != null)
            ItemTemplate.setTemplate(stack.get(), state.get().remove(selected[0]));
          // Clears the selection even if nothing was removed.
          selected[0] = null;
          c.player.field_71071_by.func_70296_d();
        });
    literal(
        c,
        p,
        "modeToggle",
        132,
        42,
        40,
        "+/-",
        () -> {
          if (!editable.get()) return;
          ItemTemplate.setTemplate(stack.get(), state.get().toggle());
          c.player.field_71071_by.func_70296_d();
        });
    MuiWidgets.localizedText(
        c,
        p,
        "mode",
        8,
        110,
        120,
        () -> state.get().include() ? "tof.include" : "tof.exclude");
    MuiWidgets.slots(c, p);
    return p;
  }

  private static ModularPanel pump(MuiContext c, EnumFacing initialSide) {
    TilePump tile = (TilePump) c.tile;
    ModularPanel p = MuiWidgets.panel(c, "qp.mui.pump_filters", 360, 228);
    EnumFacing[] side = {initialSide};
    String[] selected = {""};
    String[] input = {""};
    String[] pending = {""};
    boolean[] browse = {false};
    // Reads the current side's list every time it is called, so changing `side[0]` switches what
    // every widget edits.
    Supplier<LinkedList<String>> mapping = () -> tile.mapping.get(side[0]);
    // Registered fluid names are read once, when the panel opens, and sorted by name.
    List<String> registered = new ArrayList<>(FluidRegistry.getRegisteredFluids().keySet());
    registered.sort(String::compareTo);
    for (EnumFacing facing : EnumFacing.field_82609_l) {
      button(
          c,
          p,
          "side" + facing.ordinal(),
          8 + facing.ordinal() * 57,
          24,
          55,
          "FD." + facing,
          () -> {
            side[0] = facing;
            selected[0] = "";
            pending[0] = "";
          });
      // The lower row copies the chosen facing's list onto the current side. It copies into a new
      // LinkedList so the two sides do not share one list object.
      button(
          c,
          p,
          "copy" + facing.ordinal(),
          8 + facing.ordinal() * 57,
          202,
          55,
          "FD." + facing,
          () -> {
            tile.mapping.put(side[0], new LinkedList<>(tile.mapping.get(facing)));
            selected[0] = "";
            pending[0] = "";
            tile.func_70296_d();
          });
    }
    // Browse mode lists registered fluids that the current side does not have yet. Otherwise it
    // shows a copy of that side's list.
    Supplier<List<String>> visibleFluids =
        () ->
            browse[0]
                ? registered.stream()
                    .filter(n -> !mapping.get().contains(n))
                    .collect(Collectors.toList())
                : new ArrayList<>(mapping.get());
    rows(
        c,
        p,
        "fluids",
        8,
        48,
        232,
        3,
        () ->
            visibleFluids.get().stream()
                .map(FilterPanels::fluidLabel)
                .collect(Collectors.toList()),
        label ->
            visibleFluids.get().stream()
                .filter(name -> fluidLabel(name).equals(label))
                .findFirst()
                .ifPresent(
                    name -> {
                      // Selecting a fluid also fills the text input, so it can be added straight
                      // away.
                      selected[0] = name;
                      input[0] = name;
                      pending[0] = "";
                    }));
    MuiWidgets.localizedText(c, p, "sideName", 248, 48, 104, () -> "FD." + side[0]);
    button(
        c,
        p,
        "browse",
        248,
        62,
        104,
        "tof.fromlist",
        () -> browse[0] = !browse[0]);
    Mappings.Type[] types = {
      Mappings.Type.Remove, Mappings.Type.Top, Mappings.Type.Up, Mappings.Type.Down,
          Mappings.Type.Bottom
    };
    String[] keys = {
      "selectServer.delete", "tof.top", "tof.up", "tof.down", "tof.bottom"
    };
    for (int i = 0; i < types.length; i++) {
      Mappings.Type type = types[i];
      button(
          c,
          p,
          "edit" + i,
          248,
          84 + i * 20,
          104,
          keys[i],
          () -> {
            // Edit buttons act only on a fluid that is already in the current side's list. A fluid
            // picked in browse mode is ignored here.
            if (!mapping.get().contains(selected[0])) return;
            // Removal needs a second click on the same fluid to confirm.
            if (type == Mappings.Type.Remove && !pending[0].equals("delete:" + selected[0])) {
              pending[0] = "delete:" + selected[0];
              return;
            }
            Mappings.Update.typeAction(mapping.get(), selected[0], type);
            pending[0] = "";
            tile.func_70296_d();
          });
    }
    StringSyncValue value =
        new StringSyncValue(
            () -> input[0],
            s -> {
              // Null input, input longer than 256 characters and input with control characters are
              // dropped silently, and the previous input stays.
              if (s == null || s.length() > 256 || s.chars().anyMatch(Character::isISOControl))
                return;
              input[0] = s;
              // Typing clears `pending`, so a changed name must be confirmed again.
              pending[0] = "";
            });
    // Registered under the same name and id that the text field's `syncHandler` uses below.
    c.sync.syncValue("fluidInput", 0, value);
    p.child(
        new TextFieldWidget()
            .setMaxLength(256)
            .autoUpdateOnChange(true)
            .pos(8, 132)
            .size(180, 18)
            .syncHandler("fluidInput", 0));
    button(
        c,
        p,
        "add",
        192,
        132,
        48,
        "tof.addnewore",
        () -> {
          String name = input[0].trim();
          // An empty name or one already in the list puts a language key in `pending`, and the
          // confirmation label shows that key.
          if (name.isEmpty() || mapping.get().contains(name)) {
            pending[0] = "qp.mui.invalid_fluid";
            return;
          }
          // The first click arms the add with "add:" plus the name. Only a second click with the
          // same trimmed name appends it.
          if (!pending[0].equals("add:" + name)) {
            pending[0] = "add:" + name;
            return;
          }
          mapping.get().add(name);
          pending[0] = "";
          tile.func_70296_d();
        });
    MuiWidgets.text(c, p, "selected", 8, 154, 232, () -> selected[0]);
    MuiWidgets.localizedText(
        c,
        p,
        "confirmation",
        8,
        168,
        232,
        () ->
            pending[0].startsWith("add:")
                ? "qp.mui.confirm_add"
                : pending[0].startsWith("delete:") ? "qp.mui.confirm_delete" : pending[0]);
    p.child(IKey.lang("pp.copy").asWidget().pos(8, 186).size(344, 12));
    return p;
  }

  private static ModularPanel controller(MuiContext c) {
    ModularPanel p = MuiWidgets.panel(c, "qp.mui.spawner", 330, 230);
    // Lists entity registry names whose class is set and not abstract, leaving out those on the
    // spawner blacklist, sorted in natural order.
    Supplier<List<String>> available =
        () ->
            ForgeRegistries.ENTITIES.getValuesCollection().stream()
                .filter(
                    e ->
                        e.getEntityClass() != null
                            && !Modifier.isAbstract(e.getEntityClass().getModifiers()))
                .filter(
                    e ->
                        !Config.content()
                            .spawnerBlacklist()
                            .contains(e.getRegistryName()))
                .map(e -> e.getRegistryName().toString())
                .sorted(Comparator.naturalOrder())
                .collect(Collectors.toList());
    // The pager shows this snapshot taken at open, but Done checks against the list again, so an
    // entity blacklisted after opening is refused.
    List<String> initial = available.get();
    // Starts with the first entity selected, or an empty string if there is none.
    String[] selected = {initial.isEmpty() ? "" : initial.get(0)};
    rows(c, p, "entities", 8, 24, 314, 7, () -> initial, s -> selected[0] = s);
    MuiWidgets.text(c, p, "selected", 8, 188, 314, () -> selected[0]);
    button(
        c,
        p,
        "done",
        8,
        206,
        314,
        "gui.done",
        () -> {
          // Does nothing unless the block at the GUI position is still a `BlockController`, the
          // config switch for its symbol is off and the selection is still allowed. It then sets
          // the spawner entity and calls `func_71053_j` on the player.
          if (!(c.player.field_70170_p.func_180495_p(c.data.getBlockPos()).func_177230_c()
              instanceof BlockController)) return;
          if (Config.content().disableMapJ().get(BlockController.SYMBOL)) return;
          if (!available.get().contains(selected[0])) return;
          BlockController.setSpawnerEntity(
              c.player.field_70170_p, c.data.getBlockPos(), new ResourceLocation(selected[0]));
          c.player.func_71053_j();
        });
    return p;
  }
}
