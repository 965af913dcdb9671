// Stand-in for the game's hanging sign item.
package net.minecraft;

public class class_7707 extends class_1792 {
}
