// Stand-in for NeoForge's ConfigurationScreen: the generic screen over a mod's configs.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
    /**
     * Arguments ignored, unlike NeoForge.
     */
    public ConfigurationScreen(ModContainer container, Screen parent) {
    }
}
