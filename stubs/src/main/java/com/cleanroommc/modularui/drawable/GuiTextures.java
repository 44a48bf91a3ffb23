// Stand-in of ModularUI's GuiTextures: the shared textures the screens name.
package com.cleanroommc.modularui.drawable;

import net.minecraft.util.ResourceLocation;

public final class GuiTextures {
  public static final UITexture SLOT_ITEM = UITexture.fullImage(new ResourceLocation("modularui", "textures/gui/slot/item.png"));
}
