// Bukkit stand-in: a game server, run by console lines.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new LinkedHashMap<>();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Unlike Bukkit, whose Server is an interface with no entry point, this loads plugin.yml,
     * enables its main class, passes each console line to run until stop or end of input, then
     * disables the plugin.
     */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(System.out, true, StandardCharsets.UTF_8));
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(new Server(), description, new File(args.length > 0 ? args[0] : ".", "plugins"));
        plugin.onEnable();
        Scanner input = new Scanner(System.in, StandardCharsets.UTF_8);
        for (String line; input.hasNextLine() && !(line = input.nextLine()).equals("stop"); ) {
            plugin.getServer().run(plugin, System.out::println, line.split(" ", -1));
        }
        plugin.onDisable();
    }

    private Player player(String name) {
        return players.computeIfAbsent(name, Player::new);
    }

    private void run(JavaPlugin plugin, CommandSender sender, String[] words) throws ReflectiveOperationException {
        switch (words[0]) {
            case "as" -> run(plugin, player(words[1]), Arrays.copyOfRange(words, 2, words.length));
            case "op" -> player(words[1]).setOp(true);
            case "tab" -> System.out.println(plugin.getCommand(words[1]).getTabCompleter().onTabComplete(sender, plugin.getCommand(words[1]), words[1], Arrays.copyOfRange(words, 2, words.length)));
            case "kill" -> {
                Player victim = player(words[1]);
                victim.killer = words.length > 2 ? player(words[2]) : null;
                pluginManager.callEvent(new PlayerDeathEvent(victim));
            }
            case "list" -> players.forEach((name, player) -> System.out.println(name + " " + player.getAttribute(Attribute.MAX_HEALTH).getBaseValue()));
            default -> plugin.onCommand(sender, plugin.getCommand(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }
}
