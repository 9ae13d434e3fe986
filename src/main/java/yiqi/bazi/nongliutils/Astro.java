/*
 * Static numeric routines with no shared state: conversions between Gregorian dates and integer
 * day numbers, a piecewise ΔT, the sun's longitude summed from periodic series, and new-moon
 * instants for a lunation index. Inputs and results are in UT. sunLongitude adds deltaT before
 * evaluating its series, and newMoon subtracts it at the end, so callers never handle dynamical
 * time. lunationNear gives a starting lunation for newMoon, and localJdn and newMoonJdn turn the
 * returned instants into calendar day numbers.
 */
package yiqi.bazi.nongliutils;

/**
 * Astronomy behind the calendar: Julian day numbers, ΔT, the apparent longitude of the sun
 * (VSOP87 abridged, after Meeus, Astronomical Algorithms ch. 25/32) and the mean-to-true new moon
 * (Meeus ch. 49). Times are Julian days in UT; dates are civil dates in China (UTC+8).
 */
final class Astro {

    /**
     * Only static members; no instances are made.
     */
    private Astro() {
    }

    /** Julian day number (the day starting at noon UT) of a Gregorian date. */
    static int dateToJdn(int y, int m, int d) {
        // a is 1 for January and February and 0 otherwise, so the count runs from March and the
        // leap day ends the counted year. For 2000-01-01: a=1, yy=6799, mm=10, which gives
        // 1+306+2481635+1699-67+16-32045 = 2451545.
        int a = (14 - m) / 12;
        int yy = y + 4800 - a;
        int mm = m + 12 * a - 3;
        return d + (153 * mm + 2) / 5 + 365 * yy + yy / 4 - yy / 100 + yy / 400 - 32045;
    }

    /** {year, month, day} of a Julian day number. */
    static int[] jdnToDate(int jdn) {
        // Inverse of dateToJdn, in integer arithmetic. Multiplications like 146097 * b come before
        // the division, and that order matters for truncation. For 2451545: b=67, c=36465, d=99,
        // e=306, m=10, giving {2000, 1, 1}.
        int a = jdn + 32044;
        int b = (4 * a + 3) / 146097;
        int c = a - 146097 * b / 4;
        int d = (4 * c + 3) / 1461;
        int e = c - 1461 * d / 4;
        int m = (5 * e + 2) / 153;
        int day = e - (153 * m + 2) / 5 + 1;
        int month = m + 3 - 12 * (m / 10);
        int year = 100 * b + d - 4800 + m / 10;
        return new int[]{year, month, day};
    }

    /** The civil date in China (UTC+8, as a Julian day number) of an instant given in UT. */
    static int localJdn(double jdUt) {
        // +0.5 moves from noon-based to midnight-based days and +8/24 moves to UTC+8 before
        // flooring. For example, 2451545.1667 (16:00 UT) becomes 2451546.0, so the next China day.
        return (int) Math.floor(jdUt + 0.5 + 8.0 / 24.0);
    }

    /**
     * The date of a new moon: before 1929 the calendar counted new moons in the mean time of
     * Beijing (116°25' E), from then on in UTC+8.
     */
    static int newMoonJdn(double jdUt) {
        // The offset is in hours: 116.4167° / 15° per hour ≈ 7.761 hours, against a flat 8 after
        // the cut-over Julian day.
        double offset = jdUt < 2425612.5 ? 116.4167 / 15 : 8.0;
        return (int) Math.floor(jdUt + 0.5 + offset / 24.0);
    }

