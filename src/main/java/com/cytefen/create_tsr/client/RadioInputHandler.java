/*
 * Client-side input and camera handling for the radio while it is held. After every client tick it
 * refreshes the aimed-at switch through RadioTargetTracker with the reach setting, then recomputes
 * whether zoom is held. Presses bound to either cycle mapping send a SwitchStatePayload for the
 * current target and play a confirm or deny sound. Each FOV computation eases a scale factor
 * toward the configured zoom multiplier and scales mouse sensitivity by the same factor. It saves
 * the player's own sensitivity first and restores it when the zoom has fully eased out or the
 * player logs out.
 */
package com.cytefen.create_tsr.client;

import com.cytefen.create_tsr.Config;
import com.cytefen.create_tsr.item.TrackSwitchRadioItem;
import com.cytefen.create_tsr.network.SwitchStatePayload;
import com.mojang.blaze3d.platform.InputConstants;
import com.simibubi.create.AllSoundEvents;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(value = Dist.CLIENT)
public class RadioInputHandler {

    /**
     * zoomActive is written per tick and read per frame. smoothFov is the current FOV scale, where
     * 1.0 means unzoomed. A negative originalSensitivity means nothing is saved, and a
     * lastNanoTime of 0 means no frame has been timed yet.
     */
    private static boolean zoomActive = false;
    private static double smoothFov = 1.0;
    private static double originalSensitivity = -1.0;
    private static long lastNanoTime = 0;


    /**
     * HIGHEST priority makes this handler see the click before other listeners, so cancelling it
     * below takes effect.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onMouseInput(InputEvent.MouseButton.Pre event) {
        if (event.getAction() != GLFW.GLFW_PRESS) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.screen != null) return;
        if (!TrackSwitchRadioItem.isPlayerHolding(mc.player)) return;
        // Without a world, with a screen open, without the radio in hand, or without a valid
        // target, the click passes through untouched.
        if (!RadioTargetTracker.hasValidTarget()) return;

        // The default bindings are mouse buttons, so clicks arrive here. A cycle action rebound to
        // a keyboard key fails isMouseMatch and is handled by onKeyInput instead.
        boolean isLeft = isMouseMatch(RadioKeybindings.CYCLE_LEFT_KEY, event.getButton());
        boolean isRight = isMouseMatch(RadioKeybindings.CYCLE_RIGHT_KEY, event.getButton());
        if (!isLeft && !isRight) return;

        // Keep the click from also attacking or using an item
        event.setCanceled(true);

        // If both mappings share one button, isLeft is true and the left action is sent.
        PacketDistributor.sendToServer(
                new SwitchStatePayload(
                        RadioTargetTracker.getCurrentTarget(),
                        isLeft
                )
        );

        playFeedback(mc.player);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onKeyInput(InputEvent.Key event) {
        if (event.getAction() != GLFW.GLFW_PRESS) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.screen != null) return;
        if (!TrackSwitchRadioItem.isPlayerHolding(mc.player)) return;
        if (!RadioTargetTracker.hasValidTarget()) return;

        boolean isLeft = RadioKeybindings.CYCLE_LEFT_KEY.matches(event.getKey(), event.getScanCode());
        boolean isRight = RadioKeybindings.CYCLE_RIGHT_KEY.matches(event.getKey(), event.getScanCode());
        if (!isLeft && !isRight) return;

        PacketDistributor.sendToServer(
                new SwitchStatePayload(
                        RadioTargetTracker.getCurrentTarget(),
                        isLeft
                )
        );

        playFeedback(mc.player);
    }


    /**
     * A MOUSE-type mapping stores the GLFW button number as its value. The type check keeps a
     * keyboard binding whose key code happens to equal the button number from matching.
     */
    private static boolean isMouseMatch(KeyMapping mapping, int mouseButton) {
        var key = mapping.getKey();
        return key.getType() == InputConstants.Type.MOUSE && key.getValue() == mouseButton;
    }

    /**
     * The sound comes from the lock state the local tracker holds at click time. It plays right
     * after the payload is sent, without waiting for any reply.
     */
    private static void playFeedback(Player player) {
        if (RadioTargetTracker.isTargetLocked()) {
            AllSoundEvents.DENY.play(player.level(), player, player.blockPosition());
        } else {
            AllSoundEvents.CONFIRM.play(player.level(), player, player.blockPosition());
        }
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        // This runs after each tick, so the input handlers and renderers in the following frames
        // read a target computed with the current reach value.
        RadioTargetTracker.update(mc.player, Config.maxReach);

        // Releasing the key or switching off the radio clears zoom on the next tick. The view then
        // eases back in onComputeFov instead of snapping.
        zoomActive = TrackSwitchRadioItem.isPlayerHolding(mc.player) && RadioKeybindings.ZOOM_KEY.isDown();
    }

    /**
     * The saved sensitivity is put back so a zoom cut short by disconnecting does not leave the
     * options scaled down. lastNanoTime is kept, and the dt fallback absorbs the gap.
     */
    @SubscribeEvent
    public static void onPlayerLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        if (originalSensitivity > 0) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.options != null) {
                mc.options.sensitivity().set(originalSensitivity);
            }
            originalSensitivity = -1.0;
        }
        zoomActive = false;
        smoothFov = 1.0;
    }

    @SubscribeEvent
    public static void onComputeFov(ViewportEvent.ComputeFov event) {
        // Once fully unzoomed, all work is skipped, timing included. The next zoom's first dt is
        // then stale and large, so it falls back to 0.016.
        if (!zoomActive && smoothFov > 0.999) return;

        long now = System.nanoTime();
        if (lastNanoTime == 0) lastNanoTime = now;
        double dt = (now - lastNanoTime) / 1_000_000_000.0;
        lastNanoTime = now;

        // Fall back to a typical frame time after pauses or clock jumps
        if (dt <= 0 || dt > 0.1) dt = 0.016;

        double target = zoomActive ? Config.zoomMultiplier : 1.0;
        double speed = 14.0;
        // This is an exponential ease whose step is capped at 1 so it cannot overshoot. With speed
        // 14 and dt 0.016, each frame closes 22.4% of the gap: zooming from 1.0 toward 0.15 gives
        // 1.0 + (0.15 - 1.0) × 0.224 = 0.8096 after one frame.
        smoothFov += (target - smoothFov) * Math.min(speed * dt, 1.0);

        event.setFOV(event.getFOV() * smoothFov);

        // Scale mouse sensitivity with the zoom level
        Minecraft mc = Minecraft.getInstance();
        // The unzoomed sensitivity is saved when a zoom begins (negative means none saved) and
        // scaled from there, so repeated frames never compound.
        if (mc.player != null && originalSensitivity < 0) {
            originalSensitivity = mc.options.sensitivity().get();
        }
        if (mc.options != null && originalSensitivity > 0) {
            // Fully eased out: restore it and forget it, so the next zoom saves the options' value
            if (!zoomActive && smoothFov > 0.999) {
                mc.options.sensitivity().set(originalSensitivity);
                originalSensitivity = -1.0;
            } else {
                // Sensitivity follows the FOV factor, so a saved 0.5 at smoothFov 0.15 becomes
                // 0.075.
                mc.options.sensitivity().set(originalSensitivity * smoothFov);
            }
        }
    }

    /**
     * This returns the tick-level flag. It turns false as soon as the key is released, even while
     * the view is still easing back.
     */
    public static boolean isZoomed() {
        return zoomActive;
    }
}
