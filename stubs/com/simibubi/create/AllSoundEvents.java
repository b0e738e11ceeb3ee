// Stand-in for Create's AllSoundEvents: records which sound played where, for a run to read.
package com.simibubi.create;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class AllSoundEvents {
    public static final List<String> PLAYED = new ArrayList<>();
    public static final SoundEntry DENY = new SoundEntry("deny");
    public static final SoundEntry CONFIRM = new SoundEntry("confirm");

    public record SoundEntry(String name) {
        public void play(Level level, Player player, BlockPos pos) {
            // Records instead of playing, unlike Create, which plays the sound.
            PLAYED.add(name + " at " + pos);
        }
    }
}
