// Stand-in for Minecraft's player; the main hand is inventory slot 0.
package net.minecraft;

public class class_1657 {
    public final class_1661 field_7514 = new class_1661();
    public boolean creative;
    public class_1799 offHand = class_1799.field_8037;

    public boolean method_7337() {
        return creative;
    }

    public class_1799 method_6047() {
        return field_7514.field_7547.get(0);
    }

    public class_1799 method_6079() {
        return offHand;
    }
}
