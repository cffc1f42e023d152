/**
 * The derivatives of a system of ordinary differential equations, as RungeKutta.cashKarp
 * evaluates them. stage tells which evaluation of the step this is; 1 is the first.
 */
public interface DerivnFunction {

    double[] derivn(double x, double[] y, int stage);
}
