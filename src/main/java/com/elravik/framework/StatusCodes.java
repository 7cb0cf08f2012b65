/*
 * Constants only, and values repeat across groups: FIRST_GROUP_1, SECOND_GROUP_1, THIRD_GROUP_1
 * and FOURTH_GROUP_1 all equal 1, so a value alone does not show its group.
 */
package com.elravik.framework;

/**
 * Ordinal values in four groups: two of 0..2 and two of 0..5.
 */
public class StatusCodes {
    /**
     * The declarations are not in group or value order, so find a constant by its name, not by its
     * position.
     */
    public static final int THIRD_GROUP_2 = 2;
    public static final int SECOND_GROUP_1 = 1;
    public static final int THIRD_GROUP_3 = 3;
    public static final int THIRD_GROUP_4 = 4;
    public static final int THIRD_GROUP_5 = 5;
    public static final int SECOND_GROUP_2 = 2;
    public static final int FOURTH_GROUP_0 = 0;
    public static final int FIRST_GROUP_1 = 1;
    public static final int THIRD_GROUP_0 = 0;
    public static final int FIRST_GROUP_0 = 0;
    public static final int FOURTH_GROUP_4 = 4;
    public static final int FOURTH_GROUP_5 = 5;
    public static final int FIRST_GROUP_2 = 2;
    public static final int FOURTH_GROUP_1 = 1;
    public static final int THIRD_GROUP_1 = 1;
    public static final int FOURTH_GROUP_2 = 2;
    public static final int SECOND_GROUP_0 = 0;
    public static final int FOURTH_GROUP_3 = 3;
}
