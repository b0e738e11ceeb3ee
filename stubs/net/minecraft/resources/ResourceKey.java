// Stand-in for Minecraft's ResourceKey: a typed id, for registries and dimensions.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
