/*
 * Rewinder for ByteBuffer data. Each rewindAndGet resets the shared buffer's position to 0 and
 * returns that same buffer, so every read starts from the beginning. The nested factory builds one
 * for a ByteBuffer model.
 */
package app.data;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferFetcher implements DataRewinder {
    public final ByteBuffer buffer;

    public ByteBufferFetcher(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final Object rewindAndGet() throws IOException {
        ByteBuffer data = this.buffer;
        ((Buffer) data).position(0);
        return data;
    }

    public static final class ByteBufferFactory implements DataRewinder.Factory {
        @Override
        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public final DataRewinder build(Object model) {
            // The cast is unchecked, so a model that is not a ByteBuffer throws ClassCastException
            // here.
            ByteBuffer data = (ByteBuffer) model;
            return new ByteBufferFetcher(data);
        }
    }
}
