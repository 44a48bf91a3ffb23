// Stand-in of ModularUI's IMuiScreen: a Minecraft screen that shows a ModularScreen.
package com.cleanroommc.modularui.api;

import com.cleanroommc.modularui.screen.ModularScreen;

public interface IMuiScreen {
    ModularScreen getScreen();
}
