/* Stand-in for the VP band SDK's InstitutionUtil: metric/imperial conversions. */
package com.evmero.protocol.util;

public class InstitutionUtil {
    private static final double CM_PER_INCH = 2.54;
    private static final double KG_PER_LB = 0.45359237;
    private static final double KM_PER_MILE = 1.609344;

    /** Centimetres to inches. */
    public static int cmToLBCM(int cm) {
        return (int) Math.round(cm / CM_PER_INCH);
    }

    /** Inches to centimetres. */
    public static int lbcmToCM(int inches) {
        return (int) Math.round(inches * CM_PER_INCH);
    }

    /** Kilograms to pounds. */
    public static float kgToLBKG(int kg) {
        return (float) (kg / KG_PER_LB);
    }

    /** Pounds to kilograms. */
    public static int lbkgToKG(float lb) {
        return (int) Math.round(lb * KG_PER_LB);
    }

    /** Kilometres to miles. */
    public static double kmToLBKM1(double km) {
        return km / KM_PER_MILE;
    }

    /** Kilometres to miles, rounded to two decimals. */
    public static double kmToLBKM2(double km) {
        return Math.round(km / KM_PER_MILE * 100.0) / 100.0;
    }
}
