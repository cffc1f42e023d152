import java.util.Scanner;

/**
 * The values the integration runs on, in simulation units. SPModelRun copies them from
 * Global.modelGui before each run, and Derivn1 reads them on every derivative call.
 */
public class SPVarsSim extends SPVarsUI {

    /**
     * The final state of the last run, written by SPModelRun. It holds zeroes until the first run
     * ends, which is how the menu tells that there are no results yet.
     */
    public double[] n = new double[Global.nequ];

    /**
     * The Follmi record of P input, 1001 values in the simulation's units of RP, read from
     * follmi.dat.
     */
    public double[] follmiData = new double[1001];

    public SPVarsSim() {
        Scanner in = new Scanner(SPVarsSim.class.getResourceAsStream("/follmi.dat"));
        for (int i = 0; i < follmiData.length; i++) {
            follmiData[i] = Double.parseDouble(in.next());
        }
        in.close();
    }

    /**
     * setDRS
     *
     * @param d double
     */
    public void setDRS(double d) {
        drs = d;
    }

    /**
     * setTimecounter: the time of the next recorded point
     *
     * @param t double
     */
    public void setTimecounter(double t) {
        timecounter = t;
    }

    /**
     * getTimecounter
     *
     * @return double
     */
    public double getTimecounter() {
        return timecounter;
    }

    /**
     * getN: the final state of the last run
     *
     * @param i int
     * @return double
     */
    public double getN(int i) {
        return n[i];
    }

    /**
     * getArrayY: the initial state of the run
     *
     * @return double[]
     */
    public double[] getArrayY() {
        double[] y = new double[Global.nequ];
        for (int i = 0; i < y.length; i++) {
            y[i] = getY(i);
        }
        return y;
    }
}
