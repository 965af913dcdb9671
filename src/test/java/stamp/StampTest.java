/*
 * Runs scripted client input through the launcher and checks the exact printed output, where
 * "[chat]" lines are shown to the player and "[server]" lines are what the server received.
 */
package stamp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.*;
import net.fabricmc.loader.Knot;
import org.junit.jupiter.api.Test;

class StampTest {

    private static final String STAMP = "[chat] <#0D47A1>s<#1565C0>t<#1E88E5>a<#0288D1>m<#00BCD4>p<#7F8C8D> » ";
    private static final String ENABLED = STAMP + "<#55FF55>enabled\n";
    private static final String DISABLED = STAMP + "<#FF5555>disabled\n";

    /**
     * Sends System.out to a UTF-8 buffer while the script runs and restores it even if launch
     * throws. Knot.launch boots the game only on its first call, so both tests share one loaded
     * client and mod.
     */
    private static String play(String lines) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            Knot.launch(new BufferedReader(new StringReader(lines)));
        } finally {
            System.setOut(console);
        }
        return out.toString("UTF-8");
    }

    @Test
    void chatCommandsSwitchStampingAndOtherChatReachesTheServer() throws Exception {
        // A bare ".stamp" gets the usage text. Mixed case and extra spaces still turn stamping on.
        // A repeated "on" prints nothing, and other dot text passes to the server unchanged.
        assertEquals(STAMP + "<#FF5555>Usage: .stamp on / .stamp off\n" + ENABLED + "[server] chat: .stamp now\n" + DISABLED,
                play("chat .stamp\nchat  .STAMP on \nchat .stamp on\nchat .stamp now\nchat .stamp off"));
    }

    @Test
    void firstFinishedSignIsKeptAndStampedOnLaterSigns() throws Exception {
        assertEquals(ENABLED + "[server] sign: A|B|C|D\n".repeat(4) + "[server] sign: |||\n" + DISABLED + ENABLED
                        + "[server] sign: E|F|G|H\n".repeat(2) + DISABLED,
                play("chat .stamp on\nhold empty empty\nsign\nwrite A|B|C|D\ndone\nsign\ndone\nwait 1500\n"
                        + "hold sign stone\nsign\nwait 1500\nhold stone hanging_sign\nsign\nwait 1500\n"
                        + "hold stone empty\nsign\ndone\nchat .stamp off\nchat .stamp on\nsign\nwrite E|F|G|H\ndone\n"
                        + "hold empty empty\nsign\nwait 1500\nchat .stamp off"));
    }
}
