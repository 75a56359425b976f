// Заглушка Brigadier
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        // Registering an existing name replaces its node here; Brigadier instead merges the new
        // node's children into the one already registered.
        root.children.put(command.node.name, command.node);
        return (LiteralCommandNode<S>) command.node;
    }

    // Узел, который не пускает источник, как будто отсутствует
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        for (String word : input.trim().split(" +")) {
            CommandNode<S> parent = node;
            node = null;
            for (CommandNode<S> child : parent.children.values()) {
                if (!child.requirement.test(source)) continue;
                if (child.type != null) arguments.put(child.name, child.type.parse(word));
                else if (!child.name.equals(word)) continue;
                node = child;
                break;
            }
            if (node == null) break;
        }
        if (node == null || node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
