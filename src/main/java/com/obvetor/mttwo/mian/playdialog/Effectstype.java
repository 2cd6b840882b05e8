package com.obvetor.mttwo.mian.playdialog;

/**
 * The dialog entrance effects, each naming its BaseEffects class.
 */
public enum Effectstype {

    Fliph(FlipH.class);

    private final Class<? extends BaseEffects> effectsClazz;

    Effectstype(Class<? extends BaseEffects> effectsClazz) {
        this.effectsClazz = effectsClazz;
    }

    /** A new instance of the effect, since an AnimatorSet keeps what was added to it. */
    public BaseEffects getAnimator() {
        try {
            return effectsClazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
