// Stand-in for the game.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.util.Collection;
import java.util.function.IntFunction;

public interface ByteBufCodecs {
    /**
     * Writes four bytes always, unlike the game's variable-length VAR_INT.
     */
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);

    static <B extends ByteBuf, V, C extends Collection<V>> StreamCodec<B, C> collection(IntFunction<C> factory, StreamCodec<? super B, V> codec) {
        return StreamCodec.of((buffer, collection) -> {
            VAR_INT.encode(buffer, collection.size());
            collection.forEach(element -> codec.encode(buffer, element));
        }, buffer -> {
            int size = VAR_INT.decode(buffer);
            C collection = factory.apply(size);
            for (int i = 0; i < size; i++) collection.add(codec.decode(buffer));
            return collection;
        });
    }
}
