// Stand-in for the game's sign edit screen: Done sends its four lines to the server.
package net.minecraft;

public class class_7743 extends class_437 {

    private final class_2625 field_40424 = new class_2625();
    private final boolean field_43363 = true;
    private final String[] field_40425 = {"", "", "", ""};

    class_7743() {
        super(class_2561.method_43473());
    }

    @Override
    protected void method_25426() {}

    void write(String[] lines) {
        System.arraycopy(lines, 0, field_40425, 0, 4);
    }

    void done() {
        method_45662();
    }

    private void method_45662() {
        class_310.method_1551().field_1755 = null;
        System.out.println("[server] sign: " + String.join("|", field_40425));
    }
}
