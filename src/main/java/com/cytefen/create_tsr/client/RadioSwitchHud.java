/*
 * Draws a small text panel as a GUI layer above the hotbar while the player holds the radio and
 * aims at a valid switch. The panel shows the switch state and the distance to it, plus a red
 * locked line when the target is locked, all read from RadioTargetTracker. Placement comes from
 * the configured preset plus the pixel offsets. calcAnchor gives the point for the distance line,
 * alignmentOffset decides which way the text extends from it, and drawLine paints a translucent
 * box behind each line.
 */
package com.cytefen.create_tsr.client;

import com.cytefen.create_tsr.Config;
import com.cytefen.create_tsr.CreateTrackSwitchRadio;
import com.cytefen.create_tsr.item.TrackSwitchRadioItem;
import com.railwayteam.railways.content.switches.TrackSwitchBlock;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

public class RadioSwitchHud {

    private static final ResourceLocation HUD_ID =
            ResourceLocation.fromNamespaceAndPath(CreateTrackSwitchRadio.MODID, "switch_info");

    public static void register(RegisterGuiLayersEvent event) {
        event.registerAbove(
                VanillaGuiLayers.HOTBAR,
                HUD_ID,
                RadioSwitchHud::render
        );
    }

    private static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.options.hideGui) return;
        if (!Config.showHud) return;
        if (!TrackSwitchRadioItem.isPlayerHolding(mc.player)) return;
        if (!RadioTargetTracker.hasValidTarget()) return;

        Font font = mc.font;

        float dist = (float) Math.sqrt(RadioTargetTracker.getCurrentDistanceSqr());
        // Below two blocks one decimal is shown, so 1.46 becomes "1.5". Beyond that the distance
        // is rounded, so 12.6 becomes "13".
        String distStr = dist < 2.0 ? String.format("%.1f", dist) : String.format("%.0f", dist);

        Component stateLine = getStateText(RadioTargetTracker.getCurrentSwitchState());
        Component distLine = Component.translatable("create_tsr.hud.distance", distStr);

        // The line step is the font height plus two pixels of spacing, and it is passed on as
        // calcAnchor's lineHeight.
        int lineStep = font.lineHeight + 2;

        // The anchor's Y belongs to the distance line. The state line is drawn one step above it
        // and the locked line one step below.
        int[] anchor = calcAnchor(mc, lineStep);
        int anchorX = anchor[0] + Config.hudOffsetX;
        int anchorY = anchor[1] + Config.hudOffsetY;

        drawLine(graphics, font, stateLine, anchorX, anchorY - lineStep, 0xFFFFFFFF);
        drawLine(graphics, font, distLine, anchorX, anchorY, 0xFFAAAAAA);

        if (RadioTargetTracker.isTargetLocked()) {
            drawLine(graphics, font, Component.translatable("create_tsr.hud.locked"),
                    anchorX, anchorY + lineStep, 0xFFFF5555);
        }
    }


    /**
     * Returns GUI-scaled coordinates. On a 480×270 scaled window with a line step of 11,
     * CROSSHAIR_LEFT gives (212, 135), and BOTTOM_RIGHT gives (476, 270 - 4 - 11 - 8 = 247), which
     * leaves room for the locked line at 258. For CROSSHAIR_ABOVE, the Y is 135 - 12 - 11 - 8 =
     * 104, so the state line at 93 and the locked line at 115 all stay above the crosshair.
     */
    private static int[] calcAnchor(Minecraft mc, int lineHeight) {
        int sw = mc.getWindow().getGuiScaledWidth();
        int sh = mc.getWindow().getGuiScaledHeight();
        int cx = sw / 2;
        int cy = sh / 2;
        int p = 4;
        int sideGap = 28;
        int verticalGap = 12;

        return switch (Config.hudAnchor) {
            case CROSSHAIR_LEFT -> new int[]{cx - sideGap, cy};
            case CROSSHAIR_RIGHT -> new int[]{cx + sideGap, cy};
            case CROSSHAIR_ABOVE -> new int[]{cx, cy - verticalGap - lineHeight - 8};
            case CROSSHAIR_BELOW -> new int[]{cx, cy + verticalGap + lineHeight};
            case TOP_LEFT -> new int[]{p, p + lineHeight};
            case TOP_RIGHT -> new int[]{sw - p, p + lineHeight};
            case BOTTOM_LEFT -> new int[]{p, sh - p - lineHeight - 8};
            case BOTTOM_RIGHT -> new int[]{sw - p, sh - p - lineHeight - 8};
        };
    }

    // Text grows away from the anchor: right of it, left of it, or centered on it
    private static int alignmentOffset(Font font, Component text) {
        return switch (Config.hudAnchor) {
            case CROSSHAIR_RIGHT, TOP_LEFT, BOTTOM_LEFT -> 0;
            case CROSSHAIR_LEFT, TOP_RIGHT, BOTTOM_RIGHT -> -font.width(text);
            case CROSSHAIR_ABOVE, CROSSHAIR_BELOW -> -font.width(text) / 2;
        };
    }

    /**
     * The colours are ARGB. The backing box pads 2 pixels on each side and 1 pixel above the text,
     * and reaches down to the text's line height. Its fill 0x80000000 is black at half alpha.
     */
    private static void drawLine(GuiGraphics graphics, Font font, Component text,
                                 int anchorX, int y, int color) {
        int w = font.width(text);
        int textX = anchorX + alignmentOffset(font, text);
        graphics.fill(textX - 2, y - 1, textX + w + 2, y + font.lineHeight, 0x80000000);
        graphics.drawString(font, text, textX, y, color);
    }

    /**
     * A null state gives an empty line, but drawLine still paints a 4-pixel-wide backing box for
     * it.
     */
    private static Component getStateText(TrackSwitchBlock.SwitchState state) {
        if (state == null) return Component.empty();
        return switch (state) {
            case NORMAL -> Component.translatable("create_tsr.hud.state_straight");
            case REVERSE_LEFT -> Component.translatable("create_tsr.hud.state_left");
            case REVERSE_RIGHT -> Component.translatable("create_tsr.hud.state_right");
        };
    }
}
