// Stand-in of ModularUI's PanelSyncManager: sync values by (name, id), synced actions and slot groups by name.
package com.cleanroommc.modularui.value.sync;

import com.cleanroommc.modularui.widgets.slot.SlotGroup;
import io.netty.buffer.Unpooled;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.network.PacketBuffer;

public class PanelSyncManager {
  private final boolean client;
  private final Map<List<Object>, SyncHandler> values = new HashMap<>();
  private final Map<String, Action> actions = new HashMap<>();
  private final Map<String, SlotGroup> slotGroups = new HashMap<>();

  private record Action(boolean executeClient, boolean executeServer, Consumer<PacketBuffer> handler) {}

  public PanelSyncManager(boolean client) { this.client = client; }
  public boolean isClient() { return client; }

  public PanelSyncManager syncValue(String name, int id, SyncHandler value) {
    if (values.putIfAbsent(List.of(name, id), value) != null) throw new IllegalStateException("Sync value " + name + ":" + id + " is already registered");
    return this;
  }

  public SyncHandler findSyncHandlerNullable(String name, int id) { return values.get(List.of(name, id)); }

  public PanelSyncManager registerSyncedAction(String name, boolean executeClient, boolean executeServer, Consumer<PacketBuffer> handler) {
    if (actions.putIfAbsent(name, new Action(executeClient, executeServer, handler)) != null) throw new IllegalStateException("Synced action " + name + " is already registered");
    return this;
  }

  public void callSyncedAction(String name, Consumer<PacketBuffer> payload) {
    Action action = actions.get(name);
    if (action == null) throw new IllegalArgumentException("No synced action " + name);
    PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
    payload.accept(buffer);
    // Nothing crosses sides here: the handler runs on the calling side, and only if that side's
    // flag is set, whereas ModularUI's manager sends the payload to the other side.
    if (client ? action.executeClient() : action.executeServer()) action.handler().accept(buffer);
  }

  public PanelSyncManager registerSlotGroup(SlotGroup group) {
    slotGroups.put(group.getName(), group);
    return this;
  }

  public SlotGroup getSlotGroup(String name) {
    SlotGroup group = slotGroups.get(name);
    if (group == null) throw new IllegalStateException("No slot group " + name);
    return group;
  }
}
