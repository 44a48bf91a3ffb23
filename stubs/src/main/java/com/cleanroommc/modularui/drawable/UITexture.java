// Stand-in of ModularUI's UITexture: a texture location with its u/v rectangle.
package com.cleanroommc.modularui.drawable;

import com.cleanroommc.modularui.api.drawable.IDrawable;
import net.minecraft.util.ResourceLocation;

public record UITexture(ResourceLocation location, float u0, float v0, float u1, float v1) implements IDrawable {
  public static UITexture fullImage(ResourceLocation location) { return new UITexture(location, 0, 0, 1, 1); }

  public UITexture getSubArea(float uStart, float vStart, float uEnd, float vEnd) {
    float w = u1 - u0, h = v1 - v0;
    return new UITexture(location, u0 + w * uStart, v0 + h * vStart, u0 + w * uEnd, v0 + h * vEnd);
  }
}
