// Stand-in for Catnip's Outliner (a renderer): keeps the latest box per key for a run to read; draws nothing.
package net.createmod.catnip.outliner;

import com.simibubi.create.AllSpecialTextures;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.phys.AABB;

public class Outliner {
    private static final Outliner INSTANCE = new Outliner();
    public final Map<Object, OutlineParams> outlines = new HashMap<>();

    public static Outliner getInstance() {
        return INSTANCE;
    }

    public OutlineParams showAABB(Object key, AABB box) {
        OutlineParams params = new OutlineParams(box);
        outlines.put(key, params);
        return params;
    }

    public static class OutlineParams {
        public final AABB box;

        OutlineParams(AABB box) {
            this.box = box;
        }

        /**
         * These setters ignore their arguments and return this, while Catnip's record the colour,
         * width and face texture for drawing.
         */
        public OutlineParams colored(int color) {
            return this;
        }

        public OutlineParams lineWidth(float lineWidth) {
            return this;
        }

        public OutlineParams withFaceTexture(AllSpecialTextures texture) {
            return this;
        }
    }
}
