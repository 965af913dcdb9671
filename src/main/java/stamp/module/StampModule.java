/*
 * Holds the shared state for the sign-stamping feature: an on/off flag and a four-line text cache
 * that the chat and sign-screen mixins read and write. Turning the flag off always drops the
 * cache. Feedback lines are sent to the local player with a styled prefix. The hand checks look at
 * both the main hand and the off hand.
 */
package stamp.module;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1822;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_5251;
import net.minecraft.class_7707;

public class StampModule {

    /**
     * Starts off, so nothing is cached or filled until ".stamp on" is sent.
     */
    private static boolean enabled = false;
    /**
     * Null means no template has been captured yet, and hasCache reports exactly this.
     */
    private static String[] cachedText = null;


    public static boolean isEnabled() {
        return enabled;
    }

    public static void sendFeedback(String text, class_124 format) {
        class_310 mc = class_310.method_1551();
        // When field_1724 is null the message is silently dropped, so toggling then still changes
        // state but shows nothing.
        if (mc.field_1724 == null) return;

        // The prefix is built from five one-letter pieces and a separator, each with its own value
        // passed to method_27717.
        class_2561 prefix = class_2561.method_43473()
                .method_10852(class_2561.method_43470("s").method_10862(class_2583.field_24360.method_27703(class_5251.method_27717(0x0D47A1))))
                .method_10852(class_2561.method_43470("t").method_10862(class_2583.field_24360.method_27703(class_5251.method_27717(0x1565C0))))
                .method_10852(class_2561.method_43470("a").method_10862(class_2583.field_24360.method_27703(class_5251.method_27717(0x1E88E5))))
                .method_10852(class_2561.method_43470("m").method_10862(class_2583.field_24360.method_27703(class_5251.method_27717(0x0288D1))))
                .method_10852(class_2561.method_43470("p").method_10862(class_2583.field_24360.method_27703(class_5251.method_27717(0x00BCD4))))
                .method_10852(class_2561.method_43470(" » ").method_10862(class_2583.field_24360.method_27703(class_5251.method_27717(0x7F8C8D))));

        // The format argument applies only to the text part, so the prefix keeps its own
        // per-letter styles.
        class_2561 fullMsg = class_2561.method_43473()
                .method_10852(prefix)
                .method_10852(class_2561.method_43470(text).method_27692(format));

        mc.field_1724.method_7353(fullMsg, false);
    }

    public static void setEnabled(boolean state) {
        // Setting the current state again is a no-op, so a repeated ".stamp on" sends no duplicate
        // message.
        if (enabled == state) return;
        enabled = state;

        if (enabled) {
            sendFeedback("enabled", class_124.field_1060);
        } else {
            sendFeedback("disabled", class_124.field_1061);
            // Clearing here means re-enabling starts fresh, and the next finished sign becomes the
            // template.
            clearCache();
        }
    }

    public static void toggle() {
        setEnabled(!enabled);
    }

    public static boolean hasCache() {
        return cachedText != null;
    }

    /**
     * This returns the stored array itself, not a copy, so a caller that writes to it changes the
     * cache.
     */
    public static String[] getCachedText() {
        return cachedText;
    }

    public static void setCachedText(String[] text) {
        if (text != null && text.length == 4) {
            // Copying keeps later changes to the caller's array out of the cache. Null input or
            // input of any other length is ignored and leaves the previous cache in place.
            cachedText = new String[4];
            System.arraycopy(text, 0, cachedText, 0, 4);
        }
    }

    public static void clearCache() {
        cachedText = null;
    }

    public static boolean isHoldingSign() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return false;

        class_1799 mainHand = mc.field_1724.method_6047();
        class_1799 offHand = mc.field_1724.method_6079();

        return isSignItem(mainHand.method_7909()) || isSignItem(offHand.method_7909());
    }

    public static boolean isHoldingSignOrEmpty() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return false;

        class_1799 mainHand = mc.field_1724.method_6047();
        class_1799 offHand = mc.field_1724.method_6079();

        // This is true only when both hands are empty.
        boolean handsEmpty = mainHand.method_7960() && offHand.method_7960();

        // For example, an empty main hand with a non-sign item in the off hand gives false.
        return isSignItem(mainHand.method_7909()) || isSignItem(offHand.method_7909()) || handsEmpty;
    }

    private static boolean isSignItem(class_1792 item) {
        // Instances of either of the two item classes count as signs.
        return item instanceof class_1822 || item instanceof class_7707;
    }
}
