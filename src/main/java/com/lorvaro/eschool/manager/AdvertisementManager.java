package com.lorvaro.eschool.manager;

import com.lorvaro.eschool.data.Advertisement;

import java.util.Arrays;
import java.util.Comparator;

public final class AdvertisementManager {
    /**
     * Newest first: by Advertisement_Date, then by the higher id; undated ones go last.
     */
    public static void sort(Advertisement[] advertisements) {
        Arrays.sort(advertisements, Comparator
                .comparing((Advertisement a) -> a.Advertisement_Date, Comparator.nullsLast(Comparator.reverseOrder()))
                .thenComparing(a -> -a.Advertisement_Id));
    }
}
