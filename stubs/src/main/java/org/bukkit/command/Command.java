// Stand-in for the server API (not a server): a command that senders can run.
package org.bukkit.command;

public abstract class Command {
}