    /** TT - UT in days (Espenak and Meeus polynomials). */
    static double deltaT(double jd) {
        // Decimal year counted from 2451544.5 (2000-01-01 0h) in mean Gregorian years of 365.2425
        // days.
        double y = 2000 + (jd - 2451544.5) / 365.2425;
        double t;
        double s;
        // Each branch is a polynomial in years from its own base year and gives seconds. For
        // example, y = 2000 falls in the y < 2005 branch with t = 0, giving 63.86 s.
        if (y < 1900) {
            t = y - 1860;
            s = 7.62 + 0.5737 * t - 0.251754 * t * t + 0.01680668 * t * t * t
                    - 0.0004473624 * Math.pow(t, 4) + Math.pow(t, 5) / 233174;
        } else if (y < 1920) {
            t = y - 1900;
            s = -2.79 + 1.494119 * t - 0.0598939 * t * t + 0.0061966 * t * t * t - 0.000197 * Math.pow(t, 4);
        } else if (y < 1941) {
            t = y - 1920;
            s = 21.20 + 0.84493 * t - 0.076100 * t * t + 0.0020936 * t * t * t;
        } else if (y < 1961) {
            t = y - 1950;
            s = 29.07 + 0.407 * t - t * t / 233 + t * t * t / 2547;
        } else if (y < 1986) {
            t = y - 1975;
            s = 45.45 + 1.067 * t - t * t / 260 - t * t * t / 718;
        } else if (y < 2005) {
            t = y - 2000;
            s = 63.86 + 0.3345 * t - 0.060374 * t * t + 0.0017275 * t * t * t
                    + 0.000651814 * Math.pow(t, 4) + 0.00002373599 * Math.pow(t, 5);
        } else if (y < 2050) {
            t = y - 2000;
            s = 62.92 + 0.32217 * t + 0.005589 * t * t;
        } else {
            // From 2050 on: a parabola in centuries since 1820 plus a linear term in years before
            // 2150.
            double u = (y - 1820) / 100;
            s = -20 + 32 * u * u - 0.5628 * (2150 - y);
        }
        // Seconds to days; the 63.86 s of 2000 becomes about 0.000739 days.
        return s / 86400.0;
    }

    // Earth's heliocentric longitude, VSOP87 terms {A, B, C}: A * cos(B + C * tau), A in 1e-8 rad.
    private static final double[][] L0 = {
            {175347046, 0, 0}, {3341656, 4.6692568, 6283.0758500}, {34894, 4.62610, 12566.15170},
            {3497, 2.7441, 5753.3849}, {3418, 2.8289, 3.5231}, {3136, 3.6277, 77713.7715},
            {2676, 4.4181, 7860.4194}, {2343, 6.1352, 3930.2097}, {1324, 0.7425, 11506.7698},
            {1273, 2.0371, 529.6910}, {1199, 1.1096, 1577.3435}, {990, 5.233, 5884.927},
            {902, 2.045, 26.298}, {857, 3.508, 398.149}, {780, 1.179, 5223.694},
            {753, 2.533, 5507.553}, {505, 4.583, 18849.228}, {492, 4.205, 775.523},
            {357, 2.920, 0.067}, {317, 5.849, 11790.629}, {284, 1.899, 796.298},
            {271, 0.315, 10977.079}, {243, 0.345, 5486.778}, {206, 4.806, 2544.314},
            {205, 1.869, 5573.143}, {202, 2.458, 6069.777}, {156, 0.833, 213.299},
            {132, 3.411, 2942.463}, {126, 1.083, 20.775}, {115, 0.645, 0.980},
            {103, 0.636, 4694.003}, {102, 0.976, 15720.839}, {102, 4.267, 7.114},
            {99, 6.21, 2146.17}, {98, 0.68, 155.42}, {86, 5.98, 161000.69},
            {85, 1.30, 6275.96}, {85, 3.67, 71430.70}, {80, 1.81, 17260.15},
            {79, 3.04, 12036.46}, {75, 1.76, 5088.63}, {74, 3.50, 3154.69},
            {74, 4.68, 801.82}, {70, 0.83, 9437.76}, {62, 3.98, 8827.39},
            {61, 1.82, 7084.90}, {57, 2.78, 6286.60}, {56, 4.39, 14143.50},
            {56, 3.47, 6279.55}, {52, 0.19, 12139.55}, {52, 1.33, 1748.02},
            {51, 0.28, 5856.48}, {49, 0.49, 1194.45}, {41, 5.37, 8429.24},
            {41, 2.40, 19651.05}, {39, 6.17, 10447.39}, {37, 6.04, 10213.29},
            {37, 2.57, 1059.38}, {36, 1.71, 2352.87}, {36, 1.78, 6812.77},
            {33, 0.59, 17789.85}, {30, 0.44, 83996.85}, {30, 2.74, 1349.87},
            {25, 3.16, 4690.48}};
    /**
     * L1 is multiplied by tau, L2 by tau², and so on, up to L4 by tau⁴ in sunLongitude.
     */
    private static final double[][] L1 = {
            {628331966747.0, 0, 0}, {206059, 2.678235, 6283.075850}, {4303, 2.6351, 12566.1517},
            {425, 1.590, 3.523}, {119, 5.796, 26.298}, {109, 2.966, 1577.344},
            {93, 2.59, 18849.23}, {72, 1.14, 529.69}, {68, 1.87, 398.15},
            {67, 4.41, 5507.55}, {59, 2.89, 5223.69}, {56, 2.17, 155.42},
            {45, 0.40, 796.30}, {36, 0.47, 775.52}, {29, 2.65, 7.11},
            {21, 5.34, 0.98}, {19, 1.85, 5486.78}, {19, 4.97, 213.30},
            {17, 2.99, 6275.96}, {16, 0.03, 2544.31}, {16, 1.43, 2146.17},
            {15, 1.21, 10977.08}, {12, 2.83, 1748.02}, {12, 3.26, 5088.63},
            {12, 5.27, 1194.45}, {12, 2.08, 4694.00}, {11, 0.77, 553.57},
            {10, 1.30, 6286.60}, {10, 4.24, 1349.87}, {9, 2.70, 242.73},
            {9, 5.64, 951.72}, {8, 5.30, 2352.87}, {6, 2.65, 9437.76}, {6, 4.67, 4690.48}};
    private static final double[][] L2 = {
            {52919, 0, 0}, {8720, 1.0721, 6283.0758}, {309, 0.867, 12566.152},
            {27, 0.05, 3.52}, {16, 5.19, 26.30}, {16, 3.68, 155.42},
            {10, 0.76, 18849.23}, {9, 2.06, 77713.77}, {7, 0.83, 775.52},
            {5, 4.66, 1577.34}, {4, 1.03, 7.11}, {4, 3.44, 5573.14},
            {3, 5.14, 796.30}, {3, 6.05, 5507.55}, {3, 1.19, 242.73},
            {3, 6.12, 529.69}, {3, 0.31, 398.15}, {3, 2.28, 553.57},
            {2, 4.38, 5223.69}, {2, 3.75, 0.98}};
    private static final double[][] L3 = {
            {289, 5.844, 6283.076}, {35, 0, 0}, {17, 5.49, 12566.15},
            {3, 5.20, 155.42}, {1, 4.72, 3.52}, {1, 5.30, 18849.23}, {1, 5.97, 242.73}};
    private static final double[][] L4 = {{114, 3.142, 0}, {8, 4.13, 6283.08}, {1, 3.84, 12566.15}};

