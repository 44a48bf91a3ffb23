/*
 * Contract for modules run with a Tick that carries the tile they act on; modules such as
 * TorchModule check the tile's type themselves.
 */
package com.brilevio.qp.tile;

public interface IModule {
    void invoke(Tick tick);

    final class Tick {
        public final APowerTile tile;

        public Tick(APowerTile tile) {
            this.tile = tile;
        }
    }
}
