// Stand-in for the game's mutable chat text; it prints <#RRGGBB> before each part that has a colour.
package net.minecraft;

public class class_5250 implements class_2561 {

    private final String text;
    private class_2583 style = class_2583.field_24360;
    private String siblings = "";

    class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings += sibling;
        return this;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    public class_5250 method_27692(class_124 format) {
        return method_10862(style.method_27703(class_5251.method_27717(format.rgb)));
    }

    @Override
    public String toString() {
        return (style.color() == null ? "" : "<#%06X>".formatted(style.color().rgb())) + text + siblings;
    }
}
