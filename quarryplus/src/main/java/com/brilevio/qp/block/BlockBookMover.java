/*
 * A machine block with a TileBookMover tile and the guiIdMoverFromBook screen, whose SYMBOL uses
 * the same spelling as its key in Config's disabled list.
 */
package com.brilevio.qp.block;

import com.brilevio.qp.QuarryPlusI;
import com.brilevio.qp.tile.TileBookMover;

import scala.Symbol;

public class BlockBookMover extends BlockMachine {
    public static final Symbol SYMBOL = Symbol.apply("EnchantMoverFromBook");

    public BlockBookMover() {
        super("enchantmoverfrombook", TileBookMover::new, QuarryPlusI.guiIdMoverFromBook());
    }
}
