// Stand-in of ModularUI's ModularScreen: the client-side screen around a main panel.
package com.cleanroommc.modularui.screen;

public class ModularScreen {
    private final String owner;
    private final ModularPanel mainPanel;
    private final ModularGuiContext context = new ModularGuiContext();
    private boolean openParentOnClose;

    public ModularScreen(String owner, ModularPanel mainPanel) {
        this.owner = owner;
        this.mainPanel = mainPanel;
    }

    public ModularScreen openParentOnClose(boolean openParentOnClose) {
        this.openParentOnClose = openParentOnClose;
        return this;
    }

    public ModularGuiContext getContext() {
        return context;
    }

    public ModularPanel getMainPanel() {
        return mainPanel;
    }
}
