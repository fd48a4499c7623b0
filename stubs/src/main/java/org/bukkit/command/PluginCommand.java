// Stand-in for the server API (not a server): a command declared in plugin.yml, run by the executor
// bound to it; when the executor returns false, the sender gets the usage line from plugin.yml.
package org.bukkit.command;

public class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean done = executor != null && executor.onCommand(sender, this, label, args);
        if(!done) {
            sender.sendMessage(usage);
        }
        return done;
    }
}
