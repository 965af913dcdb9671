// Stand-in for the game's sign block entity.
package net.minecraft;

public class class_2625 {
}
