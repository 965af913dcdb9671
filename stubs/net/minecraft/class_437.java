// Stand-in for the game's screen.
package net.minecraft;

public abstract class class_437 {

    protected class_437(class_2561 title) {
    }

    protected void method_25426() {}
}
