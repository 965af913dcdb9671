// Stand-in for the game's text formatting.
package net.minecraft;

public enum class_124 {
    field_1060(0x55FF55),
    field_1061(0xFF5555);

    final int rgb;

    class_124(int rgb) {
        this.rgb = rgb;
    }
}
