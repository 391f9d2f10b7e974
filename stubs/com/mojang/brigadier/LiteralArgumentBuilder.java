// Stand-in for Brigadier's LiteralArgumentBuilder.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

public final class LiteralArgumentBuilder<S> {
    final String literal;
    final Map<String, LiteralArgumentBuilder<S>> children = new HashMap<>();
    Command<S> command;

    public LiteralArgumentBuilder(String literal) { this.literal = literal; }

    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
        // A second child with the same word replaces the first here, whereas Brigadier merges
        // their subcommands.
        children.put(child.literal, child);
        return this;
    }

    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }
}