    /**
     * Sums A * cos(B + C * tau) over every row; the result stays in 1e-8 rad until sunLongitude
     * divides it.
     */
    private static double series(double[][] terms, double tau) {
        double sum = 0;
        for (double[] t : terms) {
            sum += t[0] * Math.cos(t[1] + t[2] * tau);
        }
        return sum;
    }

    /** Apparent geocentric longitude of the sun in degrees (0..360) at an instant in UT. */
    static double sunLongitude(double jdUt) {
        // UT plus deltaT gives dynamical time. tau is in millennia of 365250 days from 2451545.0.
        double jde = jdUt + deltaT(jdUt);
        double tau = (jde - 2451545.0) / 365250.0;
        // Horner form of L0 + L1·tau + L2·tau² + L3·tau³ + L4·tau⁴; dividing by 1e8 gives radians.
        double l = (series(L0, tau) + tau * (series(L1, tau) + tau * (series(L2, tau)
                + tau * (series(L3, tau) + tau * series(L4, tau))))) / 1e8;
        // Adding 180° turns the Earth's heliocentric longitude into the sun's geocentric one.
        double lon = Math.toDegrees(l) + 180.0;
        // Julian centuries, the unit of the angles below.
        double t = tau * 10;
        // FK5 correction, nutation in longitude and aberration, in arc seconds.
        double omega = Math.toRadians(125.04452 - 1934.136261 * t);
        double sunMean = Math.toRadians(280.4665 + 36000.7698 * t);
        double moonMean = Math.toRadians(218.3165 + 481267.8813 * t);
        double nutation = -17.20 * Math.sin(omega) - 1.32 * Math.sin(2 * sunMean)
                - 0.23 * Math.sin(2 * moonMean) + 0.21 * Math.sin(2 * omega);
        // Dividing by 3600 turns the arc-second corrections into degrees.
        lon += (-0.09033 + nutation - 20.4898) / 3600.0;
        // % keeps the sign of a negative value, so the next line adds 360 to bring it into 0..360.
        lon %= 360;
        return lon < 0 ? lon + 360 : lon;
    }

