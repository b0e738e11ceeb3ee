// Stand-in for Minecraft's Blocks: the game's own blocks.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block();
}
