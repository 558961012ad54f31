// Bukkit stand-in: attribute of a player.
package org.bukkit.attribute;

public class AttributeInstance {
    private double baseValue = 20.0;

    public double getBaseValue() {
        return baseValue;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }
}
