package com.lorvaro.eschool.utility;

public class VideoFileEncryptor
{
    /**
     * 异或 0x90，每隔 64 个字节加密一次
     *
     * @param offset 数据偏移量
     * @param data   数据
     * @param start  起始位置
     * @param count  加密字节数上限
     */
    public static void encrypt(long offset, byte[] data, int start, int count)
    {
        int size = data.length;
        long offsetmod = offset % 64;
        long firstpos = start + (offsetmod == 0 ? 0 : 64 - offsetmod);
        long current = firstpos;
        for (; current < start + count && current < size; current += 64)
        {
            data[(int) current] ^= 0x90;
        }
    }

    /**
     * 异或 0x90，每隔 64 个字节解密一次
     *
     * @param offset 数据偏移量
     * @param data   数据
     * @param start  起始位置
     * @param count  解密字节数上限
     */
    public static void decrypt(long offset, byte[] data, int start, int count)
    {
        int size = data.length;
        long offsetmod = offset % 64;
        long firstpos = start + (offsetmod == 0 ? 0 : 64 - offsetmod);
        long current = firstpos;
        for (; current < start + count && current < size; current += 64)
        {
            data[(int) current] ^= 0x90;
        }
    }
}
