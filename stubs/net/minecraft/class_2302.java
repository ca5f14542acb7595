// Stand-in for Minecraft's crop block.
package net.minecraft;

public class class_2302 extends class_2248 {
    private final int maxAge;

    public class_2302(int maxAge) {
        this.maxAge = maxAge;
    }

    public boolean method_9825(class_2680 state) {
        // Minecraft throws for states without an age.
        return state.age() >= maxAge;
    }
}
