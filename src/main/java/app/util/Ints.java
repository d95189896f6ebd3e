/*
 * Finds the largest of one or more ints by a single linear scan.
 */
package app.util;

import precondition.Preconditions;

public class Ints {

    public static int max(int... array) {
        // Calling with no arguments fails this check.
        Preconditions.checkArgument(array.length > 0);
        int max = array[0];
        for (int i = 1; i < array.length; i++) {
            if (array[i] > max) {
                max = array[i];
            }
        }
        return max;
    }

}
