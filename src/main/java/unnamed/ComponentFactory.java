/*
 * Lazily creates and caches one instance of each animation type, each built with the callback
 * given to the constructor. Each getter builds its animation on the first call and returns that
 * same object on every later call. As a result, all animations from one factory report through
 * that single callback. Fields stay null until their getter has run once.
 */
package unnamed;

public class ComponentFactory {
    /**
     * Passed to each animation only when it is created, so reassigning this later leaves
     * animations already built with the old callback.
     */
    public Callback listener;
    public ColorAnimation colorAnimation;
    public DropAnimation dropAnimation;
    public FillAnimation fillAnimation;
    public ScaleAnimation scaleAnimation;
    public ScaleDownAnimation scaleDownAnimation;
    public SlideAnimation slideAnimation;
    public SwapAnimation swapAnimation;
    public ThinWormAnimation thinWormAnimation;
    public WormAnimation wormAnimation;

    public ComponentFactory(Callback callback) {
        this.listener = callback;
    }

    /**
     * The null check is the cache test: the first call creates the animation with the current
     * listener, and later calls skip creation and return the stored one.
     */
    public ColorAnimation getColorAnimation() {
        if (this.colorAnimation == null) {
            this.colorAnimation = new ColorAnimation(this.listener);
        }
        return this.colorAnimation;
    }

    public DropAnimation getDropAnimation() {
        if (this.dropAnimation == null) {
            this.dropAnimation = new DropAnimation(this.listener);
        }
        return this.dropAnimation;
    }

    public FillAnimation getFillAnimation() {
        if (this.fillAnimation == null) {
            this.fillAnimation = new FillAnimation(this.listener);
        }
        return this.fillAnimation;
    }

    public ScaleAnimation getScaleAnimation() {
        if (this.scaleAnimation == null) {
            this.scaleAnimation = new ScaleAnimation(this.listener);
        }
        return this.scaleAnimation;
    }

    public ScaleDownAnimation getScaleDownAnimation() {
        if (this.scaleDownAnimation == null) {
            this.scaleDownAnimation = new ScaleDownAnimation(this.listener);
        }
        return this.scaleDownAnimation;
    }

    public SlideAnimation getSlideAnimation() {
        if (this.slideAnimation == null) {
            this.slideAnimation = new SlideAnimation(this.listener);
        }
        return this.slideAnimation;
    }

    public SwapAnimation getSwapAnimation() {
        if (this.swapAnimation == null) {
            this.swapAnimation = new SwapAnimation(this.listener);
        }
        return this.swapAnimation;
    }

    public ThinWormAnimation getThinWormAnimation() {
        if (this.thinWormAnimation == null) {
            this.thinWormAnimation = new ThinWormAnimation(this.listener);
        }
        return this.thinWormAnimation;
    }

    public WormAnimation getWormAnimation() {
        if (this.wormAnimation == null) {
            this.wormAnimation = new WormAnimation(this.listener);
        }
        return this.wormAnimation;
    }

    /**
     * Receiver handed to every animation this factory builds; it takes an AnimationValue on each
     * change.
     */
    public interface Callback {
        void onChange(AnimationValue value);
    }
}
