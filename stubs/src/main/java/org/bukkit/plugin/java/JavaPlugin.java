// Bukkit stand-in: plugin base class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
    private final Map<String, Command> commands = new HashMap<>();
    private final FileConfiguration config = new FileConfiguration();
    private Server server;
    private String name;
    private File configFile;

    public void init(Server server, Map<String, Object> description, File pluginsFolder) {
        this.server = server;
        name = (String) description.get("name");
        configFile = new File(pluginsFolder, name + "/config.yml");
        ((Map<?, ?>) description.get("commands")).keySet().forEach(command -> commands.put((String) command, new Command()));
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return server;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public Logger getLogger() {
        // A new logger on each call whose info prints to standard output, unlike Bukkit's single
        // plugin logger.
        return new Logger(name, null) {
            @Override
            public void info(String message) {
                System.out.println("[" + name + "] " + message);
            }
        };
    }

    public void saveDefaultConfig() {
        try {
            if (!configFile.exists()) {
                configFile.getParentFile().mkdirs();
                Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
            }
            // Also loads the file into the config, which Bukkit's saveDefaultConfig does not do;
            // getConfig here never loads on its own.
            config.load(configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void saveConfig() {
        try {
            config.save(configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
