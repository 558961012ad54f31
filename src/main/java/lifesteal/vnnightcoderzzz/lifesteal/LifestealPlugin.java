/*
 * Runs a lifesteal rule on the server: each player death lowers the victim's base max health, and
 * a killing player gains the same amount. When the victim's max health would reach zero, the
 * victim is banned instead and the killer gets nothing. One op-only command toggles the rule and
 * edits the notification settings stored in the plugin config, which the death handler reads on
 * every kill. Tab completion suggests the subcommands and their fixed arguments.
 */
package lifesteal.vnnightcoderzzz.lifesteal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class LifestealPlugin extends JavaPlugin implements Listener, TabCompleter {

    /**
     * This toggle is held only in memory and starts true for each plugin instance; it is not
     * written to the config.
     */
    private boolean lifestealEnabled = true;
    private FileConfiguration config;
    /**
     * Health points, where 2.0 is one heart, which is why the English kill message says one heart.
     */
    private final double HEART_LOSS = 2.0;
    private final double HEART_GAIN = 2.0;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        // Cached so the death handler and the command share one config object; saveConfig writes
        // its changes to disk.
        config = getConfig();

        getServer().getPluginManager().registerEvents(this, this);

        if (getCommand("lifesteal") != null) {
            // getCommand returns null when the command is not declared in plugin.yml, so the check
            // avoids a NullPointerException on enable.
            getCommand("lifesteal").setTabCompleter(this);
        }

        getLogger().info("Lifesteal plugin enabled!");
    }

    @Override
    public void onDisable() {
        getLogger().info("Lifesteal plugin disabled!");
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        if (!lifestealEnabled) return;

        Player dead = event.getEntity();
        Player killer = dead.getKiller();

        // Giảm máu người chết
        if (dead.getAttribute(Attribute.MAX_HEALTH) != null) {
            double deadMaxHP = dead.getAttribute(Attribute.MAX_HEALTH).getBaseValue();
            // For example, a base of 20.0 becomes 18.0, while a base of 2.0 becomes 0.0 and takes
            // the ban branch.
            double newDeadHP = deadMaxHP - HEART_LOSS;

            if (newDeadHP <= 0) {
                // A null expiry makes the name ban permanent, and the kick removes the player at
                // once.
                Bukkit.getBanList(BanList.Type.NAME).addBan(dead.getName(), "Bạn đã mất hết tim!", null, "Lifesteal");
                dead.kickPlayer("Bạn đã mất hết tim!");
                // Returning here skips the killer's reward, so a kill that eliminates a player
                // grants no heart.
                return;
            } else {
                // The floor only matters for bases between 2 and 4; for example, a base of 3.0
                // gives 1.0, which is raised to 2.0.
                dead.getAttribute(Attribute.MAX_HEALTH).setBaseValue(Math.max(2.0, newDeadHP));
            }
        }

        // Tăng máu người giết + thông báo toàn server
        if (killer != null && killer.getAttribute(Attribute.MAX_HEALTH) != null) {
            double killerMaxHP = killer.getAttribute(Attribute.MAX_HEALTH).getBaseValue();
            killer.getAttribute(Attribute.MAX_HEALTH).setBaseValue(killerMaxHP + HEART_GAIN);

            // The notification is on when the key is absent.
            if (config.getBoolean("global-notification", true)) {
                String lang = config.getString("language", "vietnamese");
                // The lookup uses the selected language, such as messages.english.kill; a missing
                // or empty message skips the broadcast.
                String msg = config.getString("messages." + lang + ".kill");
                if (msg != null && !msg.isEmpty()) {
                    msg = msg.replace("{killer}", killer.getName()).replace("{victim}", dead.getName());
                    Bukkit.broadcastMessage(msg);
                }
            }
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only a player who is not op is refused; the console and other non-player senders always
        // pass.
        if (sender instanceof Player p && !p.isOp()) {
            p.sendMessage("§cBạn không có quyền sử dụng lệnh này!");
            return true;
        }

        if (args.length < 1) {
            sender.sendMessage("§eUsage: /lifesteal <enable|disable|globalnotification|language|globalnotifycontent>");
            return true;
        }

        // Lowercasing makes subcommand names case-insensitive.
        String sub = args[0].toLowerCase();

        switch (sub) {
            case "enable" -> {
                lifestealEnabled = true;
                Bukkit.broadcastMessage("§aLifesteal đã được bật!");
            }
            case "disable" -> {
                lifestealEnabled = false;
                Bukkit.broadcastMessage("§cLifesteal đã bị tắt!");
            }
            case "globalnotification" -> {
                if (args.length >= 2) {
                    if (args[1].equalsIgnoreCase("enable")) {
                        config.set("global-notification", true);
                        saveConfig();
                        sender.sendMessage("§aĐã bật thông báo toàn server.");
                    } else if (args[1].equalsIgnoreCase("disable")) {
                        config.set("global-notification", false);
                        saveConfig();
                        sender.sendMessage("§cĐã tắt thông báo toàn server.");
                    } else {
                        sender.sendMessage("§eUsage: /lifesteal globalnotification <enable|disable>");
                    }
                } else {
                    sender.sendMessage("§eUsage: /lifesteal globalnotification <enable|disable>");
                }
            }
            case "language" -> {
                if (args.length >= 2) {
                    if (args[1].equalsIgnoreCase("english")) {
                        config.set("language", "english");
                        // Choosing a language also overwrites that language's kill message with
                        // the built-in text, replacing any custom content set earlier.
                        config.set("messages.english.kill", "[Lifesteal] {killer} has killed {victim}, and has gained 1 extra heart!");
                        saveConfig();
                        sender.sendMessage("§aLanguage set to English.");
                    } else if (args[1].equalsIgnoreCase("vietnamese")) {
                        config.set("language", "vietnamese");
                        config.set("messages.vietnamese.kill", "[Lifesteal] {killer} đã giết {victim}, giờ đây {killer} đã được thêm 1 tim!");
                        saveConfig();
                        sender.sendMessage("§aĐã đặt ngôn ngữ Tiếng Việt.");
                    } else {
                        sender.sendMessage("§eUsage: /lifesteal language <english|vietnamese>");
                    }
                } else {
                    sender.sendMessage("§eUsage: /lifesteal language <english|vietnamese>");
                }
            }
            case "globalnotifycontent" -> {
                if (args.length >= 2) {
                    // The text is stored under the current language and joined with single spaces,
                    // so "/lifesteal globalnotifycontent {killer} won" stores "{killer} won".
                    config.set("messages." + config.getString("language", "vietnamese") + ".kill", String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
                    saveConfig();
                    sender.sendMessage("§aĐã đặt nội dung thông báo.");
                } else {
                    sender.sendMessage("§eUsage: /lifesteal globalnotifycontent <message>");
                }
            }
            default -> sender.sendMessage("§cUnknown subcommand.");
        }

        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> completions = new ArrayList<>();

        if (args.length == 1) {
            completions.addAll(Arrays.asList("enable", "disable", "globalnotification", "language", "globalnotifycontent"));
        } else if (args.length == 2) {
            // An unknown first argument, or any third or later argument, yields an empty list.
            switch (args[0].toLowerCase()) {
                case "globalnotification" -> completions.addAll(Arrays.asList("enable", "disable"));
                case "language" -> completions.addAll(Arrays.asList("english", "vietnamese"));
            }
        }

        return completions;
    }
}
