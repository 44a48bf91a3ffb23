// Stand-in of Minecraft 1.12.2's IThreadListener.
package net.minecraft.util;

import java.util.concurrent.Future;

public interface IThreadListener {
  Future<Object> func_152344_a(Runnable task);
}
