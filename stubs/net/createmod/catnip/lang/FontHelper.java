// Stand-in for Catnip's FontHelper: tooltip colour palettes.
package net.createmod.catnip.lang;

public class FontHelper {
    public enum Palette {
        STANDARD_CREATE
    }
}
