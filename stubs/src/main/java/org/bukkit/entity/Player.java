// Bukkit stand-in: online player.
package org.bukkit.entity;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private final AttributeInstance maxHealth = new AttributeInstance();
    private boolean op;
    public Player killer;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public Player getKiller() {
        return killer;
    }

    /**
     * Ignores its argument and always gives the one max-health instance, unlike Bukkit, which
     * gives a separate instance per attribute.
     */
    public AttributeInstance getAttribute(Attribute attribute) {
        return maxHealth;
    }

    public void kickPlayer(String message) {
        System.out.println(name + " kicked: " + message);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }
}
