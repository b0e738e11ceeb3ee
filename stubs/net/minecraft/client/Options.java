// Stand-in for Minecraft's Options: mouse sensitivity and the hidden-GUI toggle.
package net.minecraft.client;

public class Options {
    private final OptionInstance<Double> sensitivity = new OptionInstance<>(0.5);
    public boolean hideGui;

    public OptionInstance<Double> sensitivity() {
        return sensitivity;
    }
}
