// Stand-in for Minecraft's Player: position, look direction and main-hand item, set by the host.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player {
    private final Level level;
    public Vec3 position = new Vec3(0, 0, 0);
    public Vec3 look = new Vec3(0, 0, 1);
    public ItemStack mainHand = ItemStack.EMPTY;

    public Player(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position);
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public Vec3 getEyePosition(float partialTick) {
        // Fixed 1.62 offset that ignores partialTick; Minecraft's eye height follows pose and
        // interpolates.
        return position.add(new Vec3(0, 1.62, 0));
    }

    public Vec3 getLookAngle() {
        return look;
    }

    public double distanceToSqr(Vec3 vec) {
        return distanceToSqr(vec.x(), vec.y(), vec.z());
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = position.x() - x, dy = position.y() - y, dz = position.z() - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
