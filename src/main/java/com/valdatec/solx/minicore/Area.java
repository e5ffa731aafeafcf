/*
 * Treats areas as bit flags (1, 2, 4) that can be combined in one int, tests each flag with a
 * bitwise AND, and maps single flags to display names.
 */
package com.valdatec.solx.minicore;

public class Area {

    public static final int PRODUCTION  = 1;
    public static final int QA          = 2;
    public static final int DEVELOPMENT = 4;

    public static String getAreaName(int area) {
        switch (area) {
            case PRODUCTION  : return Brand.PRODUCTION;

            case QA          : return Brand.QA;

            case DEVELOPMENT : return Brand.DEVELOPMENT;

            default : return "Unknown Area";
        }
    }

    public static boolean isProduction(int area) {
        return (area & PRODUCTION) > 0;
    }

    public static boolean isQA(int area) {
        return (area & QA) > 0;
    }

    public static boolean isDevelopment(int area) {
        return (area & DEVELOPMENT) > 0;
    }

    public static boolean isValidArea(int area) {
        return isProduction(area) || isQA(area) || isDevelopment(area);
    }

    /**
     * An area of 0 counts as restricted when any restriction bit is set. Otherwise only shared
     * bits count: restrictions 5 with area 2 gives 5 & 2 = 0, so false.
     */
    public static boolean isRestrictedForArea(int restrictions, int area) {
        if (area == 0) {
            return (restrictions != 0);
        }
        return (restrictions & area) > 0;
    }
}
