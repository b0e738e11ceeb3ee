package com.cytefen.create_tsr.network;

import com.cytefen.create_tsr.Config;
import com.cytefen.create_tsr.CreateTrackSwitchRadio;
import com.cytefen.create_tsr.item.TrackSwitchRadioItem;
import com.railwayteam.railways.content.switches.TrackSwitch;
import com.railwayteam.railways.content.switches.TrackSwitchBlock;
import com.railwayteam.railways.content.switches.TrackSwitchBlockEntity;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Packet sent from client to server when the player wants to toggle a track switch.
 * Server validates state before applying to prevent cheating.
 *
 * @param switchPos The position of the TrackSwitchBlockEntity
 * @param cycleLeft Whether to cycle the switch toward the left (otherwise toward the right)
 */
public record SwitchStatePayload(BlockPos switchPos, boolean cycleLeft) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SwitchStatePayload> TYPE =
            new CustomPacketPayload.Type<>(
                    ResourceLocation.fromNamespaceAndPath(CreateTrackSwitchRadio.MODID, "switch_state"));

    public static final StreamCodec<ByteBuf, SwitchStatePayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, SwitchStatePayload::switchPos,
            ByteBufCodecs.BOOL, SwitchStatePayload::cycleLeft,
            SwitchStatePayload::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Server-side handler: toggle the switch state if valid.
     */
    public static void handleServer(SwitchStatePayload payload, IPayloadContext ctx) {
        // The work is queued onto the server thread because the level and block entities must not
        // be touched from the network thread.
        ctx.enqueueWork(() -> {
            if (ctx.player() instanceof ServerPlayer player) {
                // Verify item is still held
                if (!TrackSwitchRadioItem.isPlayerHolding(player)) return;

                // Verify position is loaded
                Level level = player.level();
                // Checked before any block entity lookup so a packet cannot force chunk loading at
                // an arbitrary position.
                if (!level.isLoaded(payload.switchPos())) return;

                // Verify distance (anti-cheat)
                double dSqr = player.distanceToSqr(payload.switchPos().getCenter());
                // Both sides are squared to avoid a square root. With maxReach 8, positions with a
                // squared distance above 64 are refused. The distance is measured from the
                // player's position to the block centre.
                if (dSqr > Config.maxReach * Config.maxReach) return;

                // Get BE and verify not locked
                BlockEntity be = level.getBlockEntity(payload.switchPos());
                if (be instanceof TrackSwitchBlockEntity switchBE) {
                    TrackSwitch trackSwitch = switchBE.getSwitch();
                    // A block entity without a switch, or one with a locked switch, is ignored
                    // without telling the client.
                    if (trackSwitch == null || trackSwitch.isLocked()) return;

                    // Cycle toward the requested side
                    TrackSwitchBlock.SwitchState current = trackSwitch.getSwitchState();
                    TrackSwitchBlock.SwitchConstraint constraint = payload.cycleLeft() ?
                            TrackSwitchBlock.SwitchConstraint.TO_LEFT :
                            TrackSwitchBlock.SwitchConstraint.TO_RIGHT;
                    // Whether the state actually advances depends on the constraint. If no state
                    // exists in that direction, next equals current.
                    TrackSwitchBlock.SwitchState next = current.nextStateFor(trackSwitch, constraint);

                    // Setting the state only on a real change avoids redundant updates when the
                    // switch cannot move further.
                    if (next != current) {
                        trackSwitch.setSwitchState(next);
                    }
                }
            }
        }).exceptionally(ex -> {
            // Errors from the queued task are logged and swallowed so a bad packet does not
            // disconnect the player.
            CreateTrackSwitchRadio.LOGGER.error("Failed to handle switch toggle", ex);
            return null;
        });
    }
}
