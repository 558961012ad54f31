// Bukkit stand-in: static server access.
package org.bukkit;

public class Bukkit {
    public static BanList getBanList(BanList.Type type) {
        return new BanList();
    }

    public static void broadcastMessage(String message) {
        // Prints to standard output only, unlike Bukkit, which also sends it to online players.
        System.out.println(message);
    }
}
