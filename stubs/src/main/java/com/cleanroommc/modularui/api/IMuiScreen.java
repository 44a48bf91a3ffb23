// Stand-in of ModularUI's IMuiScreen: a Minecraft screen that shows a ModularScreen.
package com.cleanroommc.modularui.api;

public interface IMuiScreen {
  com.cleanroommc.modularui.screen.ModularScreen getScreen();
}
