// Stand-in for Mojang's Window: the game window's GUI-scaled size, set by the host.
package com.mojang.blaze3d.platform;

public class Window {
    /**
     * Fixed at 480x270 here; the real window reports its current scaled size.
     */
    public int guiScaledWidth = 480;
    public int guiScaledHeight = 270;

    public int getGuiScaledWidth() {
        return guiScaledWidth;
    }

    public int getGuiScaledHeight() {
        return guiScaledHeight;
    }
}
