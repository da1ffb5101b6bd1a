package com.syneno.photocollage.module.glitch;

/**
 * Makes the glitch effects of the list; position 0 of the list is no effect.
 */
public class EffectFactory {
    /**
     * Ids 1 to 8 have effects; getEffect returns null for any other id, including 0.
     */
    public static int[] effectIds = {1, 2, 3, 4, 5, 6, 7, 8};

    /**
     * Returns the effect with this id sized width x height, or null for an id with no effect.
     */
    public GlitchEffect getEffect(int id, int width, int height) {
        for (int effectId : effectIds) {
            if (effectId == id) {
                return new GlitchEffect(id, width, height);
            }
        }
        return null;
    }
}
