/*
 * Reuses one sign's text on later signs while StampModule is enabled. When editing finishes and no
 * cache exists yet, the four lines are copied into StampModule. When a later screen opens with a
 * cache present and the player holds a sign item or has both hands empty, the cached lines are
 * copied into the screen and method_45662 is scheduled after a delay. Disabling the module clears
 * the cache, so the next finished sign becomes the new template.
 */
package stamp.mixin;

import net.minecraft.class_2561;
import net.minecraft.class_2625;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_7743;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import stamp.module.StampModule;

@Mixin(class_7743.class)
public abstract class SignEditScreenMixin extends class_437 {

    @Shadow @Final private class_2625 field_40424;
    @Shadow @Final private boolean field_43363;
    @Shadow @Final private String[] field_40425;
    @Shadow private void method_45662() {}

    protected SignEditScreenMixin(class_2561 title) {
        super(title);
    }

    @Inject(method = "init", at = @At("HEAD"))
    private void onInit(CallbackInfo ci) {
        // All three checks must pass. Without a cache, the screen opens normally, and finishing it
        // fills the cache.
        if (StampModule.isEnabled() && StampModule.hasCache() && StampModule.isHoldingSignOrEmpty()) {

            String[] cached = StampModule.getCachedText();
            if (cached != null) {
                // The cached array always has exactly four entries, because setCachedText only
                // stores input of length four.
                System.arraycopy(cached, 0, this.field_40425, 0, 4);
            }

            // Submit the pre-filled sign shortly after the screen opens, if it is still open
            new Thread(() -> {
                try {
                    // The delay sleeps on its own thread so init is not held up, and the follow-up
                    // is handed to execute instead of running on the sleeping thread.
                    Thread.sleep(500);
                    class_310.method_1551().execute(() -> {
                        // If field_1755 no longer refers to this screen, nothing is submitted, so
                        // a screen closed or replaced within the 500 ms is left alone.
                        if (class_310.method_1551().field_1755 == this) {
                            this.method_45662();
                        }
                    });
                } catch (InterruptedException ignored) {}
            }, "StampAutoSubmitThread").start();
        }
    }

    @Inject(method = "finishEditing", at = @At("HEAD"), cancellable = true)
    private void onFinishEditing(CallbackInfo ci) {
        // Returning while a cache exists keeps the first sign's text as the template, and later
        // signs never overwrite it until disabling clears it.
        if (!StampModule.isEnabled() || StampModule.hasCache()) return;
        if (this.field_40425 == null) return;

        String[] toCache = new String[4];
        for (int i = 0; i < 4; i++) {
            // Null lines become empty strings, so the cache never holds a null entry.
            toCache[i] = this.field_40425[i] != null ? this.field_40425[i] : "";
        }

        StampModule.setCachedText(toCache);
    }
}
