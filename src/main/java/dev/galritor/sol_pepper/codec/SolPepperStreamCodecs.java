/*
 * Gives a network codec operation that turns an element stream codec into one for a LinkedList,
 * creating a fresh LinkedList for each decoded collection.
 */
package dev.galritor.sol_pepper.codec;

import io.netty.buffer.ByteBuf;

import java.util.LinkedList;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public interface SolPepperStreamCodecs {
    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, LinkedList<V>> linkedList() {
        return elementCodec -> ByteBufCodecs.collection(size -> new LinkedList<V>(), elementCodec);
    }
}
