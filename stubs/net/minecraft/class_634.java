// Stand-in for the game's network handler: what reaches the server is printed.
package net.minecraft;

public class class_634 {

    public void method_45729(String text) {
        System.out.println("[server] chat: " + text);
    }
}
