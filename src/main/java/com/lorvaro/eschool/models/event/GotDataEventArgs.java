package com.lorvaro.eschool.models.event;

/**
 * Pairs a byte array with an int count, both set at construction; the array is stored as given,
 * not copied.
 */
public class GotDataEventArgs {
    private byte[] data;
    private int count;

    public GotDataEventArgs(byte[] data, int count) {
        this.data = data;
        this.count = count;
    }

    public byte[] getData() {
        return data;
    }

    public int getCount() {
        return count;
    }
}
