// Stand-in of ModularUI's IWidget: a node of a panel's widget tree.
package com.cleanroommc.modularui.api.widget;

import java.util.List;

public interface IWidget {
    List<IWidget> getChildren();

    boolean isName(String name);
}
