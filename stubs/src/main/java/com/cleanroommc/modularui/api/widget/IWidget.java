// Stand-in of ModularUI's IWidget: a node of a panel's widget tree.
package com.cleanroommc.modularui.api.widget;

public interface IWidget {
  java.util.List<IWidget> getChildren();
  boolean isName(String name);
}
