/*
 * Maps where value lies between min and max, clamped to that range, to a color running from red at
 * min to green at max, with no blue.
 */
package dev.galritor.sol_pepper.util;

import net.minecraft.network.chat.Style;

public class ColorHelper {
    public static Style getRelativeColor(double value, double min, double max) {
        double ratio = Math.max(0, Math.min(1, (value - min) / (max - min)));
        // E.g. 5 in [0, 10]: ratio 0.5, and red and green both round 127.5 to 128, giving
        // 0x808000.
        return Style.EMPTY.withColor((int) Math.round(255 * (1 - ratio)) << 16 | (int) Math.round(255 * ratio) << 8);
    }
}
