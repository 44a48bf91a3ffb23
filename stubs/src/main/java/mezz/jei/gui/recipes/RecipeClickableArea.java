// Stand-in of JEI's RecipeClickableArea: only the type, JEI is never loaded here.
package mezz.jei.gui.recipes;

public class RecipeClickableArea {}
