// Stand-in for the game's client player: its chat is printed.
package net.minecraft;

public class class_746 {

    class_1799 mainHand = new class_1799(null);
    class_1799 offHand = new class_1799(null);

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[chat] " + message);
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_6079() {
        return offHand;
    }
}
