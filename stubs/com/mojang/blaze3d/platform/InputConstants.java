// Stand-in for Mojang's InputConstants: keyboard and mouse key codes.
package com.mojang.blaze3d.platform;

public class InputConstants {
    /**
     * Minecraft's Type also has SCANCODE; this stub has only KEYSYM and MOUSE.
     */
    public enum Type {
        KEYSYM,
        MOUSE
    }

    public static class Key {
        private final Type type;
        private final int value;

        public Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        public Type getType() {
            return type;
        }

        public int getValue() {
            return value;
        }
    }
}
