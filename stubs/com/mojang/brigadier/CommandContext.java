// Stand-in for Brigadier's CommandContext.
package com.mojang.brigadier;

/**
 * Unlike Brigadier's, this stub keeps only the source, without arguments or input.
 */
public final class CommandContext<S> {
    private final S source;

    CommandContext(S source) { this.source = source; }

    public S getSource() { return source; }
}
