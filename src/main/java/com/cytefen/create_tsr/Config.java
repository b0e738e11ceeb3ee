/*
 * Builds two NeoForge config specs and copies their values into plain static fields. The server
 * spec holds the radio's reach limit, and the client spec holds the zoom, switch-hint and HUD
 * placement settings. The static initializer defines every entry with its default and bounds
 * before either spec is built. The mod constructor registers both specs and subscribes onLoad and
 * onReload, and both hand the event's spec to syncConfig. The rest of the mod reads only the plain
 * fields, so they keep the declared defaults until the first load event for their spec arrives.
 */
package com.cytefen.create_tsr;

import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    public static final ModConfigSpec SERVER_SPEC;
    public static final ModConfigSpec.IntValue MAX_REACH;

    public static final ModConfigSpec CLIENT_SPEC;
    public static final ModConfigSpec.DoubleValue ZOOM_MULTIPLIER;
    public static final ModConfigSpec.BooleanValue SHOW_SWITCH_HINTS;
    public static final ModConfigSpec.BooleanValue SHOW_HUD;
    public static final ModConfigSpec.IntValue HUD_OFFSET_X;
    public static final ModConfigSpec.IntValue HUD_OFFSET_Y;
    public static final ModConfigSpec.EnumValue<HudAnchor> HUD_ANCHOR;

    /**
     * RadioSwitchHud turns each preset into an anchor point and a text alignment through two
     * exhaustive switch expressions, so a new constant needs a case in both.
     */
    public enum HudAnchor {
        CROSSHAIR_LEFT,
        CROSSHAIR_RIGHT,
        CROSSHAIR_ABOVE,
        CROSSHAIR_BELOW,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT
    }

    /**
     * These cached copies are read every tick or frame without touching the spec. Their initial
     * values equal the spec defaults, so reads made before a config loads behave exactly like the
     * defaults.
     */
    public static int maxReach = 128;
    public static double zoomMultiplier = 0.15;
    public static boolean showSwitchHints = true;
    public static boolean showHud = true;
    public static int hudOffsetX = 0;
    public static int hudOffsetY = 0;
    public static HudAnchor hudAnchor = HudAnchor.CROSSHAIR_LEFT;

    static {
        ModConfigSpec.Builder serverBuilder = new ModConfigSpec.Builder();
        // The spec bounds the stored value to 16..512, so no reach outside that span reaches
        // maxReach.
        MAX_REACH = serverBuilder
                .comment("Maximum range (in blocks) at which the Track Switch Radio can remotely control switches.",
                        "Default: 128, Min: 16, Max: 512")
                .defineInRange("maxReach", 128, 16, 512);
        SERVER_SPEC = serverBuilder.build();

        ModConfigSpec.Builder clientBuilder = new ModConfigSpec.Builder();
        // RadioInputHandler eases its FOV scale toward this value, so 0.15 ends at 15% of the
        // normal field of view.
        ZOOM_MULTIPLIER = clientBuilder
                .comment("How much the zoom mode shrinks the field of view.",
                        "1.0 = no zoom, 0.05 = extreme zoom.",
                        "Default: 0.15, Range: 0.05 ~ 0.50")
                .defineInRange("zoomMultiplier", 0.15, 0.05, 0.50);
        SHOW_SWITCH_HINTS = clientBuilder
                .comment("When enabled, aiming the Track Switch Radio at a switch",
                        "will show Railway's switch direction hints (red/green lines)",
                        "and binding point indicators for all nearby switches.",
                        "Default: true")
                .define("showSwitchHints", true);
        SHOW_HUD = clientBuilder
                .comment("Whether to display the HUD panel when aiming at a track switch.",
                        "Default: true")
                .define("showHud", true);
        // The offsets are added after the anchor preset is resolved, so they shift the whole panel
        // in GUI-scaled pixels whichever preset is chosen.
        HUD_OFFSET_X = clientBuilder
                .comment("Horizontal pixel offset for the HUD panel from its default position.",
                        "Default: 0, Range: -4000 ~ 4000")
                .defineInRange("hudOffsetX", 0, -4000, 4000);
        HUD_OFFSET_Y = clientBuilder
                .comment("Vertical pixel offset for the HUD panel from its default position.",
                        "Default: 0, Range: -4000 ~ 4000")
                .defineInRange("hudOffsetY", 0, -4000, 4000);
        HUD_ANCHOR = clientBuilder
                .comment("Screen position preset for the HUD panel.",
                        "CROSSHAIR_LEFT: left of crosshair (default), CROSSHAIR_RIGHT: right of crosshair,",
                        "CROSSHAIR_ABOVE: centered above crosshair, CROSSHAIR_BELOW: centered below crosshair,",
                        "TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT: screen corners.",
                        "Default: CROSSHAIR_LEFT")
                .defineEnum("hudAnchor", HudAnchor.CROSSHAIR_LEFT);
        CLIENT_SPEC = clientBuilder.build();
    }

    static void onLoad(final ModConfigEvent.Loading event) {
        syncConfig(event.getConfig().getSpec());
    }

    static void onReload(final ModConfigEvent.Reloading event) {
        syncConfig(event.getConfig().getSpec());
    }

    /**
     * Each load or reload event carries one config, so identity against the two specs picks which
     * group of fields to refresh. A spec matching neither leaves every field unchanged.
     */
    private static void syncConfig(IConfigSpec spec) {
        if (spec == SERVER_SPEC) {
            maxReach = MAX_REACH.get();
        } else if (spec == CLIENT_SPEC) {
            zoomMultiplier = ZOOM_MULTIPLIER.get();
            showSwitchHints = SHOW_SWITCH_HINTS.get();
            showHud = SHOW_HUD.get();
            hudOffsetX = HUD_OFFSET_X.get();
            hudOffsetY = HUD_OFFSET_Y.get();
            hudAnchor = HUD_ANCHOR.get();
        }
    }
}
