// Stand-in for the game's client: it plays the typed lines and runs the tasks handed to it.
package net.minecraft;

import java.io.BufferedReader;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class class_310 {

    private static final class_310 INSTANCE = new class_310();

    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final class_634 network = new class_634();
    public class_746 field_1724 = new class_746();
    public class_437 field_1755;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void run(BufferedReader in) throws Exception {
        for (String line; (line = in.readLine()) != null; ) {
            String arg = line.substring(line.indexOf(' ') + 1);
            switch (line.split(" ")[0]) {
                case "chat" -> network.method_45729(arg);
                case "hold" -> {
                    String[] hands = arg.split(" ");
                    field_1724.mainHand = stack(hands[0]);
                    field_1724.offHand = stack(hands[1]);
                }
                case "sign" -> {
                    field_1755 = new class_7743();
                    field_1755.method_25426();
                }
                case "write" -> ((class_7743) field_1755).write(arg.split("\\|", -1));
                case "done" -> ((class_7743) field_1755).done();
                case "wait" -> Thread.sleep(Long.parseLong(arg));
            }
            // Tasks handed to execute run here on the script thread after each line, including any
            // queued while draining. The game instead runs them from its render loop.
            while (!tasks.isEmpty()) {
                tasks.poll().run();
            }
        }
    }

    private static class_1799 stack(String name) {
        return new class_1799(switch (name) {
            case "sign" -> new class_1822();
            case "hanging_sign" -> new class_7707();
            case "empty" -> null;
            default -> new class_1792();
        });
    }
}
