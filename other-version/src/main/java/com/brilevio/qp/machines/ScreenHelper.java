/*
 * Offers one static blit entry point that hands all its arguments to GuiComponent.m_93228_.
 */
package com.brilevio.qp.machines;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiComponent;

public final class ScreenHelper {

    public static void blit(PoseStack poseStack, int x, int y, int uOffset, int vOffset, int uWidth, int vHeight) {
        // Arguments pass through unchanged and in order, with no checks or clamping.
        GuiComponent.m_93228_(poseStack, x, y, uOffset, vOffset, uWidth, vHeight);
    }
}
