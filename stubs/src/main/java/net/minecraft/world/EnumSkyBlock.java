// Stand-in of Minecraft 1.12.2's EnumSkyBlock.
package net.minecraft.world;

public enum EnumSkyBlock {
  SKY(15), BLOCK(0);

  public final int field_77198_c;

  EnumSkyBlock(int value) { field_77198_c = value; }
}
