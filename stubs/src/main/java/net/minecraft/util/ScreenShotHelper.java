// Stand-in of Minecraft 1.12.2's ScreenShotHelper: there is no renderer, so no picture is taken and nothing is written.
package net.minecraft.util;

import java.io.File;

import net.minecraft.client.shader.Framebuffer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;

public class ScreenShotHelper {
  public static ITextComponent func_148259_a(File gameDirectory, String screenshotName, int width, int height, Framebuffer buffer) {
    return new TextComponentTranslation("screenshot.failure", "no renderer for " + screenshotName);
  }
}
