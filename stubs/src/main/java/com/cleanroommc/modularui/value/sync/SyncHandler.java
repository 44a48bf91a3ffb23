// Stand-in of ModularUI's SyncHandler: a value kept by a PanelSyncManager; one side, so reads go to the source.
package com.cleanroommc.modularui.value.sync;

import com.cleanroommc.modularui.api.value.IStringValue;

public abstract class SyncHandler implements IStringValue {
}
