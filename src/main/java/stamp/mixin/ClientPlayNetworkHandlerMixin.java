/*
 * Intercepts outgoing chat text at the start of sendChatMessage and handles the .stamp commands
 * locally. After trimming, a case-insensitive match switches StampModule on or off, and a bare
 * ".stamp" prints the usage line. Each match cancels the call so the command text is never sent,
 * while any other text passes through unchanged.
 */
package stamp.mixin;

import net.minecraft.class_124;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import stamp.module.StampModule;

@Mixin(class_634.class)
public class ClientPlayNetworkHandlerMixin {

    @Inject(method = "sendChatMessage(Ljava/lang/String;)V", at = @At("HEAD"), cancellable = true)
    private void onSendChatMessage(String content, CallbackInfo ci) {
        if (content == null) return;

        String trimmed = content.trim();

        // For example, "  .STAMP On " matches here, because of the trim above and
        // equalsIgnoreCase.
        if (trimmed.equalsIgnoreCase(".stamp on")) {
            StampModule.setEnabled(true);
            ci.cancel();
        } else if (trimmed.equalsIgnoreCase(".stamp off")) {
            StampModule.setEnabled(false);
            ci.cancel();
        } else if (trimmed.equalsIgnoreCase(".stamp")) {
            StampModule.sendFeedback("Usage: .stamp on / .stamp off", class_124.field_1061);
            ci.cancel();
        }
    }
}
