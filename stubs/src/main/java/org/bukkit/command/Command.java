// Bukkit stand-in: plugin command.
package org.bukkit.command;

/**
 * Concrete here, unlike Bukkit's abstract Command; it holds only a tab completer, null until set.
 */
public class Command {
    private TabCompleter tabCompleter;

    public TabCompleter getTabCompleter() {
        return tabCompleter;
    }

    public void setTabCompleter(TabCompleter tabCompleter) {
        this.tabCompleter = tabCompleter;
    }
}
