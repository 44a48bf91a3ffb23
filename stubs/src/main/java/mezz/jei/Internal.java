// Stand-in of JEI's Internal: JEI is never loaded here, so no runtime is ever set.
package mezz.jei;

import mezz.jei.gui.recipes.RecipeClickableArea;
import net.minecraft.client.gui.inventory.GuiContainer;

public final class Internal {
  private static Runtime runtime;

  public static Runtime getRuntime() { return runtime; }

  public interface Runtime {
    RecipeRegistry getRecipeRegistry();
  }

  public interface RecipeRegistry {
    RecipeClickableArea getRecipeClickableArea(GuiContainer gui, int mouseX, int mouseY);
  }
}
