// Stand-in for Bukkit's CommandSender: whoever runs a command and is told its answer.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
