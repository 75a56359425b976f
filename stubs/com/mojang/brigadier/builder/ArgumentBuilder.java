// Заглушка Brigadier
package com.mojang.brigadier.builder;

import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    public final CommandNode<S> node;

    protected ArgumentBuilder(CommandNode<S> node) { this.node = node; }

    public T then(ArgumentBuilder<S, ?> argument) {
        // A same-named child replaces the earlier one; Brigadier merges them instead.
        node.children.put(argument.node.name, argument.node);
        return self();
    }

    public T executes(Command<S> command) {
        node.command = command;
        return self();
    }

    public T requires(Predicate<S> requirement) {
        node.requirement = requirement;
        return self();
    }

    @SuppressWarnings("unchecked")
    private T self() { return (T) this; }
}
