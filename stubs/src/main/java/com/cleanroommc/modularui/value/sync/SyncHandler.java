// Stand-in of ModularUI's SyncHandler: a value kept by a PanelSyncManager; one side, so reads go to the source.
package com.cleanroommc.modularui.value.sync;

public abstract class SyncHandler {
  public abstract String getStringValue();
}
