// Stand-in for the game.
package net.minecraft;

public enum ChatFormatting { GRAY, DARK_AQUA, DARK_RED, ITALIC }
