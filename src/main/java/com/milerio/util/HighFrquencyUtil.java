/*
 * isKeyBlock is true for 3, 7, ..., 127 (every fourth value), for 143, 159, ..., 255 (every
 * sixteenth value), and for any value above 255; all other values give false.
 */
package com.milerio.util;

public class HighFrquencyUtil {

    public static boolean isKeyBlock(int block) {
        for (int i = 0; i < 32; i++)
            if (block == (3 + (i << 2))) return true;
            else if (block < (3 + (i << 2))) return false;

        for (int i = 0; i < 8; i++)
            if (block == (143 + (i << 4))) return true;
            else if (block < (143 + (i << 4))) return false;
        return true;
    }

}
