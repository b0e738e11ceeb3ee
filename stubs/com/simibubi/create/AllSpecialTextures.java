// Stand-in for Create's AllSpecialTextures: textures for outline faces.
package com.simibubi.create;

public enum AllSpecialTextures {
    SELECTION
}
