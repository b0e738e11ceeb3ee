// Stand-in for FML's ModConfig: one registered config file and its spec.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type {
        CLIENT,
        SERVER
    }

    private final IConfigSpec spec;

    public ModConfig(Type type, IConfigSpec spec) {
        this.spec = spec;
    }

    public IConfigSpec getSpec() {
        return spec;
    }
}
