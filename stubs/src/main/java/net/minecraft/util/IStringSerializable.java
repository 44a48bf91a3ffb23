// Stand-in of Minecraft 1.12.2's IStringSerializable.
package net.minecraft.util;

public interface IStringSerializable {
  String func_176610_l();
}
