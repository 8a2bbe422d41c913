/*
 * Wraps either a byte array (type 0) or a File (type 1) as a data resource; the constructor used
 * decides the type. The type controls the reported data class and size. get returns the stored
 * object either way, and cleanup does nothing.
 */
package app.data;

import java.io.File;

import common.Utils;

import resource.DataResource;

public final class ByteArrayLoader implements DataResource {
    public final int type;
    public final Object data;

    public ByteArrayLoader(byte[] data) {
        this.type = 0;
        Utils.checkNotNull(data);
        this.data = data;
    }

    public ByteArrayLoader(File data) {
        this.type = 1;
        Utils.checkNotNull(data);
        this.data = data;
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final Class getDataClass() {
        switch (this.type) {
            case 0:
                return byte[].class;
            default:
                return this.data.getClass();
        }
    }

    @Override
    public final int getSize() {
        switch (this.type) {
            case 0:
                return ((byte[])this.data).length;
            default:
                // A File reports size 1, not its length on disk.
                return 1;
        }
    }

    @Override
    public final Object get() {
        int currentType = this.type;
        Object value = this.data;
        switch (currentType) {
            case 0:
                value = (byte[])value;
                break;
            default:
        }

        return value;
    }
}
