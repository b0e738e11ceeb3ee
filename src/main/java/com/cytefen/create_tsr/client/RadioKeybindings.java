/*
 * Declares the radio's three client key mappings in one shared category and registers them with
 * NeoForge. Zoom defaults to left shift, and the two switch-cycle actions default to the left and
 * right mouse buttons. Registering them lists them in the controls screen, where players can
 * rebind them. RadioInputHandler reads these same instances.
 */
package com.cytefen.create_tsr.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

import org.lwjgl.glfw.GLFW;

public class RadioKeybindings {

    public static final KeyMapping ZOOM_KEY =
            new KeyMapping(
                    "key.create_tsr.zoom",
                    InputConstants.Type.KEYSYM,
                    GLFW.GLFW_KEY_LEFT_SHIFT,
                    "category.create_tsr"
            );

    /**
     * This defaults to the attack button. The input handler cancels the click only while the radio
     * is held and has a valid target, so attacking works normally otherwise.
     */
    public static final KeyMapping CYCLE_LEFT_KEY =
            new KeyMapping(
                    "key.create_tsr.cycle_left",
                    InputConstants.Type.MOUSE,
                    GLFW.GLFW_MOUSE_BUTTON_LEFT,
                    "category.create_tsr"
            );

    public static final KeyMapping CYCLE_RIGHT_KEY =
            new KeyMapping(
                    "key.create_tsr.cycle_right",
                    InputConstants.Type.MOUSE,
                    GLFW.GLFW_MOUSE_BUTTON_RIGHT,
                    "category.create_tsr"
            );

    /**
     * The same instances must be registered here, because the input handler compares against these
     * exact objects.
     */
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(CYCLE_LEFT_KEY);
        event.register(CYCLE_RIGHT_KEY);
        event.register(ZOOM_KEY);
    }
}
