// Stand-in for the litesuits library, written for this project.
package com.litesuits.common.utils;

import java.util.Random;

public class RandomUtil {
    private static final Random RANDOM = new Random();

    /** A random int from 0 to max - 1. */
    public static int getRandom(int max) {
        return RANDOM.nextInt(max);
    }
}
