/*
 * Tests RungeKutta.cashKarp on one-equation systems with known answers. It checks the end value,
 * that the start array is left unchanged, that a first step longer than the interval still stops
 * at the end point, and that running out of step attempts throws.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The Cash-Karp integrator that each run rests on.
 */
public class RungeKuttaTest {

    /**
     * With y' = y and y(0) = 1, the value at x = 1 must be e.
     */
    private static final DerivnFunction GROWTH = new DerivnFunction() {
        public double[] derivn(double x, double[] y, int stage) {
            return new double[] { y[0] };
        }
    };

    @Test
    public void integratesToTheEndPointWithoutChangingTheStart() {
        double[] start = { 1.0 };
        double[] end = RungeKutta.cashKarp(GROWTH, 0.0, start, 1.0, 0.1, 1e-11, 1e-8, 1000);

        assertEquals(Math.E, end[0], 1e-6);
        assertEquals(1.0, start[0], 0.0);
    }

    @Test
    public void aFirstStepLongerThanTheIntervalEndsAtTheEndPoint() {
        DerivnFunction slope = new DerivnFunction() {
            public double[] derivn(double x, double[] y, int stage) {
                return new double[] { 1.0 };
            }
        };
        double[] end = RungeKutta.cashKarp(slope, 0.0, new double[] { 0.0 }, 1.0, 5.0, 1e-11, 1e-8, 1000);

        assertEquals(1.0, end[0], 1e-12);
    }

    @Test(expected = ArithmeticException.class)
    public void tooManyStepAttemptsThrow() {
        // The interval from 0 to 100 is long compared with the first step of 0.1, and the last
        // argument allows only 10 attempts.
        RungeKutta.cashKarp(GROWTH, 0.0, new double[] { 1.0 }, 100.0, 0.1, 1e-11, 1e-8, 10);
    }
}
