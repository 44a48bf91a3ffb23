/*
 * Contract for tiles that report a name and a list of text lines for debug output.
 */
package com.brilevio.qp.tile;

import java.util.List;

import net.minecraft.util.text.ITextComponent;

public interface IDebugSender {
    String getDebugName();

    List<? extends ITextComponent> getDebugMessages();
}
