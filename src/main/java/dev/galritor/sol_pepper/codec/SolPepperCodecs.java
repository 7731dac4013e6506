/*
 * Factory methods for codecs that read and write LinkedList values; the one-argument form allows
 * any size from 0 to Integer.MAX_VALUE.
 */
package dev.galritor.sol_pepper.codec;

import com.mojang.serialization.Codec;

import java.util.LinkedList;

public interface SolPepperCodecs {
    static <E> Codec<LinkedList<E>> linkedList(final Codec<E> elementCodec) {
        return linkedList(elementCodec, 0, Integer.MAX_VALUE);
    }
    static <E> Codec<LinkedList<E>> linkedList(final Codec<E> elementCodec, final int minSize, final int maxSize) {
        return new LinkedListCodec<>(elementCodec, minSize, maxSize);
    }
}
