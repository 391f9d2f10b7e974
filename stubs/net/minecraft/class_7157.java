// Stand-in for Minecraft's CommandRegistryAccess, which nothing here reads.
package net.minecraft;

public final class class_7157 {}
