package com.brilevio.qp.modules

import com.brilevio.qp.tile.{IModule, QuarryAction, TileQuarry2}
import net.minecraft.init.Blocks
import net.minecraft.util.math.BlockPos

class TorchModule extends IModule {
  override def invoke(tick: IModule.Tick): Unit = tick.tile match {
    case quarry: TileQuarry2 if quarry.action eq QuarryAction.none =>
      val world = quarry.func_145831_w()
      val area = quarry.area
      for (x <- area.xMin + 3 until area.xMax by 5; z <- area.zMin + 3 until area.zMax by 5) {
        val pos = new BlockPos(x, quarry.yLevel, z)
        if (world.func_175623_d(pos) && world.func_180495_p(pos.func_177977_b()).func_185904_a().func_76220_a())
          world.func_175656_a(pos, Blocks.field_150478_aa.func_176223_P())
      }
    case _ =>
  }
}