    /** The true new moon of lunation k (k = 0 is the one of 2000-01-06), as a Julian day in UT. */
    static double newMoon(int k) {
        // t is in centuries, at about 1236.85 lunations per century.
        double t = k / 1236.85;
        double t2 = t * t;
        double t3 = t2 * t;
        double t4 = t3 * t;
        // Mean new moon in dynamical time. For k = 1 it is 2451550.09766 + 29.530588861 ≈
        // 2451579.628 before corrections.
        double jde = 2451550.09766 + 29.530588861 * k + 0.00015437 * t2 - 0.000000150 * t3 + 0.00000000073 * t4;
        // e scales the terms that contain the sun's anomaly m (once for m, e² for 2m). mp, f and
        // om are the moon's anomaly, argument of latitude and node.
        double e = 1 - 0.002516 * t - 0.0000074 * t2;
        double m = Math.toRadians(2.5534 + 29.10535670 * k - 0.0000014 * t2 - 0.00000011 * t3);
        double mp = Math.toRadians(201.5643 + 385.81693528 * k + 0.0107582 * t2 + 0.00001238 * t3 - 0.000000058 * t4);
        double f = Math.toRadians(160.7108 + 390.67050284 * k - 0.0016118 * t2 - 0.00000227 * t3 + 0.000000011 * t4);
        double om = Math.toRadians(124.7746 - 1.56375588 * k + 0.0020672 * t2 + 0.00000215 * t3);
        double c = -0.40720 * Math.sin(mp)
                + 0.17241 * e * Math.sin(m)
                + 0.01608 * Math.sin(2 * mp)
                + 0.01039 * Math.sin(2 * f)
                + 0.00739 * e * Math.sin(mp - m)
                - 0.00514 * e * Math.sin(mp + m)
                + 0.00208 * e * e * Math.sin(2 * m)
                - 0.00111 * Math.sin(mp - 2 * f)
                - 0.00057 * Math.sin(mp + 2 * f)
                + 0.00056 * e * Math.sin(2 * mp + m)
                - 0.00042 * Math.sin(3 * mp)
                + 0.00042 * e * Math.sin(m + 2 * f)
                + 0.00038 * e * Math.sin(m - 2 * f)
                - 0.00024 * e * Math.sin(2 * mp - m)
                - 0.00017 * Math.sin(om)
                - 0.00007 * Math.sin(mp + 2 * m)
                + 0.00004 * Math.sin(2 * mp - 2 * f)
                + 0.00004 * Math.sin(3 * m)
                + 0.00003 * Math.sin(mp + m - 2 * f)
                + 0.00003 * Math.sin(2 * mp + 2 * f)
                - 0.00003 * Math.sin(mp + m + 2 * f)
                + 0.00003 * Math.sin(mp - m + 2 * f)
                - 0.00002 * Math.sin(mp - m - 2 * f)
                - 0.00002 * Math.sin(3 * mp + m)
                + 0.00002 * Math.sin(4 * mp);
        // Each row holds {angle in degrees, degrees per lunation, amplitude in days}. Only the
        // first angle has the extra t² term.
        double[][] a = {{299.77, 0.107408, 0.000325}, {251.88, 0.016321, 0.000165}, {251.83, 26.651886, 0.000164},
                {349.42, 36.412478, 0.000126}, {84.66, 18.206239, 0.000110}, {141.74, 53.303771, 0.000062},
                {207.14, 2.453732, 0.000060}, {154.84, 7.306860, 0.000056}, {34.52, 27.261239, 0.000047},
                {207.19, 0.121824, 0.000042}, {291.34, 1.844379, 0.000040}, {161.72, 24.198154, 0.000037},
                {239.56, 25.513099, 0.000035}, {331.55, 3.592518, 0.000023}};
        for (int i = 0; i < a.length; i++) {
            double arg = a[i][0] + a[i][1] * k - (i == 0 ? 0.009173 * t2 : 0);
            c += a[i][2] * Math.sin(Math.toRadians(arg));
        }
        // The sum of all corrections is added to the mean time, and subtracting deltaT then
        // returns UT.
        jde += c;
        return jde - deltaT(jde);
    }

    /** The lunation number whose new moon falls near the given Julian day. */
    static int lunationNear(double jd) {
        // Days since the k = 0 mean new moon, divided by the mean month and floored. The true new
        // moon can differ from this mean, so callers step from here to the exact lunation; dates
        // before 2000 give negative k.
        return (int) Math.floor((jd - 2451550.09766) / 29.530588861);
    }
}
